package app.channel.actions;

import app.core.AppGlobals;
import f5.a_2;

/**
 * Runs the callback once, if there is one.
 */
public final class LocationTask implements Runnable {
    public final a_2 callback;

    public LocationTask(a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            if (this.callback != null) {
                this.callback.c();
            }
        } catch (Exception e) {
            // Errors are logged, not rethrown, so a failing callback cannot break whatever posted
            // this task.
            AppGlobals.logError(e, null);
        }
    }
}
