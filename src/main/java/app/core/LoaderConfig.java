package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Watches the app's activities (BaseApplication.screenMonitor): which one is in front and whether
 * the app shows at all. It gets the activity lifecycle callbacks that BaseApplication registers.
 */
public final class LoaderConfig implements Application.ActivityLifecycleCallbacks {
    private WeakReference<Activity> current = new WeakReference<>(null);
    private int started;
    private int resumed;

    /** The activity in front, else the last one started; null when none is alive. */
    public Activity getActivity() {
        return current.get();
    }

    public Activity currentActivity() {
        return getActivity();
    }

    public Context currentContext() {
        return getActivity();
    }

    /** Some activity of the app is visible. */
    public boolean isActive() {
        return started > 0;
    }

    /** An activity of the app is resumed (in front, taking input). */
    public boolean isForeground() {
        return resumed > 0;
    }

    /** The app's screen is up, so work that waits for the UI may run. */
    public boolean ready() {
        return isForeground();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed = Math.max(0, resumed - 1);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started = Math.max(0, started - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
