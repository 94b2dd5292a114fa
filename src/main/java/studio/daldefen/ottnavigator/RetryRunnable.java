/*
 * Polls every 500 ms through the fragment's handler until bit 8 of FlagsState.flags is set. It
 * then schedules an ActionHandler for the key, with a delay that grows with the time since first
 * launch.
 */
package studio.daldefen.ottnavigator;

import android.os.Handler;

import app.guide.ActionHandler;
import app.extras.DelayedUpdateTask;
import app.menu.PrefKeys;
import app.ui.actions.FlagsState;

import app.upnp.StringUtils;

import app.core.AppGlobals;

public final class RetryRunnable implements Runnable {
    public final String key;
    public final MainFragment fragment;

    public RetryRunnable(MainFragment fragment, String str) {
        this.fragment = fragment;
        this.key = str;
    }

    @Override
    public final void run() {
        if ((FlagsState.flags & 8) == 8) {
            // fullscreenLast holds the first launch in seconds. With l = 14, for example, the
            // delay is periodMillis(2) + periodMillis(90).
            long l = (System.currentTimeMillis() + AppGlobals.timeOffset - PrefKeys.fullscreenLast.getInt() * 1000L) / StringUtils.periodMillis(1);
            long base = StringUtils.periodMillis(90);
            long l2 = StringUtils.periodMillis(l / 7) + base;
            MainFragment target = this.fragment;
            String k = this.key;
            ActionHandler action = new ActionHandler(target, 7, k);
            AppGlobals.execute(new DelayedUpdateTask(l2, action));
        } else {
            Handler handler = this.fragment.handler;
            handler.postDelayed(this, 500L);
        }
    }
}
