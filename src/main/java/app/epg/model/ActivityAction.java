/*
 * Runs one of two actions on a channel group inside an activity, chosen by caseIndex. Index 0
 * opens the group's default item menu. Any other index toggles the group's key as a favourite in
 * the three list-type preferences. invoke always returns Unit.
 */
package app.epg.model;

import app.actions.ItemMenus;
import app.activity.ChannelMenuView;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.menu.PrefKeys;

import android.app.Activity;

public final class ActivityAction implements Function0 {
    public final ChannelGroup affiliateID;
    public final Activity network;
    public final int caseIndex;

    public ActivityAction(ChannelGroup affiliateID, Activity network, int caseIndex) {
        this.caseIndex = caseIndex;
        this.affiliateID = affiliateID;
        this.network = network;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ItemMenus.showMenuDefault(this.affiliateID, this.network, null, 12);
                return Unit.INSTANCE;
            default: {
                Lazy menuState = ChannelMenuView.menuState;
                // All three preference keys are passed together, so one toggle updates the same
                // group key in every list type.
                ChannelMenuView.ItemRepository.toggleFavorite(this.network, this.affiliateID.key, CollectionsKt.listOf(PrefKeys.listType, PrefKeys.listTypeSecond, PrefKeys.listTypeThird));
                return Unit.INSTANCE;
            }
        }
    }
}
