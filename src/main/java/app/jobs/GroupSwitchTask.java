package app.jobs;


import app.core.AppGlobals;
import app.dialog.LoadingDialog;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.guide2.GuidePresenter;
import app.guide2.ProgramSelectTask;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 11: switches the guide to another group. The group's channels are fetched, then
 * ProgramSelectTask applies the group and selects the channel on the main handler.
 */
public final class GroupSwitchTask implements Function0 {
    public final ChannelGroup group;
    public final LoadingDialog loading;
    public final GuidePresenter presenter;
    public final Channel channel;
    public final int kind;

    public GroupSwitchTask(ChannelGroup group, LoadingDialog loading, GuidePresenter presenter, Channel channel, int kind) {
        this.group = group;
        this.loading = loading;
        this.presenter = presenter;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 11) {
            throw new IllegalStateException("GroupSwitchTask kind " + kind);
        }
        // Same query as the guide's first load of its group.
        List channels = ChannelRepository2.getChannels(Dispatcher.fetchTask, group, false, false, false, false, 62);
        AppGlobals.mainHandler.getValue().post(new ProgramSelectTask(loading, group, presenter, channels, channel));
        return Unit.INSTANCE;
    }
}
