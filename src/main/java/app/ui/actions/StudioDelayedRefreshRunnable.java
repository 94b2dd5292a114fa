/*
 * Delayed task that re-lays out the studio activity's players and then refreshes its overlay. Both
 * steps are skipped when the weakly held view has been collected or detached, and a null reference
 * skips that check. Exceptions are logged.
 */
package app.ui.actions;

import android.view.View;

import java.lang.ref.WeakReference;

import studio.daldefen.ottnavigator.StudioActivity;

import app.core.AppGlobals;

public final class StudioDelayedRefreshRunnable implements Runnable {
    /**
     * Only the view's presence and attachment are checked; the view itself is never changed.
     */
    public final WeakReference viewRef;
    public final StudioActivity value;

    public StudioDelayedRefreshRunnable(WeakReference weakReference, StudioActivity studioActivity) {
        this.viewRef = weakReference;
        this.value = studioActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StudioActivity studioActivity = this.value;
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
            studioActivity.layoutPlayers();
            studioActivity.updateOverlay();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
