package app.actions;

import android.app.Activity;

import app.dialog.ActionSheet;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.Dispatcher;
import app.epg.model.Channel;

/**
 * Clears the channel's chosen logo, then reopens the channel menu so it reflects the change.
 */
public final class ResetTitleAction implements f5.a_2 {

    public final Channel channel;
    public final Activity activity;
    public final f5.a_2<T4.j_2> onSuccess;
    public final f5.l_2<Channel, T4.j_2> onSelect;
    public final f5.l_2<ActionSheet, T4.j_2> onBuild;

    public ResetTitleAction(Channel channel,
                            Activity activity,
                            f5.a_2<T4.j_2> onSuccess,
                            f5.l_2<? super Channel, T4.j_2> onSelect,
                            f5.l_2<? super ActionSheet, T4.j_2> onBuild) {
        this.channel = channel;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onSelect = (f5.l_2<Channel, T4.j_2>) onSelect;
        this.onBuild = (f5.l_2<ActionSheet, T4.j_2>) onBuild;
    }

    @Override
    public final Object c() {
        ChannelInfo entry = this.channel.getChannelEntry();
        // The entry is changed before the refresh starts, so the refresh sees the cleared logo.
        entry.logoFile = null;

        ChannelRepository channelRepository = Dispatcher.updateTask;
        channelRepository.refreshScheduler.start();

        // Removes the stored path to match the cleared logo file name.
        this.channel.putAttribute("if", null);
        ItemMenu.buildMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
        return T4.j_2.a;
    }
}
