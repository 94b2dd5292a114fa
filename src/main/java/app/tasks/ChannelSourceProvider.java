package app.tasks;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import kotlin.jvm.functions.Function2;

/**
 * The group a channel is opened in. Kind 5 (the start channel) takes the given group, or the
 * channel's own group when none is given.
 */
public final class ChannelSourceProvider implements Function2 {
    public final int kind;

    public ChannelSourceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object channel, Object group) {
        return group != null ? (ChannelGroup) group : ((Channel) channel).group;
    }
}
