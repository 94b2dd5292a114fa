/*
 * Handles clicks by kind: 0 shows the store dialog, 1 shows the track list, and any other kind
 * shows the player options. Kinds other than 0 cast the activity to PlayerActivity and wrap its
 * session in a new PlayerController on each click, so they need a PlayerActivity host or the cast
 * fails.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import app.channel.actions.UiUtils;
import app.dialog.PlayerController;
import studio.daldefen.ottnavigator.PlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public PlayerClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (kind) {
            case 0: {
                UiUtils uiUtils = UiUtils.INSTANCE;
                UiUtils.showStoreDialog(activity);
                return;
            }
            case 1:
                new PlayerController(((PlayerActivity) activity).session).showTracks(null);
                return;
            default:
                new PlayerController(((PlayerActivity) activity).session).showOptions(null);
                return;
        }
    }
}
