package app.epg;

import epg2.EpgRecord;
import kotlin.Pair;
import kotlin.Triple;

import app.playlist3.VodItem;
import app.epg.model.TvProgram;

/** The watch history under the name EpgEvents records to; see WatchHistoryUtils. */
public final class PlaybackHistory {

    private PlaybackHistory() {
    }

    /** WatchHistoryUtils.markLastWatched: the last live channel, archive programme or VOD item. */
    public static void recordChannel(Pair pair, Triple triple, VodItem vodItem, int mask) {
        WatchHistoryUtils.markLastWatched(pair, triple, vodItem, mask);
    }

    /** WatchHistoryUtils.postItem: a watched position in seconds. */
    public static void recordProgram(VodItem vodItem, EpgRecord epgRecord, TvProgram tvProgram, Integer seconds, int mask) {
        WatchHistoryUtils.postItem(vodItem, epgRecord, tvProgram, seconds, mask);
    }
}
