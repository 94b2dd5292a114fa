package app.dialog;

import app.core.AppGlobals;

/** Starts listening once the voice search dialog is on screen. */
public final class StartRecognitionTask implements Runnable {
    public final VoiceSearchDialog owner;

    public StartRecognitionTask(VoiceSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            VoiceSearchDialog.startRecognition(this.owner);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
