/*
 * Runs a callback and logs any Exception through AppGlobals.logError instead of letting it escape
 * the thread that runs the task.
 */
package app.epg;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function0;

public final class InvokeCallbackTask implements Runnable {

    public final Function0 callback;

    public InvokeCallbackTask(Function0 callback) {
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
