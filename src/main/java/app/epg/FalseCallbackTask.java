package app.epg;

import app.core.AppGlobals;
import app.functions.Consumer;

/**
 * Runnable that passes Boolean.FALSE to the callback; an exception from it is logged, never
 * rethrown.
 */
public final class FalseCallbackTask implements Runnable {
    public final Consumer callback;

    public FalseCallbackTask(Consumer consumer) {
        this.callback = consumer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.callback.apply(Boolean.FALSE);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
