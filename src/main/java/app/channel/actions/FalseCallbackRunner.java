/*
 * Runnable that calls the stored callback with Boolean.FALSE and logs any exception it throws
 * through AppGlobals.logError, so a failing callback never escapes run.
 */
package app.channel.actions;

import app.actions.ViewUpdater;
import app.core.AppGlobals;
import kotlin.jvm.functions.Function1;

public final class FalseCallbackRunner implements Runnable {
    public final Function1 callback;

    public FalseCallbackRunner(ViewUpdater consumer) {
        this.callback = consumer;
    }

    @Override
    public final void run() {
        try {
            this.callback.invoke(Boolean.FALSE);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
