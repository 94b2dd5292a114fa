/*
 * Starts the dialog's recognizer listening with the prepared intent once the posting delay has
 * passed, logging instead of throwing if that call fails.
 */
package app.dialog;

import android.content.Intent;

import app.core.AppGlobals;

public final class StartListeningTask implements Runnable {
    public final VoiceSearchDialog owner;
    public final Intent intent;

    public StartListeningTask(VoiceSearchDialog voiceSearchDialog, Intent intent) {
        this.owner = voiceSearchDialog;
        this.intent = intent;
    }

    @Override
    public final void run() {
        try {
            this.owner.getRecognizer().startListening(this.intent);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
