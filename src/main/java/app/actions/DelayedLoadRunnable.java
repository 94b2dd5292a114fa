/*
 * Runs on the main handler after the source dialog's one-second delay. If the activity is still
 * alive and the dialog's list has no rows, it hands a PlaylistLookup to Dispatcher so a default
 * playlist can be looked for. Any exception is passed to AppGlobals.reportError.
 */
package app.actions;

import android.app.Activity;
import android.widget.BaseAdapter;

import app.epg.Dispatcher;
import app.core.AppGlobals;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class DelayedLoadRunnable
implements
    Runnable {

    public final WeakReference activityRef;
    public final SourceDialog owner;
    public final Activity activity;
    public final String text;

    public DelayedLoadRunnable(WeakReference weakReference, SourceDialog sourceDialog, Activity activity, String string) {
        this.activityRef = weakReference;
        this.owner = sourceDialog;
        this.activity = activity;
        this.text = string;
    }

    @Override
    public final void run() {
        SourceDialog sourceDialog = this.owner;
        try {
            Reference reference = this.activityRef;
            // A null reference skips the liveness check entirely, while a cleared or finishing
            // activity ends the run without a lookup.
            if (reference != null) {
                Activity current = (Activity) reference.get();
                if (current == null || current.isFinishing()) {
                    return;
                }
            }
            BaseAdapter adapter = sourceDialog.adapter;
            // If the adapter already holds at least one row, no lookup is started.
            if (adapter.isEmpty()) {
                Dispatcher.execute(new PlaylistLookup(this.activity, sourceDialog, this.text));
            }
        } catch (Exception error) {
            AppGlobals.reportError(error, null);
        }
    }
}
