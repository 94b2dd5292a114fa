package app.tasks;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import kotlin.jvm.functions.Function2;

/**
 * The group a channel is opened in. Kind 5 (the start channel) takes the given group, or the group
 * of the given category key (as a last-watched record keeps it), or else the channel's own group.
 */
public final class ChannelSourceProvider implements Function2 {
    public final int kind;

    public ChannelSourceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object channel, Object group) {
        if (group instanceof String) {
            group = ChannelRepository2.findGroup(Dispatcher.fetchTask, (String) group, null, 2);
        }
        return group != null ? (ChannelGroup) group : ((Channel) channel).group;
    }
}
