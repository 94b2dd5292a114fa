/*
 * Converts each EpgRecord to a TvProgram and offers it to a bounded queue when its type matches.
 * Returns 1 for a skipped or queued entry, and returns 2 only when the queue is full, which is the
 * value ChannelFilterAction stops on.
 */
package app.epg;

import java.util.concurrent.ArrayBlockingQueue;

import app.epg.model.TvProgram;
import kotlin.jvm.functions.Function1;
import epg2.EpgRecord;

public final class QueueOfferAction implements Function1 {
    public final ArrayBlockingQueue queue;

    public final int type;

    public QueueOfferAction(ArrayBlockingQueue queue, int type) {
        this.queue = queue;
        this.type = type;
    }


    @Override
    public final Object invoke(Object input) {
        EpgRecord record = (EpgRecord) input;
        ArrayBlockingQueue queue = this.queue;

        TvProgram entry = new TvProgram(record);
        TvProgram e = entry.type == this.type ? entry : null;
        Object result;

        // offer does not block; on a full ArrayBlockingQueue it returns false, which yields 2.
        if (e == null || queue.offer(e)) {
            result = 1;
        } else {
            result = 2;
        }

        return result;
    }
}
