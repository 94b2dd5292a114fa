/*
 * Wraps MainFragment.refresh as a Runnable for a Handler, logging any Exception so a failed
 * refresh does not escape the posted task.
 */
package studio.daldefen.ottnavigator;

import app.core.AppGlobals;

public final class ExceptionSafeRunnable implements Runnable {
    public final MainFragment fragment;

    public ExceptionSafeRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            fragment.refresh();
        } catch (Exception exception) {
            AppGlobals.logError(exception, null);
        }
    }
}
