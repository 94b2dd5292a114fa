/*
 * Swaps two entries of the studio activity's player list, then re-lays out the players and
 * refreshes the overlay. Swapping an index with itself leaves the list unchanged, and an index
 * outside the list makes Collections.swap throw before any layout runs.
 */
package app.ui.actions;

import java.util.Collections;

import studio.daldefen.ottnavigator.StudioActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StudioSwapAction implements Function0 {
    public final StudioActivity value;

    public final int index1;

    public final int index2;

    public StudioSwapAction(StudioActivity studioActivity, int i, int i2) {
        this.value = studioActivity;
        this.index1 = i;
        this.index2 = i2;
    }

    @Override // f5.a_2
    public final Object invoke() {
        StudioActivity studioActivity = this.value;
        Collections.swap(studioActivity.players, this.index1, this.index2);
        studioActivity.layoutPlayers();
        studioActivity.updateOverlay();
        return Unit.INSTANCE;
    }
}
