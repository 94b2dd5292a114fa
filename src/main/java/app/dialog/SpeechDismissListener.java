/*
 * When the voice search dialog is dismissed, stops and cancels its recognizer, then detaches the
 * recognition listener, so closing the dialog also ends any listening session.
 */
package app.dialog;

import android.content.DialogInterface;

public final class SpeechDismissListener implements DialogInterface.OnDismissListener {

    public final VoiceSearchDialog owner;

    public SpeechDismissListener(VoiceSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        VoiceSearchDialog owner = this.owner;
        owner.getRecognizer().stopListening();
        owner.getRecognizer().cancel();
        owner.getRecognizer().setRecognitionListener(null);
    }
}
