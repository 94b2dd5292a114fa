/*
 * Action behind the reset item, which FileListMenuTask adds only while the channel has a logo
 * file: invoke clears the entry's logo and icon name, starts the repository refresh, sets
 * attribute "if" to null and reopens the channel's main menu.
 */
package app.actions;

import android.app.Activity;

import app.dialog.ActionSheet;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetTitleAction implements Function0 {

    public final Channel channel;
    public final Activity activity;
    public final Function0<Unit> onSuccess;
    public final Function1<Channel, Unit> onSelect;
    public final Function1<ActionSheet, Unit> onBuild;

    public ResetTitleAction(Channel channel,
                            Activity activity,
                            Function0<Unit> onSuccess,
                            Function1<? super Channel, Unit> onSelect,
                            Function1<? super ActionSheet, Unit> onBuild) {
        this.channel = channel;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onSelect = (Function1<Channel, Unit>) onSelect;
        this.onBuild = (Function1<ActionSheet, Unit>) onBuild;
    }

    @Override
    public final Object invoke() {
        ChannelInfo entry = this.channel.getChannelEntry();
        // logoFile is cleared first and iconName copies it, so both end up null.
        entry.logoFile = null;
        entry.iconName = entry.logoFile;

        ChannelRepository channelRepository = Dispatcher.updateTask;
        channelRepository.refreshScheduler.start();

        this.channel.putAttribute("if", null);
        // Rebuilt with the same callbacks, so the user returns to the channel's main menu.
        ItemMenu.buildMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
        return Unit.INSTANCE;
    }
}
