/*
 * Performs one of two description-related actions for a browse host and an item, as a no-argument
 * Kotlin function. Kind 0 posts a GuardedRunnable for the host and item to the shared main
 * handler; FocusUpdater passes an instance of this kind to ShowDescriptionView.scheduleUpdate. Any
 * other kind asks ShowDescriptionView to schedule an update of the host's description view for the
 * item.
 */
package app.actions;

import android.os.Handler;

import app.core.AppGlobals;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import app.playlist3.VodItem;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DescriptionUpdater implements Function0 {

    public final int kind;
    public final BrowseScreen2 host;
    public final VodItem item;

    public DescriptionUpdater(BrowseScreen2 vodFragment, VodItem vodItem, int i) {
        this.kind = i;
        this.host = vodFragment;
        this.item = vodItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VodItem item2 = this.item;
                BrowseScreen2 host2 = this.host;
                Lazy lazy = AppGlobals.mainHandler;
                // millis is always -1, so the post branch runs and the runnable is queued without
                // delay; postDelayed is reached only for positive values.
                long millis = Integer.valueOf(-1).longValue();
                GuardedRunnable loader = new GuardedRunnable(host2, item2);
                if (millis <= 0) {
                    AppGlobals.mainHandler.getValue().post(loader);
                    return Unit.INSTANCE;
                }
                AppGlobals.mainHandler.getValue().postDelayed(loader, millis);
                return Unit.INSTANCE;
            default:
                ShowDescriptionView descriptionView = this.host.descriptionView;
                if (descriptionView == null) {
                    descriptionView = null;
                }
                ShowDescriptionView.scheduleUpdate(14, null, this.item, descriptionView, false, false);
                return Unit.INSTANCE;
        }
    }
}
