package app.programs;

import app.epg.ChannelRepository2;
import app.epg.model.Channel;
import app.epg.model.TvProgram;

/** Programme lookups of the search filters, done by the channel repository. */
public final class ProgramLookup {
    private ProgramLookup() {
    }

    /** ChannelRepository2.getCurrentProgram: the channel's programme at the (shifted) time. */
    public static TvProgram findProgram(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return ChannelRepository2.getCurrentProgram(repository, channel, archive, offset, mask);
    }
}
