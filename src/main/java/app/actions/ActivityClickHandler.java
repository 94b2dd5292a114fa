/*
 * Click listener whose action value picks the response: 0 opens an InfoDialog for the first active
 * playlist entry, and any other value asks a PlayerController for the player's session to handle a
 * null action.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import app.cast.PlaylistStore;
import app.dialog.InfoDialog;
import app.dialog.PlayerController;
import studio.daldefen.ottnavigator.PlayerActivity;
import kotlin.collections.CollectionsKt;

public final class ActivityClickHandler implements View.OnClickListener {
    public final int action;
    public final Activity activity;

    public ActivityClickHandler(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                // first throws NoSuchElementException when activeEntries is empty.
                InfoDialog dialog = new InfoDialog(CollectionsKt.first(PlaylistStore.activeEntries), true, null, null, 12);
                dialog.showIn(activity);
                return;
            default:
                // The activity must be a PlayerActivity here, or the cast throws
                // ClassCastException.
                new PlayerController(((PlayerActivity) activity).session).handleAction(null);
                return;
        }
    }
}
