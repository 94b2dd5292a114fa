/*
 * Runs PlaylistDialogs.refresh for its owner when posted, passing any Exception to
 * AppGlobals.reportError instead of letting it escape the handler.
 */
package app.actions;

import app.core.AppGlobals;

public final class ShowDialogTask implements Runnable {
    public final PlaylistDialogs owner;

    public ShowDialogTask(PlaylistDialogs playlistDialogs) {
        this.owner = playlistDialogs;
    }

    @Override
    public final void run() {
        try {
            PlaylistDialogs.refresh(this.owner);
        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
    }
}
