/*
 * Holds the cached child-mode setting and switches child mode off on request. The setting is read
 * from Settings2 once, kept in childModeCache, and share writes the same value to the three alias
 * fields and ChildModeCache.value. When child mode is on, verify stores false in the settings,
 * updates every cache name, and posts a task to the main thread. That task closes the active
 * fragment's overlays in a MainActivity, or finishes any other activity.
 */
package app.epg;

import android.app.Activity;
import android.os.Handler;

import app.core.AppGlobals;
import app.menu.Settings2;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;
import kotlin.Lazy;

public final class ChildModeGuard {
    public static Boolean childModeCache;
    /** childModeCache under the names other classes read; share() keeps all four in step. */
    public static Boolean cachedChildMode;
    public static Boolean cached;
    public static Boolean childModeCached;

    /** Sets every name of the child-mode cache to value. */
    public static void share(Boolean value) {
        // Call this after every change to childModeCache. A direct write without share leaves the
        // aliases and ChildModeCache.value out of step.
        childModeCache = cachedChildMode = cached = childModeCached = value;
        ChildModeCache.value = value;
    }

    /** verify under the name the child-code checks call. */
    public static void enforceChildMode(Activity host) {
        verify(host);
    }

    public static void verify(final Activity host) {
        boolean z;
        Boolean bool = childModeCache;
        if (bool != null) {
            z = bool.booleanValue();
        } else {
            // A null cache means the setting has not been read yet; it is loaded once and shared.
            z = Settings2.ChildMode.getBoolean(true);
            childModeCache = Boolean.valueOf(z);
            share(childModeCache);
        }
        // When child mode is already off, verify does nothing.
        if (z) {
            Settings2.PrefsWriter store = Settings2.prefsWriter;
            Settings2 childModeKey = Settings2.ChildMode;
            Boolean bool2 = Boolean.FALSE;
            // The setting is saved as FALSE and the cache is updated together, so ChannelFilter
            // stops applying the child-mode test on its next call.
            Settings2.PrefsWriter.set(store, childModeKey, bool2);
            childModeCache = bool2;
            share(childModeCache);
            Lazy lazy = AppGlobals.mainHandler;
            // intValue is always -1, so the close task is posted with no delay.
            int intValue = Integer.valueOf(-1).intValue();
            Runnable closeTask = new Runnable() {
                @Override
                public final void run() {
                    try {
                        Activity activity = host;
                        // A MainActivity stays open and only its active fragment's overlays close;
                        // any other host is finished. Exceptions are logged, not thrown.
                        if (activity instanceof MainActivity) {
                            MainFragment activeFragment = ((MainActivity) activity).getActiveFragment();
                            if (activeFragment != null) {
                                activeFragment.closeOverlays();
                            }
                        } else {
                            activity.finish();
                        }
                    } catch (Exception e) {
                        AppGlobals.logError(e, null);
                    }
                }
            };
            if (intValue <= 0) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(closeTask);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(closeTask, (long) intValue);
            }
        }
    }
}
