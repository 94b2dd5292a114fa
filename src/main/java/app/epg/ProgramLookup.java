/*
 * Forwards all five arguments, including the archive flag, offset and mask, unchanged to
 * ChannelRepository2.findProgram and returns its programme without checks of its own.
 */
package app.epg;

import app.epg.model.Channel;
import app.epg.model.TvProgram;

/** ChannelRepository2.findProgram under the name the playback starter calls. */
public final class ProgramLookup {

    private ProgramLookup() {
    }

    public static TvProgram findProgram(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return ChannelRepository2.findProgram(repository, channel, archive, offset, mask);
    }
}
