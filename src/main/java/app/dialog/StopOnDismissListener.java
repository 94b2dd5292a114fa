package app.dialog;

import android.content.DialogInterface;

/** Stops the voice search's recognizer when its dialog goes away, by back or otherwise. */
public final class StopOnDismissListener implements DialogInterface.OnDismissListener {
    public final VoiceSearchDialog owner;

    public StopOnDismissListener(VoiceSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.stopRecognition();
    }
}
