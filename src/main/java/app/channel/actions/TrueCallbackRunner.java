/*
 * Runnable that calls the stored callback with Boolean.TRUE and logs any exception through
 * AppGlobals.logError instead of letting it escape run.
 */
package app.channel.actions;

import app.actions.ViewUpdater;
import app.core.AppGlobals;
import kotlin.jvm.functions.Function1;

public final class TrueCallbackRunner implements Runnable {
    public final Function1 callback;

    public TrueCallbackRunner(ViewUpdater consumer) {
        this.callback = consumer;
    }

    @Override
    public final void run() {
        try {
            this.callback.invoke(Boolean.TRUE);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
