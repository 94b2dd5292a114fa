package app.dialog;

import android.app.Activity;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The search dialog as the player's options open it (the same arguments the player's search key
 * passes): building it shows it.
 */
public final class PlayerSettingsDialog {
    public final SearchDialog dialog;

    public PlayerSettingsDialog(Activity activity, List list, boolean embedded, boolean overlay, boolean startVoice, Function0 callback, Object filter, int defaultsMask) {
        this.dialog = new SearchDialog(activity, list, embedded, overlay, startVoice, callback, filter, defaultsMask);
    }
}
