/*
 * Fetches channels for a list of playlist entries one at a time, pausing between requests, and
 * adds each non-null result to a shared CopyOnWriteArrayList. Because it calls Thread.sleep, it
 * blocks the invoking thread for the whole run.
 */
package app.channels.sync;

import app.cast.PlaylistStore;
import app.epg.model.Channel;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RateLimitedLoader implements Function1 {
    public final ChannelUpdater updater;
    /**
     * The caller reads the collected pairs from this shared list; copy-on-write lets it read while
     * this loop adds.
     */
    public final CopyOnWriteArrayList<Pair<Integer, List<Channel>>> results;

    public RateLimitedLoader(ChannelUpdater channelUpdater, CopyOnWriteArrayList<Pair<Integer, List<Channel>>> results) {
        this.updater = channelUpdater;
        this.results = results;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            Iterator it2 = ((List) value).iterator();
            int index = 0;
            while (it2.hasNext()) {
                Object next = it2.next();
                int nextIndex = index + 1;
                // index can only be negative after int overflow, and the Kotlin helper then
                // throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                PlaylistStore.Entry entry = (PlaylistStore.Entry) next;
                if (index > 0) {
                    // Waits 1 s plus 0.5 s for every entry already requested.
                    double baseSeconds = Integer.valueOf(1).doubleValue();
                    double millis = 1000L;
                    // Example: before the third entry (index 2) the pause is 1000 + 2 × 0.5 × 1000
                    // = 2000 ms. The first entry is fetched with no delay.
                    Thread.sleep((long) (baseSeconds * millis) + (long) (index * 0.5 * millis));
                }
                Pair<Integer, List<Channel>> fetchChannels = this.updater.fetchChannels(entry);
                // Entries whose fetch returns null are skipped, so the results list may hold fewer
                // pairs than there were entries.
                if (fetchChannels != null) {
                    this.results.add(fetchChannels);
                }
                index = nextIndex;
            }
            return null;
        } catch (Throwable throwable) {
            // InterruptedException from sleep and any other throwable pass through unchanged.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
