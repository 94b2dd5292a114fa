package app.data;

import app.epg.EpgLoader;
import app.epg.model.Channel;
import epg2.EpgRecord;

import java.util.List;

/** The programme guide's look-ups under the names the description loader uses; EpgLoader does the work. */
public final class ProgramStore {
    public final EpgLoader loader;

    public ProgramStore(EpgLoader loader) {
        this.loader = loader;
    }

    /** At most count of the latest programmes up to the given time. */
    public final List<EpgRecord> nextPrograms(Channel channel, int count, long until) {
        return loader.getRecentPrograms(channel, count, until);
    }

    public static List programsInRange(ProgramStore store, Channel channel, long from, long to, int limit, boolean overlap, int mask) {
        return EpgLoader.listPrograms(store.loader, channel, from, to, limit, overlap, mask);
    }

    /** The guide record of the channel's programme on air at the given time, or null. */
    public static EpgRecord findDetails(long at, Channel channel) {
        return EpgLoader.findProgramNow(at, channel);
    }
}
