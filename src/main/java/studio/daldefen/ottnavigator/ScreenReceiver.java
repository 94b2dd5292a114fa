/*
 * Reacts to screen on and off broadcasts for the application. When the screen goes off while
 * screenMonitor reports the foreground, it sets restoreRequested on the live MainActivity. When
 * the screen comes on, it acts only if RunAtBoot and launchOnScreenOn are set and the app is not
 * in the foreground. It then records an analytics event and starts MainActivity.
 */
package studio.daldefen.ottnavigator;

import app.cast.Analytics;

import app.menu.AppFlags;
import app.menu.Settings2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.Reference;

import app.core.AppGlobals;
import app.core.LoaderConfig;

public final class ScreenReceiver extends BroadcastReceiver {
    public final BaseApplication app;

    public ScreenReceiver(BaseApplication app) {
        this.app = app;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // The hash picks the case and equals confirms the exact action, because unrelated
            // strings can share a hash.
            switch (action.hashCode()) {
                case -2128145023:
                    if (action.equals("android.intent.action.SCREEN_OFF")) {
                        LoaderConfig monitor = app.screenMonitor;
                        if ((monitor != null ? monitor : null).isForeground()) {
                            Reference reference = MainActivity.instance;
                            // MainActivity.instance may be unset or its activity already cleared;
                            // in either case nothing is flagged.
                            if (reference != null) {
                                MainActivity activity = (MainActivity) reference.get();
                                if (activity != null) {
                                    activity.restoreRequested = true;
                                }
                            }
                        }
                    }
                    break;

                case -1454123155:
                    if (action.equals("android.intent.action.SCREEN_ON")
                            && Settings2.RunAtBoot.getBoolean(true)) {
                        LoaderConfig monitor = app.screenMonitor;
                        if (!((monitor == null ? null : monitor).isForeground())) {

                            if (!AppFlags.launchOnScreenOn) {
                                return;
                            }
                            try {
                                Analytics.track("run_screen_on");
                                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which an activity start
                                // from the application context needs. A failed start is logged,
                                // not thrown.
                                app.startActivity(new Intent(context, MainActivity.class).addFlags(268435456));
                            } catch (Exception exception) {
                                AppGlobals.logError(exception, null);
                            }

                        }
                    }
                    break;
            }
        }
    }
}
