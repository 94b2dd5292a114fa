/*
 * EPG listener bound to one activity that reacts only to onResume; every other callback is empty.
 * When AppState.enabled is false, onResume posts a DelayedDialogRunnable for the activity to the
 * main handler, and that runnable shows the restart prompt.
 */
package app.activity;

import app.core.AppGlobals;
import app.epg.EpgEvents;
import app.epg.model.TvProgram;

import android.app.Activity;
import android.os.Handler;

import studio.daldefen.ottnavigator.AppState;

public final class ForegroundListener implements EpgEvents.EpgListener {
        public final BaseActivity activity;

        public ForegroundListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override public final void onShow() {}
        @Override public final void onHide() {}

        @Override public final void onResume() {
            if (AppState.enabled) return;
            // The delay is -1, so the runnable is posted at once rather than through postDelayed.
            final long delay = -1L;
            final BaseActivity act = this.activity;
            final Runnable runner = new DelayedDialogRunnable(act);
            if (delay <= 0) ((Handler) AppGlobals.mainHandler.getValue()).post(runner);
            else ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runner, delay);
        }

        @Override public final void onPlayerState(BaseActivity activity) {}
        @Override public final void onActivity(Activity activity) {}
        @Override public final void onFinish() {}
        @Override public final void onProgramChanged(TvProgram program) {}
        @Override public final void onReady() {}
        @Override public final void onError() {}
        @Override public final void onRefresh() {}
        @Override public final void onClear() {}
        @Override public final void onUpdate() {}
        @Override public final void onSync() {}
    }
