package app.channel.actions;

import app.actions.ViewUpdater;
import app.core.AppGlobals;
import f5.l_2;

/**
 * Passes TRUE to the callback.
 */
public final class TrueCallbackRunner implements Runnable {
    public final l_2 callback;

    public TrueCallbackRunner(ViewUpdater consumer) {
        this.callback = consumer;
    }

    @Override
    public final void run() {
        try {
            this.callback.b(Boolean.TRUE);
        } catch (Exception e) {
            // Errors are logged, not rethrown, so the posting thread is unaffected.
            AppGlobals.logError(e, null);
        }
    }
}
