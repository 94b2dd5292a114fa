/*
 * Runnable that passes Boolean.TRUE to the stored callback and logs any exception the callback
 * throws through AppGlobals.logError, so the exception does not leave run.
 */
package app.epg;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function1;

public final class TrueCallbackTask implements Runnable {
    public final Function1 callback;

    public TrueCallbackTask(Function1 consumer) {
        this.callback = consumer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.callback.invoke(Boolean.TRUE);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
