package app.guide;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The guide browse screen (groups, channels, programmes) as the player's key action opens it in a
 * dialog page: BrowseRowsPresenter under the name the key handler uses.
 */
public class SettingsPresenter extends BrowseRowsPresenter {
    public SettingsPresenter(Activity activity, Function0<Unit> callback) {
        super(activity, callback);
    }
}
