package app.actions;

import android.app.Activity;

import java.io.File;

import app.dialog.ActionSheet;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.Dispatcher;
import app.epg.model.Channel;

/**
 * Applies a file from the ranked matches as the channel logo, then reopens the channel menu.
 */
public final class RenameFromFileAction implements f5.a_2 {

    public final Channel channel;
    public final File file;
    public final Activity activity;
    public final f5.a_2<T4.j_2> onSuccess;
    public final f5.l_2<Channel, T4.j_2> onSelect;
    public final f5.l_2<ActionSheet, T4.j_2> onBuild;

    public RenameFromFileAction(Channel channel,
                                File target,
                                Activity activity,
                                f5.a_2<T4.j_2> onSuccess,
                                f5.l_2<? super Channel, T4.j_2> onSelect,
                                f5.l_2<? super ActionSheet, T4.j_2> onBuild) {
        this.channel = channel;
        this.file = target;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onSelect = (f5.l_2<Channel, T4.j_2>) onSelect;
        this.onBuild = (f5.l_2<ActionSheet, T4.j_2>) onBuild;
    }

    @Override
    public final Object c() {
        ChannelInfo channel = this.channel.getChannelEntry();

        File file = this.file;
        // The entry keeps only the bare file name. The full path goes into the "if" attribute
        // below, and a null file fails here.
        channel.logoFile = file.getName();

        // The refresh starts after the entry changes so it picks up the new name.
        ChannelRepository channelRepository = Dispatcher.updateTask;
        channelRepository.refreshScheduler.start();

        this.channel.putAttribute("if", file.getPath());
        ItemMenu.buildMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
        return T4.j_2.a;
    }
}
