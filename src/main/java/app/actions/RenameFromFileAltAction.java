/*
 * Action behind each entry of FileListMenuTask's full file list; invoke does the same work as
 * RenameFromFileAction: the file name becomes the entry's logo and icon name, the repository
 * refresh starts, the full path goes under attribute "if" and the channel's main menu is rebuilt
 * with the same callbacks.
 */
package app.actions;

import android.app.Activity;

import java.io.File;

import app.dialog.ActionSheet;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RenameFromFileAltAction implements Function0 {

    public final Channel channel;

    public final File file;
    public final Activity activity;
    public final Function0<Unit> onSuccess;
    public final Function1<Channel, Unit> onSelect;
    public final Function1<ActionSheet, Unit> onBuild;

    public RenameFromFileAltAction(Channel channel, File file, Activity activity, Function0<Unit> onSuccess,
                                   Function1<? super Channel, Unit> onSelect, Function1<? super ActionSheet, Unit> onBuild) {
        this.channel = channel;
        this.file = file;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onSelect = (Function1<Channel, Unit>) onSelect;
        this.onBuild = (Function1<ActionSheet, Unit>) onBuild;
    }

    @Override
    public final Object invoke() {
        Channel channel = this.channel;
        ChannelInfo channelEntry = channel.getChannelEntry();

        File file = this.file;
        // Name only, without the directory; iconName mirrors it.
        channelEntry.logoFile = file.getName();
        channelEntry.iconName = channelEntry.logoFile;

        ChannelRepository channelRepository = Dispatcher.updateTask;
        // The refresh starts only after both entry fields hold the new name.
        channelRepository.refreshScheduler.start();

        // The path is stored after the refresh is started, then the menu reopens.
        this.channel.putAttribute("if", file.getPath());
        ItemMenu.buildMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);

        return Unit.INSTANCE;
    }
}
