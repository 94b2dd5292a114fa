package app.epg;

import android.app.Activity;

import app.dialog.TextInputDialog;
import app.functions.Callback;
import app.lang.Unit;
import app.profile.PlaybackEvent;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Opens a text dialog filled with the current name; its result goes to RenameProfileAction.
 */
public final class ShowRenameDialogAction implements Callback {

    public final PlaybackEvent profile;

    public final Activity activity;

    public final Callback<Unit> callback;

    public ShowRenameDialogAction(Activity activity, Callback callback, PlaybackEvent playback) {
        this.profile = playback;
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public final Object invoke() {
        String string = BaseApplication.context.getString(2131951904);
        TextInputDialog dialog = new TextInputDialog(6, string, false);
        PlaybackEvent profile = this.profile;
        TextInputDialog.setText(dialog, profile.name, null, 2);
        Callback<Unit> callback = this.callback;
        Activity activity = this.activity;
        dialog.show(activity, null, new RenameProfileAction(activity, callback, profile));
        return Unit.INSTANCE;
    }
}
