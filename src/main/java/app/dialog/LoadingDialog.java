/*
 * Shows a cancellable spinner dialog only if the work it covers lasts past a delay. The
 * constructor posts a ShowLoadingTask to the main handler; that task calls showDialog unless the
 * activity is gone or the loader was cancelled, and showDialog then starts a 50 ms polling loop in
 * dismissSafely. cancel, hide and dismiss all set the shared cancelled flag. A loader cancelled
 * before the delay ends never appears, and one already shown is closed at once and again by the
 * next poll.
 */
package app.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.AppGlobals;
import app.menu.Settings2;
import app.widget.AlertDialog;

public final class LoadingDialog implements Loader {
    public AlertDialog dialog;
    /**
     * In this class only cancel sets it; ShowLoadingTask and showDialog both read it before
     * showing.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public LoadingDialog(Activity activity, long delayMs) {
        WeakReference weakReference = activity != null ? new WeakReference<>(activity) : null;
        ShowLoadingTask showTask = new ShowLoadingTask(weakReference, this, activity);
        // A delay of zero or less posts the show task at once instead of delaying it.
        if (delayMs <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(showTask);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(showTask, delayMs);
        }
    }

    public static final void showDialog(LoadingDialog loader, Activity activity) {
        AlertDialog dialog = new AlertDialog(activity, 0);
        // With TransparentWindows on (default true), clearing flag 2, Window.FLAG_DIM_BEHIND,
        // stops the screen behind the dialog from dimming.
        if (Settings2.TransparentWindows.getBoolean(true)) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(2);
            }
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window3 = dialog.getWindow();
        if (window3 != null) {
            window3.setGravity(17);
        }
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        frameLayout.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(-2, -2, 17));
        dialog.setContentView(frameLayout);
        // Checked again because cancel may have run after the task's own check; a cancelled loader
        // leaves the built dialog unshown.
        if (!loader.cancelled.get()) {
            dialog.show();
            loader.dialog = dialog;
            // Starts the polling that closes this dialog once the loader is cancelled.
            loader.dismissSafely();
        }
    }

    public final void cancel() {
        this.cancelled.set(true);
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            // Null until showDialog has run; in that case only the flag keeps the dialog from
            // appearing later.
            alertDialog.dismiss();
        }
    }

    // Checks again every 50 ms until cancelled, then closes the dialog.
    public final void dismissSafely() {
        if (this.cancelled.get()) {
            try {
                AlertDialog alertDialog = this.dialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            } catch (IllegalArgumentException unused) {
                // the dialog is no longer attached
            }
        } else {
            long delayMs = 50;
            Runnable retry = new Runnable() {
                @Override
                public final void run() {
                    try {
                        LoadingDialog.this.dismissSafely();
                    } catch (Exception e) {
                        AppGlobals.logError(e, null);
                    }
                }
            };
            if (delayMs <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(retry);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(retry, delayMs);
            }
        }
    }

    public LoadingDialog(Activity activity) {
        this(activity, 333L);
    }

    /** For a fragment's host (Fragment.getHost()), which is the activity or nothing. */
    public LoadingDialog(Object host) {
        this(host instanceof Activity ? (Activity) host : null, 333L);
    }

    /** Closes the dialog, or keeps it from showing if it hasn't yet. */
    @Override
    public void hide() {
        cancel();
    }

    public void dismiss() {
        cancel();
    }

    /** What a source's guide load reports to while it runs; the guide loaders take it as given. */
    public interface Listener {
    }
}
