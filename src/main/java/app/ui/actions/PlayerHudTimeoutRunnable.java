/*
 * Delayed task that calls applyPlaybackStart with true while its weakly held view is still present
 * and attached. Unless the PlayDisableHudOnUpdate setting is on, it then stamps the activity's HUD
 * time field. A null reference skips the view check, and exceptions are logged.
 */
package app.ui.actions;

import android.view.View;

import java.lang.ref.WeakReference;

import studio.daldefen.ottnavigator.PlayerActivity;

import app.menu.Settings2;

import app.core.AppGlobals;

public final class PlayerHudTimeoutRunnable implements Runnable {
    public final WeakReference viewRef;
    public final PlayerActivity value;

    public PlayerHudTimeoutRunnable(WeakReference weakReference, PlayerActivity playerActivity) {
        this.viewRef = weakReference;
        this.value = playerActivity;
    }

    @Override
    public final void run() {
        PlayerActivity playerActivity = this.value;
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
            PlayerActivity.applyPlaybackStart(playerActivity, true);
            // The stamp happens only after applyPlaybackStart returns normally; an exception there
            // skips it.
            if (!Settings2.PlayDisableHudOnUpdate.getBoolean(true)) {
                // The stamp is the offset-corrected current time: system millis plus
                // AppGlobals.timeOffset.
                playerActivity.hudShownUntil = System.currentTimeMillis() + AppGlobals.timeOffset;
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
