package app.data;

import app.epg.ChannelRepository2;
import app.epg.model.Channel;
import app.epg.model.TvProgram;

/** Channel look-ups under the names the description loader uses; ChannelRepository2 does the work. */
public final class ChannelStore {
    private ChannelStore() {
    }

    public static TvProgram programAt(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return ChannelRepository2.findCurrentProgram(repository, channel, archive, offset, mask);
    }

    public static Channel findChannel(ChannelRepository2 repository, String key) {
        return ChannelRepository2.findChannel(repository, key);
    }
}
