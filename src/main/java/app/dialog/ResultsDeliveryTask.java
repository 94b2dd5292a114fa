/*
 * Hands recognised phrases to a voice search dialog's result callback as a posted task, logging
 * any exception the callback throws instead of letting it escape the handler.
 */
package app.dialog;

import java.util.ArrayList;

import app.core.AppGlobals;

public final class ResultsDeliveryTask implements Runnable {
    public final VoiceSearchDialog owner;
    public final ArrayList results;

    public ResultsDeliveryTask(VoiceSearchDialog voiceSearchDialog, ArrayList arrayList) {
        this.owner = voiceSearchDialog;
        this.results = arrayList;
    }

    @Override
    public final void run() {
        try {
            this.owner.resultCallback.invoke(this.results);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
