/*
 * Runs a stored Function1 with its payload at a later time; ResultDispatcher posts it to the main
 * handler. It does nothing if the weakly held activity has been collected or is finishing. A null
 * reference skips that check. Any exception from the callback is logged and not rethrown.
 */
package app.dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function1;

public final class ActivityCallback implements Runnable {
    public final Function1 callback;
    public final Object payload;
    public final WeakReference<Activity> viewRef;

    public ActivityCallback(WeakReference<Activity> weakReference, Function1 consumer, Object obj) {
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
            this.callback.invoke(this.payload);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
