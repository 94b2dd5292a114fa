/*
 * Runs the stored Action's execute, catching any Exception and reporting it through
 * AppGlobals.report.
 */
package app.actions;

import app.core.AppGlobals;

public final class SafeTaskRunner implements Runnable {
    public final Action task;

    public SafeTaskRunner(Action action) {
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
