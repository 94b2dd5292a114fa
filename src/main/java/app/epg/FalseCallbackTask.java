/*
 * Runnable that passes Boolean.FALSE to the stored callback and logs any exception the callback
 * throws through AppGlobals.logError, so the exception does not leave run.
 */
package app.epg;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function1;

public final class FalseCallbackTask implements Runnable {
    public final Function1 callback;

    public FalseCallbackTask(Function1 consumer) {
        this.callback = consumer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.callback.invoke(Boolean.FALSE);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
