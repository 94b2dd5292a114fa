/*
 * Shows the info dialog for one playlist entry over the given activity, links it back to the
 * owning source dialog through a CallableDispatcher, and reports any failure to AppGlobals.
 */
package app.actions;

import android.app.Activity;

import app.cast.PlaylistStore;
import app.dialog.InfoDialog;
import app.epg.CallableDispatcher;
import app.core.AppGlobals;

public final class OpenItemRunnable
implements
    Runnable {

    public final PlaylistStore.Entry playlist;
    public final Activity activity;
    public final SourceDialog owner;

    public OpenItemRunnable(PlaylistStore.Entry entry, Activity activity, SourceDialog sourceDialog) {
        this.playlist = entry;
        this.activity = activity;
        this.owner = sourceDialog;
    }

    @Override
    public final void run() {
        try {
            new InfoDialog(this.playlist, false, null, new CallableDispatcher(1, this.owner), 6).show2(this.activity);
        } catch (Exception error) {
            AppGlobals.reportError(error, null);
        }
    }
}
