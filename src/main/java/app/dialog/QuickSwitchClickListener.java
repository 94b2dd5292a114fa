/*
 * Click listener for the options dialog's channel switch buttons: it calls switchChannel on the
 * host activity's quick switch view, with false for action 0 and true for any other value. The
 * view is looked up on each click, not when the listener is built, so it must exist by the time of
 * the click.
 */
package app.dialog;

import android.view.View;

import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;

public final class QuickSwitchClickListener implements View.OnClickListener {
    /**
     * 0 passes false to switchChannel; any other value passes true.
     */
    public final int action;
    public final OptionsDialogBuilder owner;

    public QuickSwitchClickListener(OptionsDialogBuilder tempBuilder, int i) {
        this.action = i;
        this.owner = tempBuilder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ChannelInfoQuickSwitchView channelInfoQuickSwitchView = owner.host.activity.quickSwitch;
                if (channelInfoQuickSwitchView == null) {
                    channelInfoQuickSwitchView = null;
                }
                channelInfoQuickSwitchView.switchChannel(false);
                return;
            default:
                ChannelInfoQuickSwitchView channelInfoQuickSwitchView2 = owner.host.activity.quickSwitch;
                if (channelInfoQuickSwitchView2 == null) {
                    channelInfoQuickSwitchView2 = null;
                }
                channelInfoQuickSwitchView2.switchChannel(true);
                return;
        }
    }
}
