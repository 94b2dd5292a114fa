/*
 * Walks the programmes that ArchiveCache.collectEntries returns for a channel and hands each one
 * not airing now to a consumer as an EpgRecord. The walk returns 2 as soon as the consumer answers
 * 2, and returns 1 once the entries run out. These are the same 1/2 codes that QueueOfferAction
 * returns.
 */
package app.epg;

import java.util.Iterator;

import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import kotlin.jvm.functions.Function1;
import epg2.EpgRecord;

public final class ChannelFilterAction implements Function1 {
    public final boolean flag;

    public final Function1 consumer;

    public ChannelFilterAction(boolean flag, Function1 consumer) {
        this.flag = flag;
        this.consumer = consumer;
    }


    @Override
    public final Object invoke(Object input) {
        Channel channel = (Channel) input;

        ArchiveCache archiveCache = ArchiveCache.INSTANCE;
        int result = 2;
        // flag is passed through unchanged, and the third argument is fixed at 2.
        Iterator iterator = ArchiveCache.collectEntries(channel, this.flag, 2).iterator();

        while (true) {
            if (iterator.hasNext()) {
                TvProgram entry = (TvProgram) iterator.next();

                long startMs = entry.getStartMs();
                long endMs = entry.getEndMs();
                // The clock is read again for each entry and shifted by AppGlobals.timeOffset.
                // Both bounds are inclusive, so a programme running from 1000 to 2000 ms is
                // skipped when now is 2000.
                long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                // programmes airing right now are skipped
                if (startMs <= now && now <= endMs) {
                    continue;
                }

                EpgRecord epgEvent = entry.toEpgEvent();
                // Any answer other than 2 moves on to the next entry; an answer of 2 falls through
                // to the return and ends the walk early.
                if (((Number) consumer.invoke(epgEvent)).intValue() != 2) {
                    continue;
                }
            } else {
                // Reached only when every entry was skipped or accepted; a channel with no entries
                // returns 1 at once.
                result = 1;
            }
            return result;
        }
    }
}
