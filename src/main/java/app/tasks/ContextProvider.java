/*
 * Each invoke builds the value for its kind, and only kind 21 is handled; any other kind throws
 * IllegalArgumentException. Kind 21 returns a new lifecycle-callbacks object that forwards every
 * event to the captured callbacks and also passes each created activity to an optional
 * one-argument action.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Each instance returns one value chosen by kind. */
public final class ContextProvider implements Function0 {
    /**
     * For kind 21, the action given each created activity; it may be null.
     */
    public final Object first;
    /**
     * For kind 21, the callbacks every event is forwarded to; it must not be null, because each
     * event calls it.
     */
    public final Object second;
    public final Object third;
    public final int kind;

    public ContextProvider(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every call builds a new object, so two calls give two distinct callbacks.
        switch (this.kind) {
            case 21: {
                // The application's activity callbacks: every event goes to the monitor (second),
                // and each created activity is then handed to the start action (first).
                final Function1 onCreated = (Function1) this.first;
                final Application.ActivityLifecycleCallbacks monitor = (Application.ActivityLifecycleCallbacks) this.second;
                return new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        // The monitor runs before the start action, so an exception thrown by the
                        // monitor stops the start action from running for that activity.
                        monitor.onActivityCreated(activity, savedInstanceState);
                        // With no start action, creation is only forwarded, like the other events.
                        if (onCreated != null) {
                            onCreated.invoke(activity);
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        monitor.onActivityStarted(activity);
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        monitor.onActivityResumed(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        monitor.onActivityPaused(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        monitor.onActivityStopped(activity);
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        monitor.onActivitySaveInstanceState(activity, outState);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        monitor.onActivityDestroyed(activity);
                    }
                };
            }
            default:
                throw new IllegalArgumentException("ContextProvider kind " + this.kind);
        }
    }
}
