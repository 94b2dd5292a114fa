package app.epg;

import app.common.AppGlobals;
import app.functions.Callback;

/**
 * Runs a callback and logs any exception instead of throwing it.
 */
public final class InvokeCallbackTask implements Runnable {

    public final Callback callback;

    public InvokeCallbackTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            this.callback.invoke();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
