/*
 * Runs on the main handler after a LoadingDialog's delay. It shows the loader's dialog only if the
 * activity is still alive and the loader has not been cancelled in the meantime, and logs any
 * exception raised while showing.
 */
package app.dialog;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.core.AppGlobals;

public final class ShowLoadingTask implements Runnable {
    public final WeakReference reference;
    public final LoadingDialog loader;
    public final Activity activity;

    public ShowLoadingTask(WeakReference weakReference, LoadingDialog loadingDialog, Activity activity) {
        this.reference = weakReference;
        this.loader = loadingDialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoadingDialog loadingDialog = this.loader;
        try {
            Reference activityReference = this.reference;
            // A null reference means the loader had no activity; the null target check below then
            // skips the show.
            if (activityReference != null) {
                Activity current = (Activity) activityReference.get();
                if (current == null || current.isFinishing()) {
                    return;
                }
            }
            if (!loadingDialog.cancelled.get()) {
                Activity target = this.activity;
                if (target != null) {
                    LoadingDialog.showDialog(loadingDialog, target);
                }
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
