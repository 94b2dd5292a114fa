/*
 * Runnable that makes the search dialog refresh its counts, logging any exception instead of
 * throwing it into the thread that runs it.
 */
package app.dialog;

import app.core.AppGlobals;

public final class DispatchRunnable implements Runnable {
    public final SearchDialog owner;

    public DispatchRunnable(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.updateCounts();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
