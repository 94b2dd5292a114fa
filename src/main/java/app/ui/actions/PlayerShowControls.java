/*
 * Makes the activity's effect view visible when run, and does nothing if that view is null.
 */
package app.ui.actions;

import android.view.View;

import app.core.AppGlobals;
import studio.daldefen.ottnavigator.PlayerActivity;

public final class PlayerShowControls implements Runnable {
    public final PlayerActivity activity;

    public PlayerShowControls(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            View view = this.activity.effectView;
            if (view != null) {
                view.setVisibility(0);
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
