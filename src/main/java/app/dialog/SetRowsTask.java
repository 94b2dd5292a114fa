/*
 * A Runnable fills the group row (key 1) and the channel row (key 2) and selects the given group
 * and channel in them. It skips any row not yet created and makes no generation check.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.List;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.grid.GridBridge;
import app.core.AppGlobals;

public final class SetRowsTask implements Runnable {
    @Override
    public final void run() {
        try {
            GridBridge row1 = (GridBridge) this.presenter.rowViews.get(1);
            if (row1 != null) {
                row1.setItemsImmediately(this.groupItems);
                row1.selectItem(this.group, null);
            }
            GridBridge row2 = (GridBridge) this.presenter.rowViews.get(2);
            if (row2 != null) {
                row2.setItemsImmediately(this.channelItems);
                row2.selectItem(this.channel, null);
            }
        } catch (Exception ex) {
            // A failure while filling row 1 is logged, and row 2 is then left unfilled.
            AppGlobals.logError(ex, null);
        }
    }


    public final CategoryRowsPresenter presenter;
    public final List groupItems;
    public final ChannelGroup group;
    public final List channelItems;
    public final Channel channel;

    public SetRowsTask(CategoryRowsPresenter presenter, ArrayList list, ChannelGroup group, List channelItems, Channel channel) {
        this.presenter = presenter;
        this.groupItems = list;
        this.group = group;
        this.channelItems = channelItems;
        this.channel = channel;
    }
}
