/*
 * Opens a text dialog prefilled with the profile's name and titled with the same string resource
 * as the options sheet's rename item. The entered text goes to RenameProfileAction.
 */
package app.epg;

import android.app.Activity;

import app.dialog.TextInputDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.profile.PlaybackEvent;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ShowRenameDialogAction implements Function0 {

    public final PlaybackEvent profile;

    public final Activity activity;

    public final Function0<Unit> callback;

    public ShowRenameDialogAction(Activity activity, Function0 callback, PlaybackEvent playback) {
        this.profile = playback;
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public final Object invoke() {
        String string = BaseApplication.instance.getString(2131951904);
        TextInputDialog dialog = new TextInputDialog(6, string, false);
        PlaybackEvent profile = this.profile;
        TextInputDialog.setText(dialog, profile.name, null, 2);
        Function0<Unit> callback = this.callback;
        Activity activity = this.activity;
        // The first callback slot is null here, where the PIN dialog passes OpenOptionsAction, so
        // RenameProfileAction is the only callback given that reopens the options sheet.
        dialog.show(activity, null, new RenameProfileAction(activity, callback, profile));
        return Unit.INSTANCE;
    }
}
