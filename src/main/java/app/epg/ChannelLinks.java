package app.epg;

import java.util.List;

import app.epg.model.Channel;

/** ChannelFolder.getGroupAlternatives under the name the category reorder calls. */
public final class ChannelLinks {

    private ChannelLinks() {
    }

    /** The channel's fold group when it has two or more members, else null. */
    public static List linkedChannels(Channel channel) {
        return ChannelFolder.getGroupAlternatives(channel);
    }
}
