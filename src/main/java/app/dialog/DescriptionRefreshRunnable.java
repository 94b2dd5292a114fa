/*
 * Refreshes a ChannelGridPresenter's description view when run. It does nothing while the
 * presenter has pendingUpdate set or has no description view, and it logs any exception instead of
 * throwing it.
 */
package app.dialog;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import app.core.AppGlobals;

public final class DescriptionRefreshRunnable implements Runnable {
    public final ChannelGridPresenter owner;

    public DescriptionRefreshRunnable(ChannelGridPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            ChannelGridPresenter owner = this.owner;
            if (!owner.pendingUpdate && owner.descriptionView != null) {
                ShowDescriptionView view = owner.descriptionView;
                int flags = ShowDescriptionView.DEFAULT_FLAGS;
                view.refresh(false);
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
