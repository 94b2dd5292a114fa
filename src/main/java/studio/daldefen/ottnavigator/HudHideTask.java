/*
 * Hides the number label and text holder on every view in the activity's players list, but only
 * while its token still equals the activity's updateCounter. Each newer updateOverlay call
 * therefore voids the hide scheduled by the one before. The task runs on the main handler, where
 * updateOverlay posts it.
 */
package studio.daldefen.ottnavigator;

import app.description.ChannelPreviewView;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.core.AppGlobals;

public final class HudHideTask implements Runnable {
    public final WeakReference viewRef;
    public final int token;
    public final StudioActivity activity;

    public HudHideTask(WeakReference weakReference, int i, StudioActivity helper) {
        viewRef = weakReference;
        token = i;
        this.activity = helper;
    }
    @Override
    public final void run() {
        StudioActivity helper = this.activity;
        try {
            WeakReference weakReference = this.viewRef;
            // A null reference skips this check. A cleared or detached container means the screen
            // is gone, and nothing is hidden.
            if (weakReference != null) {
                View view = (View) weakReference.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            if (token == helper.updateCounter.get()) {
                Iterator < ChannelPreviewView > iterator = helper.players.iterator();
                while (iterator.hasNext()) {
                    ChannelPreviewView channelPreviewView = iterator.next();
                    channelPreviewView.getTextIndex().setVisibility(View.GONE);
                    channelPreviewView.getTextHolder().setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
