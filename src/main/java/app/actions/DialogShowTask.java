/*
 * Deferred task that shows the SourceDialog for a target or, when a PlaylistStore entry is given,
 * replaces that dialog with an InfoDialog about the entry. It does nothing if the weakly held
 * activity is gone or finishing.
 */
package app.actions;

import android.app.Activity;

import app.cast.PlaylistStore;
import app.core.AppGlobals;
import app.dialog.InfoDialog;

import java.lang.ref.WeakReference;

public final class DialogShowTask implements Runnable {
    public final WeakReference activityRef;
    public final PlaylistStore.Entry callback;
    public final SourceDialog owner;
    public final Activity activity;
    public final String target;

    public DialogShowTask(WeakReference activityRef, PlaylistStore.Entry callback, SourceDialog owner, Activity activity, String target) {
        this.activityRef = activityRef;
        this.callback = callback;
        this.owner = owner;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            WeakReference ref = this.activityRef;
            // A null reference skips the liveness check, and the dialog is then shown on the
            // strong activity field as is.
            if (ref != null) {
                Activity current = (Activity) ref.get();
                if (current == null) {
                    return;
                }

                if (current.isFinishing()) {
                    return;
                }
            }

            PlaylistStore.Entry entry = this.callback;
            if (entry == null) {
                this.owner.showFor(this.activity, this.target);
            } else {
                SourceDialog owner = this.owner;
                // The source dialog is dismissed before the info dialog appears; the
                // CacheClearAction passed along refreshes it when invoked.
                owner.dismiss();
                InfoDialog dialog = new InfoDialog(this.callback, false, (String) null, new CacheClearAction(owner), 6);
                Activity activity = this.activity;
                dialog.show2(activity);
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
