/*
 * Reloads the owning source dialog's rows from the playlist store when run, passing any exception
 * to AppGlobals.reportError instead of throwing.
 */
package app.actions;

import app.core.AppGlobals;

public final class RefreshAdapterRunnable
implements
    Runnable {

    public final SourceDialog owner;

    public RefreshAdapterRunnable(SourceDialog sourceDialog) {
        this.owner = sourceDialog;
    }

    @Override
    public final void run() {
        try {
            this.owner.refreshAdapter();
        } catch (Exception error) {
            AppGlobals.reportError(error, null);
        }
    }
}
