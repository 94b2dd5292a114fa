package studio.daldefen.ottnavigator;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core.AppGlobals;

/**
 * Lays out and relabels the views, unless the view it watches is gone or detached. A null
 * reference means it always runs.
 * Built with a VodPlaybackController, it shows the controls once playback is ready; errors are
 * only logged.
 */
public final class RefreshTask implements Runnable {
    public final WeakReference viewRef;
    public final StudioActivity activity;
    public final VodPlaybackController owner;
    @Override
    public final void run() {
        if (owner != null) {
            try {
                owner.showControls(true);
            } catch (Exception e) {
                AppGlobals.logError(e, null);
            }
            return;
        }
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
        this.owner = null;
    }

    public RefreshTask(VodPlaybackController owner) {
        this.viewRef = null;
        this.activity = null;
        this.owner = owner;
    }
}
