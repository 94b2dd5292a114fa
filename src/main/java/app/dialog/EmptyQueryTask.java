package app.dialog;

import app.core.AppGlobals;

/**
 * Posted by SearchDialog when it opens without a query: shows the empty state by counting the
 * (empty) results. Any exception is logged, not rethrown.
 */
public final class EmptyQueryTask implements Runnable {
    public final SearchDialog owner;

    public EmptyQueryTask(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.updateCounts();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
