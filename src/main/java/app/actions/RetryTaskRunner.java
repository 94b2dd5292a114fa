/*
 * A Runnable that calls Action.execute and sends any Exception to AppGlobals.report instead of
 * letting it escape run.
 */
package app.actions;

import app.core.AppGlobals;

public final class RetryTaskRunner implements Runnable {
    public final Action task;

    public RetryTaskRunner(Action action) {
        this.task = action;
    }

    @Override
    public final void run() {
        try {
            this.task.execute();
        } catch (Exception ex) {
            AppGlobals.report(ex, null);
        }
    }
}
