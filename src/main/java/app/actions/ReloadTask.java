/*
 * Sends a browse host (BrowseScreen2) to its current item through navigateTo, reading the item
 * when invoke runs. kind is stored, but every branch makes the same call.
 */
package app.actions;

import app.playlist3.VodItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadTask implements Function0 {

    public final int kind;
    public final BrowseScreen2 host;

    public ReloadTask(BrowseScreen2 vodFragment, int i) {
        this.kind = i;
        this.host = vodFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BrowseScreen2 host2 = this.host;
                VodItem i = host2.currentItem;
                // host.currentItem must be set by the time invoke runs, since it is read then and
                // not at construction.
                BrowseScreen2.navigateTo(host2, (i == null ? null : i), null, 6);
                return Unit.INSTANCE;
            case 1:
                BrowseScreen2 host3 = this.host;
                VodItem i_1 = host3.currentItem;
                BrowseScreen2.navigateTo(host3, (i_1 == null ? null : i_1), null, 6);
                return Unit.INSTANCE;
            default:
                BrowseScreen2 host4 = this.host;
                VodItem i_2 = host4.currentItem;
                BrowseScreen2.navigateTo(host4, (i_2 == null ? null : i_2), null, 6);
                return Unit.INSTANCE;
        }
    }
}
