package app.epg;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.WeakHashMap;

import app.core.AppGlobals;
import app.core.LoaderConfig;
// left out: AndroidX (WindowInsetsControllerCompat/ViewCompat, future completion) code merged by R8, unreachable from the app (README)
/*
import compat.PropertyAnimator;
import compat.ViewSupport;
import compat.WindowHelper;
import content.ServiceLocator;
*/
import kotlin.Lazy;
import media.ContentKind;
// left out: AndroidX (WindowInsetsControllerCompat/ViewCompat, future completion) code merged by R8, unreachable from the app (README)
/*
import playback.Controller;
*/
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * mode 0 runs the wrapped Runnable unless it is held back, mode 1 shows the soft keyboard for a
 * view, and mode 2 completes a pending result with flag.
 */
public final class DeferredTask2 implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean flag;

    /**
     * flag is always false here, so mode 1 always shows the keyboard through InputMethodManager.
     */
    // left out: AndroidX (WindowInsetsControllerCompat/ViewCompat, future completion) code merged by R8, unreachable from the app (README)
    /*
    public DeferredTask2(View target) {
        mode = 1;
        this.target = target;
        flag = false;
    }
    */

    @Override
    public final void run() {
        // left out: AndroidX (WindowInsetsControllerCompat/ViewCompat, future completion) code merged by R8, unreachable from the app (README)
        /*
        WindowHelper windowHelper = null;
        */
        boolean flag = this.flag;
        Object target = this.target;
        switch (mode) {
            case 0:
                // skip the task while loading takes too long or the device is idle
                if (flag) {
                    BaseApplication baseApplication = BaseApplication.instance;
                    LoaderConfig loaderConfig = baseApplication.screenMonitor;
                    if (!loaderConfig.ready()) {
                        Lazy lazy = AppGlobals.mainHandler;
                        // Example: with flag set and loading not ready, the task is dropped once
                        // more than 5000 ms have passed since startup. With flag clear the target
                        // always runs.
                        if (AppState.startTime + 5000 < System.currentTimeMillis() + AppGlobals.timeOffset) {
                            return;
                        }
                    }
                }
                if (flag) {
                    BaseApplication baseApplication2 = BaseApplication.instance;
                    PowerManager powerManager = (PowerManager) baseApplication2.getSystemService("power");
                    // A missing PowerManager counts as not idle.
                    if (powerManager == null ? false : powerManager.isDeviceIdleMode()) {
                        Lazy lazy2 = AppGlobals.mainHandler;
                        return;
                    }
                }
                ((Runnable) target).run();
                return;

            // left out: AndroidX (WindowInsetsControllerCompat/ViewCompat, future completion) code merged by R8, unreachable from the app (README)
            /*
            case 1:
                {
                    View view = (View) target;
                    if (flag) {
                        WeakHashMap<View, PropertyAnimator> animatorMap = ViewSupport.animatorMap;
                        // Below API 30, the controller is built from the window of the first
                        // Activity found by unwrapping the context chain. If none is found, the
                        // InputMethodManager path below is used.
                        if (Build.VERSION.SDK_INT < 30) {
                            for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context)
                                    .getBaseContext()) {
                                if (context instanceof Activity) {
                                    Window window = ((Activity) context).getWindow();
                                    if (window != null) {
                                        windowHelper = new WindowHelper(window, view);
                                    }
                                    break;
                                }
                            }
                        } else {
                            windowHelper = ViewSupport.Api30Impl.getInsetsController(view);
                        }
                        if (windowHelper != null) {
                            windowHelper.impl.show();
                            return;
                        }
                    }
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    ServiceLocator.Api23.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                    return;
                }
            */

            // left out: AndroidX (WindowInsetsControllerCompat/ViewCompat, future completion) code merged by R8, unreachable from the app (README)
            /*
            default:
                {
                    Controller.Pending pending = (Controller.Pending) target;
                    pending.getClass();
                    int value = ContentKind.value;
                    pending.result.complete(flag);
                    return;
                }
            */
        }
    }

    // left out: AndroidX (WindowInsetsControllerCompat/ViewCompat, future completion) code merged by R8, unreachable from the app (README)
    /*
    public DeferredTask2(Controller.Pending target, boolean flag) {
        mode = 2;
        this.target = target;
        this.flag = flag;
    }
    */

    /**
     * delayedTaskRunner is accepted but not kept.
     */
    public DeferredTask2(boolean flag, Runnable target, DelayedTaskRunner delayedTaskRunner) {
        mode = 0;
        this.flag = flag;
        this.target = target;
    }
}
