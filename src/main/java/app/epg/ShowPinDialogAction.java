/*
 * Opens a text dialog prefilled with the profile's current PIN, which may be null. Of its two
 * callbacks, OpenOptionsAction only reopens the options sheet. SetPinAction validates and stores
 * the entered text before reopening it, so both paths return to the same sheet.
 */
package app.epg;

import android.app.Activity;

import app.dialog.TextInputDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.profile.PlaybackEvent;

public final class ShowPinDialogAction implements Function0 {

    public final PlaybackEvent profile;

    public final Activity activity;

    public final Function0<Unit> callback;

    public ShowPinDialogAction(Activity activity, Function0 callback, PlaybackEvent playback) {
        this.profile = playback;
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public final Object invoke() {

        // Both callbacks receive the same activity and callback, so the sheet they reopen matches
        // the one this action came from.
        TextInputDialog dialog = new TextInputDialog(4, "PIN", true);
        PlaybackEvent profile = this.profile;
        TextInputDialog.setText(dialog, profile.pin, null, 2);
        Activity activity = this.activity;
        Function0<Unit> callback = this.callback;

        dialog.show(
                activity,
                new OpenOptionsAction(activity, callback, profile),
                new SetPinAction(activity, callback, profile)
        );
        return Unit.INSTANCE;
    }
}
