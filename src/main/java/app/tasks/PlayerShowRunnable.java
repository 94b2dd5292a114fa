package app.tasks;

import android.app.Activity;

import app.cast.PlaylistStore;
import app.core.AppGlobals;
import app.dialog.InfoDialog;

/**
 * Opens the playlist entry's dialog so that a login or password still set to "?" can be entered.
 * Nothing is shown once the activity is finishing.
 */
public final class PlayerShowRunnable implements Runnable {
    public final Activity activity;
    public final PlaylistStore.Entry entry;

    public PlayerShowRunnable(Activity activity, PlaylistStore.Entry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public void run() {
        try {
            if (activity.isFinishing()) {
                return;
            }
            // As the player's "playlist" key opens it: provider and callback left to their defaults.
            new InfoDialog(entry, false, null, null, 12).show(activity);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
