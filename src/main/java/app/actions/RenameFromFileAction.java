/*
 * Action behind a ranked item in FileListMenuTask: invoke makes the chosen file the channel's
 * logo, starts the repository refresh, stores the file's path on the channel and reopens the
 * channel's main menu.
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

public final class RenameFromFileAction implements Function0 {

    public final Channel channel;
    public final File file;
    public final Activity activity;
    public final Function0<Unit> onSuccess;
    public final Function1<Channel, Unit> onSelect;
    public final Function1<ActionSheet, Unit> onBuild;

    public RenameFromFileAction(Channel channel,
                                File target,
                                Activity activity,
                                Function0<Unit> onSuccess,
                                Function1<? super Channel, Unit> onSelect,
                                Function1<? super ActionSheet, Unit> onBuild) {
        this.channel = channel;
        this.file = target;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onSelect = (Function1<Channel, Unit>) onSelect;
        this.onBuild = (Function1<ActionSheet, Unit>) onBuild;
    }

    @Override
    public final Object invoke() {
        ChannelInfo channel = this.channel.getChannelEntry();

        File file = this.file;
        // Only the bare file name goes into the entry, and iconName is set to the same value.
        channel.logoFile = file.getName();
        channel.iconName = channel.logoFile;

        ChannelRepository channelRepository = Dispatcher.updateTask;
        channelRepository.refreshScheduler.start();

        // The full path, directory included, goes under the attribute key "if"; ResetTitleAction
        // sets the same key to null.
        this.channel.putAttribute("if", file.getPath());
        // The menu is rebuilt with the original callbacks, returning the user to the channel's
        // main menu.
        ItemMenu.buildMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
        return Unit.INSTANCE;
    }
}
