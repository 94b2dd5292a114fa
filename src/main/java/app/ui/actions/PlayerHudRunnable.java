/*
 * Delayed task that calls PlayerActivity.applyPlaybackStart with its stored flag, but returns
 * early when the weakly held view has been collected or is no longer attached to a window. A null
 * reference skips that check, so the call runs unconditionally; any exception is logged.
 */
package app.ui.actions;

import android.view.View;

import java.lang.ref.WeakReference;

import studio.daldefen.ottnavigator.PlayerActivity;

import app.core.AppGlobals;

public final class PlayerHudRunnable implements Runnable {
    public final WeakReference viewRef;

    public final PlayerActivity activity;

    /**
     * Passed unchanged as the second argument of applyPlaybackStart.
     */
    public final boolean key;

    public PlayerHudRunnable(WeakReference weakReference, PlayerActivity playerActivity, boolean z) {
        this.viewRef = weakReference;
        this.activity = playerActivity;
        this.key = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            WeakReference weakReference = this.viewRef;
            if (weakReference != null) {
                View view = (View) weakReference.get();
                if (view == null) {
                    return;
                }
                if (!view.isAttachedToWindow()) {
                    return;
                }
            }
            PlayerActivity.applyPlaybackStart(this.activity, this.key);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
