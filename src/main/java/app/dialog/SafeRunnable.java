/*
 * Starts speech recognition for a voice search dialog, logging any Exception through
 * AppGlobals.logError instead of letting it escape run().
 */
package app.dialog;

import app.core.AppGlobals;

public final class SafeRunnable implements Runnable {

    public final VoiceSearchDialog owner;

    public SafeRunnable(VoiceSearchDialog owner) {
        this.owner = owner;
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
