package app.epg;

import app.core.AppGlobals;
import app.functions.Consumer;

/**
 * Runnable that passes Boolean.TRUE to the callback; an exception from it is logged, never
 * rethrown.
 */
public final class TrueCallbackTask implements Runnable {
    public final Consumer callback;

    public TrueCallbackTask(Consumer consumer) {
        this.callback = consumer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.callback.apply(Boolean.TRUE);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
