package app.actions;

import android.os.Handler;

import app.core.AppGlobals;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import app.playlist3.VodItem;

/**
 * Kind 0 posts GuardedRunnable on the shared handler. Other kinds refresh the description view for
 * the item.
 */
public final class DescriptionUpdater implements f5.a_2 {

    public final int kind;
    public final VodFragment host;
    public final VodItem item;

    public DescriptionUpdater(VodFragment vodFragment, VodItem vodItem, int i) {
        this.kind = i;
        this.host = vodFragment;
        this.item = vodItem;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                VodItem item2 = this.item;
                VodFragment host2 = this.host;
                T4.f_2 lazy = AppGlobals.handler;
                // millis is always -1 here, so the loader is always posted without delay.
                // postDelayed is reached only for a positive value.
                long millis = Integer.valueOf(-1).longValue();
                GuardedRunnable loader = new GuardedRunnable(host2, item2);
                if (millis <= 0) {
                    ((Handler) AppGlobals.handler.getValue()).post(loader);
                    return T4.j_2.a;
                }
                ((Handler) AppGlobals.handler.getValue()).postDelayed(loader, millis);
                return T4.j_2.a;
            default:
                ShowDescriptionView descriptionView = this.host.descriptionView;
                // A null view is passed on unchanged.
                if (descriptionView == null) {
                    descriptionView = null;
                }
                ShowDescriptionView.scheduleUpdate(14, null, this.item, descriptionView, false, false);
                return T4.j_2.a;
        }
    }
}
