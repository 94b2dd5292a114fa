package dialog;

import android.view.View;

import studio.daldefen.ottnavigator.MainApplication;
import studio.daldefen.ottnavigator.PlayerActions;
import studio.daldefen.ottnavigator.VodPlaybackController;

/**
 * Click on a row of the VOD player's option list (kind 1): the list closes and the option's
 * action runs. A restricted option (struck through for an unpaid install) does nothing there.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final PlayerActions.Option option;
    public final VodPlaybackController controller;
    public final VodPlaybackController.OptionPresenter presenter;
    public final int kind;

    public OptionClickListener(PlayerActions.Option option, VodPlaybackController controller, VodPlaybackController.OptionPresenter presenter, int kind) {
        this.option = option;
        this.controller = controller;
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.option.restricted && !MainApplication.instance.shouldShowAd()) {
            return;
        }
        this.controller.views.channelList.setVisibility(View.GONE);
        if (this.option.action != null) {
            this.option.action.invoke();
        }
    }
}
