/*
 * Starts a SyncDialogs for the held activity when run, passing any exception to
 * AppGlobals.reportError rather than letting it leave run.
 */
package app.tasks;

import android.app.Activity;

import app.tasks.SyncDialogs;
import app.core.AppGlobals;

public final class StartupRunnable
implements
    Runnable {

    public final Activity activity;

    public StartupRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            new SyncDialogs(this.activity, true, false, null, null, 28).start();
        } catch (Exception error) {
            // Catching here keeps a failed start from escaping to the runnable's caller.
            AppGlobals.reportError(error, null);
        }
    }
}
