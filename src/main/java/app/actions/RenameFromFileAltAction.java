package app.actions;

import android.app.Activity;

import java.io.File;

import app.dialog.ActionSheet;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.Dispatcher;
import app.epg.model.Channel;

/**
 * Same effect as RenameFromFileAction, used for entries in the full, unranked file list.
 */
public final class RenameFromFileAltAction implements f5.a_2 {

    public final Channel channel;

    public final File file;
    public final Activity activity;
    public final f5.a_2<T4.j_2> onSuccess;
    public final f5.l_2<Channel, T4.j_2> onSelect;
    public final f5.l_2<ActionSheet, T4.j_2> onBuild;

    public RenameFromFileAltAction(Channel channel, File file, Activity activity, f5.a_2<T4.j_2> onSuccess,
                                   f5.l_2<? super Channel, T4.j_2> onSelect, f5.l_2<? super ActionSheet, T4.j_2> onBuild) {
        this.channel = channel;
        this.file = file;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onSelect = (f5.l_2<Channel, T4.j_2>) onSelect;
        this.onBuild = (f5.l_2<ActionSheet, T4.j_2>) onBuild;
    }

    @Override
    public final Object c() {
        Channel channel = this.channel;
        ChannelInfo channelEntry = channel.getChannelEntry();

        File file = this.file;
        // The bare name goes on the entry and the full path into "if". Both must change together.
        channelEntry.logoFile = file.getName();

        ChannelRepository channelRepository = Dispatcher.updateTask;
        channelRepository.refreshScheduler.start();

        this.channel.putAttribute("if", file.getPath());
        // Reopening the menu makes the new logo visible at once.
        ItemMenu.buildMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);

        return T4.j_2.a;
    }
}
