package app.epg;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;

/** ChannelRepository2.setChannel under the name the media item menu calls. */
public final class TaskQueue {

    private TaskQueue() {
    }

    public static void enqueue(ChannelRepository2 repository, ChannelGroup group, Channel channel, boolean hidden, int mask) {
        ChannelRepository2.setChannel(repository, group, channel, hidden, mask);
    }
}
