package studio.daldefen.ottnavigator;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core.AppGlobals;

/**
 * Lays out and relabels the views, unless the view it watches is gone or detached. A null
 * reference means it always runs.
 */
public final class RefreshTask implements Runnable {
    public final WeakReference viewRef;
    public final StudioActivity activity;
    @Override
    public final void run() {
        StudioActivity helper = this.activity;
        try {
            WeakReference weakReference = this.viewRef;
            if (weakReference != null) {
                View view = (View) weakReference.get();
                // Without this check, a run after the container is destroyed would lay out views
                // that are no longer shown.
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            helper.layoutPlayers();
            helper.updateOverlay();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }

    public  RefreshTask(WeakReference weakReference, StudioActivity helper) {
        viewRef = weakReference;
        this.activity = helper;
    }
}
