/*
 * Restarts voice recognition for its dialog when run from the main handler, logging any exception
 * so a failed restart does not propagate.
 */
package app.dialog;

import app.core.AppGlobals;

public final class RetryListeningTask implements Runnable {
    public final VoiceSearchDialog owner;

    public RetryListeningTask(VoiceSearchDialog voiceSearchDialog) {
        this.owner = voiceSearchDialog;
    }

    @Override
    public final void run() {
        try {
            VoiceSearchDialog.startRecognition(this.owner);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
