package app.epg.model;

import app.actions.ItemMenus;
import app.activity.ChannelMenuView;
import app.collections.ArrayUtils2;
import app.core.Lazy;
import app.core.Unit;
import app.functions.Callback;
import app.menu.PrefKeys;

import android.app.Activity;

/**
 * Case 0 opens the default menu for the group. Any other index toggles the group as a favorite in
 * three list-type preferences. The field network holds the Activity.
 */
public final class ActivityAction implements Callback {
    public final ChannelGroup affiliateID;
    public final Activity network;
    public final int caseIndex;

    public ActivityAction(ChannelGroup affiliateID, Activity network, int caseIndex) {
        this.caseIndex = caseIndex;
        this.affiliateID = affiliateID;
        this.network = network;
    }

    @Override
    public final Object run() {
        switch (this.caseIndex) {
            case 0:
                ItemMenus.showMenuDefault(this.affiliateID, this.network, null, 12);
                return Unit.instance;
            default: {
                Lazy menuState = ChannelMenuView.menuState;
                // The favorite is keyed by the group key, the same value ChannelGroup equality
                // uses.
                ChannelMenuView.ItemRepository.toggleFavorite(this.network, this.affiliateID.key, ArrayUtils2.of(PrefKeys.listType, PrefKeys.listTypeSecond, PrefKeys.listTypeThird));
                return Unit.instance;
            }
        }
    }
}
