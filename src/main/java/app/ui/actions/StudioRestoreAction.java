/*
 * Function0 for studio commands chosen by variant. Variant 0 logs a "restore" action, clears the
 * maximized player and redoes the layout and overlay; 1 opens the player menu with no preview, 2
 * shows the saved-sets menu, and any other variant opens the full player.
 */
package app.ui.actions;

import app.cast.Analytics;

import studio.daldefen.ottnavigator.StudioActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StudioRestoreAction implements Function0 {
    public final int variant;
    public final StudioActivity value;

    public StudioRestoreAction(StudioActivity studioActivity, int i) {
        this.variant = i;
        this.value = studioActivity;
    }

    @Override // f5.a_2
    public final Object invoke() {
        StudioActivity studioActivity = this.value;
        int i = StudioActivity.ZERO_INDEX;
        switch (this.variant) {
            case 0:
                Analytics.trackAction("restore");
                // Undoes what StudioMaximizeAction variant 0 set, after which the layout is
                // recomputed.
                studioActivity.maximizedPlayer = null;
                studioActivity.layoutPlayers();
                studioActivity.updateOverlay();
                break;
            case 1:
                studioActivity.showPlayerMenu(null);
                break;
            case 2:
                studioActivity.showSavedSetsMenu();
                break;
            default:
                studioActivity.openFullPlayer();
                break;
        }
        return Unit.INSTANCE;
    }
}
