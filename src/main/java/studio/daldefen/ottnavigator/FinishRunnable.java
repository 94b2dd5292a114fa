/*
 * Closes the controller's activity when run; any exception thrown by finish goes to
 * AppGlobals.report instead of leaving run.
 */
package studio.daldefen.ottnavigator;

import app.core.AppGlobals;

public final class FinishRunnable implements Runnable {

    public final VodPlaybackController controller;

    public FinishRunnable(VodPlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            controller.activity.finish();
        } catch (Exception e) {
            AppGlobals.report(e, null);
        }
    }
}
