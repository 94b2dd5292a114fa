/*
 * Runnable that invokes an optional no-argument callback and skips a null one. Any exception from
 * the callback goes to AppGlobals.logError instead of escaping run.
 */
package app.channel.actions;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function0;

public final class LocationTask implements Runnable {
    public final Function0 callback;

    public LocationTask(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            if (this.callback != null) {
                this.callback.invoke();
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
