package app.dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

import common.AppGlobals;
import functions.Consumer;

/**
 * Runs the consumer with its payload unless the held activity is gone or finishing. A null
 * reference skips the check, and exceptions are logged.
 */
public final class ActivityCallback implements Runnable {
    public final Consumer callback;
    public final Object payload;
    public final WeakReference<Activity> viewRef;

    public ActivityCallback(WeakReference<Activity> weakReference, Consumer consumer, Object obj) {
        this.viewRef = weakReference;
        this.callback = consumer;
        this.payload = obj;
    }

    @Override
    public final void run() {
        try {
            WeakReference<Activity> weakRun = this.viewRef;
            if (weakRun != null) {
                Activity activity = (Activity) weakRun.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
            }
            this.callback.accept(this.payload);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
