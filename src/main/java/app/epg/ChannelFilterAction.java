package app.epg;

import java.util.Iterator;

import app.common.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.functions.Consumer;
import epg2.EpgRecord;

/**
 * Passes each programme of a channel to the consumer. Returns 2 as soon as the consumer returns 2,
 * or 1 once all are seen.
 */
public final class ChannelFilterAction implements Consumer {
    public final boolean flag;

    public final Consumer consumer;

    public ChannelFilterAction(boolean flag, Consumer consumer) {
        this.flag = flag;
        this.consumer = consumer;
    }


    @Override
    public final Object accept(Object input) {
        Channel channel = (Channel) input;

        ArchiveCache archiveCache = ArchiveCache.INSTANCE;
        int result = 2;
        Iterator iterator = ArchiveCache.collectEntries(channel, this.flag, 2).iterator();

        while (true) {
            if (iterator.hasNext()) {
                TvProgram entry = (TvProgram) iterator.next();

                long startMs = entry.getStartMs();
                long endMs = entry.getEndMs();
                // The clock is read again for each programme and shifted by the app's time offset.
                long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                // programmes airing right now are skipped
                if (startMs <= now && now <= endMs) {
                    continue;
                }

                EpgRecord epgEvent = entry.toEpgEvent();
                // Any result other than 2 moves on to the next programme.
                if (((Number) consumer.accept(epgEvent)).intValue() != 2) {
                    continue;
                }
            } else {
                result = 1;
            }
            return result;
        }
    }
}
