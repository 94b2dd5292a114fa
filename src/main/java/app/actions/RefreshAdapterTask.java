/*
 * When run, asks the owning source dialog to rebuild its list from PlaylistStore; failures are
 * caught and handed to AppGlobals.reportError.
 */
package app.actions;

import app.core.AppGlobals;

public final class RefreshAdapterTask
implements
    Runnable {

    public final SourceDialog owner;

    public RefreshAdapterTask(SourceDialog sourceDialog) {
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
