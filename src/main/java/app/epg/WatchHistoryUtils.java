/*
 * Reads and writes watch history for VOD items and EPG programmes. buildKey turns an item into the
 * string that findPosition matches against each saved entry's title. getWatchedItems caches the
 * saved list from DbCache in cachedWatched, then filters it by kind, active playlist and existing
 * channel. markLastWatched stores the last live or archive channel as a LastWatched record, and it
 * and postItem hand updates to a BackgroundTask through AppGlobals.runAsync. In the masked
 * methods, each set mask bit nulls the matching argument before use.
 */
package app.epg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.cast.PlaylistStore;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.menu.Settings2;
import app.playlist2.BackgroundTask;
import app.playlist3.VodItem;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.storage.WatchedPayload;
import epg2.EpgRecord;

public final class WatchHistoryUtils {
    /**
     * This is null until getWatchedItems loads a list. It is volatile so other threads see the
     * loaded list, though concurrent first calls may each read DbCache.
     */
    public static volatile List<WatchedPayload.WatchedItem> cachedWatched;

    /**
     * Keys come from the VOD item, else the EPG record, else the TV program, in that order; the
     * result is null when all three are null.
     */
    public static String buildKey(VodItem vodItem, EpgRecord epgRecord, TvProgram tvProgram) {
        String titlePart = "";
        if (vodItem != null) {
            // Part numbers of zero or below are left out. Path "p", season 1, episode 2, part 0
            // and title "Pilot" give "p[1/2/pilot]", while part 3 gives "p[1/2/3/pilot]".
            if (vodItem.info.partNumber <= 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(vodItem.getPath());
                sb.append("[");
                sb.append(vodItem.info.seasonNumber);
                sb.append("/");
                sb.append(vodItem.info.episodeNumber);
                sb.append("/");
                String episodeTitle = vodItem.info.episodeTitle;
                // A null or empty episode title leaves titlePart as "", giving a key that ends in
                // "/]".
                if (episodeTitle != null && episodeTitle.length() != 0) {
                    titlePart = episodeTitle.toLowerCase(Locale.getDefault());
                }
                sb.append(titlePart);
                sb.append("]");
                return sb.toString();
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append(vodItem.getPath());
            sb2.append("[");
            sb2.append(vodItem.info.seasonNumber);
            sb2.append("/");
            sb2.append(vodItem.info.episodeNumber);
            sb2.append("/");
            sb2.append(vodItem.info.partNumber);
            sb2.append("/");
            String episodeTitle2 = vodItem.info.episodeTitle;
            if (episodeTitle2 != null && episodeTitle2.length() != 0) {
                titlePart = episodeTitle2.toLowerCase(Locale.getDefault());
            }
            sb2.append(titlePart);
            sb2.append("]");
            return sb2.toString();
        } else if (epgRecord != null) {
            return epgRecord.separator + "/" + epgRecord.startTime;
        } else if (tvProgram == null) {
            return null;
        } else {
            long startMs = tvProgram.getStartMs();
            return tvProgram.channelKey + "/" + startMs;
        }
    }

    /**
     * A null kinds list disables the kind filter. With no stored list, the result is the shared
     * EmptyList.INSTANCE rather than a new list.
     */
    public static List getWatchedItems(List kinds) {
        List<WatchedPayload.WatchedItem> items = cachedWatched;
        // A null result from DbCache leaves cachedWatched null, so the next call tries the load
        // again.
        if (items == null) {
            CacheRecord loadRecord = DbCache.loadRecord(CacheRequest.Watched, null);
            WatchedPayload watchedPayload = loadRecord != null ? (WatchedPayload) loadRecord.payload : null;
            List<WatchedPayload.WatchedItem> loadedItems = watchedPayload != null ? watchedPayload.items : null;
            cachedWatched = loadedItems;
            items = loadedItems;
        }
        List result = items != null ? new ArrayList() : EmptyList.INSTANCE;
        if (items != null) {
            for (WatchedPayload.WatchedItem watchedItem : items) {
                if (kinds != null && !kinds.contains(watchedItem.kind)) {
                    continue;
                }
                // A non-zero duration is matched against each active PlaylistStore entry id, and
                // the item is dropped when none matches; a zero value skips this check.
                if (watchedItem.duration != 0) {
                    // skip items whose playlist is no longer active
                    PlaylistStore.Entry match = null;
                    for (PlaylistStore.Entry entry : PlaylistStore.activeEntries) {
                        if (entry.id == watchedItem.duration) {
                            match = entry;
                            break;
                        }
                    }
                    if (match == null) {
                        continue;
                    }
                }
                byte kind = watchedItem.kind;
                // Kinds 1 and 2 are kept only when ChannelRepository2 finds the program's
                // channelId under Dispatcher.fetchTask; every other kind passes.
                if ((kind != 1 && kind != 2) || ChannelRepository2.findChannel(Dispatcher.fetchTask, watchedItem.program.channelId) != null) {
                    result.add(watchedItem);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Mask bits 1, 2 and 4 null pair2, triple and vodItem. The first non-null of them, in that
     * order, decides what is stored, so mask 1 with all three set records the archive triple.
     */
    public static void markLastWatched(Pair pair2, Triple triple, VodItem vodItem, int mask) {
        if ((mask & 1) != 0) {
            pair2 = null;
        }
        if ((mask & 2) != 0) {
            triple = null;
        }
        if ((mask & 4) != 0) {
            vodItem = null;
        }
        RowFormatter rowFormatter = new RowFormatter(6);
        if (pair2 != null) {
            Channel channel = (Channel) pair2.getFirst();
            // Adult-locked channels are not recorded while usage is not unlocked; the method
            // returns before storing anything.
            if (channel.isAdultLocked() && !Settings2.Usage.isUnlocked()) {
                return;
            }
            HashMap hashMap2 = new HashMap();
            hashMap2.put("type", "live");
            hashMap2.put("channel", channel.searchKey);
            ChannelGroup channelGroup = (ChannelGroup) pair2.getSecond();
            if (channelGroup != null) {
                hashMap2.put("category", channelGroup.key);
            }
            DbCache.storeRecord(CacheRequest.LastWatched, new CacheRecord(null, hashMap2, null, 11), null);
            rowFormatter.invoke(channel);
            return;
        }
        if (triple != null) {
            Channel channel2 = (Channel) triple.getFirst();
            if (channel2.isAdultLocked() && !Settings2.Usage.isUnlocked()) {
                return;
            }
            HashMap hashMap3 = new HashMap();
            hashMap3.put("type", "archive");
            hashMap3.put("channel", channel2.searchKey);
            ChannelGroup channelGroup2 = (ChannelGroup) triple.getSecond();
            if (channelGroup2 != null) {
                hashMap3.put("category", channelGroup2.key);
            }
            EpgRecord record = (EpgRecord) triple.getThird();
            DbCache.storeRecord(CacheRequest.LastWatched, new CacheRecord(record, hashMap3, null, 9), null);
            // Mask 13 (8+4+1) nulls vodItem, tvProgram and num, so only the EpgRecord reaches
            // postItem.
            postItem(null, record, null, null, 13);
            rowFormatter.invoke(channel2);
            return;
        }
        // The VOD path stores no LastWatched record; mask 14 (8+4+2) keeps only vodItem for
        // postItem.
        if (vodItem != null) {
            postItem(vodItem, null, null, null, 14);
        }
    }

    /**
     * Mask bits 1, 2, 4 and 8 null vodItem, epgRecord, tvProgram and num. The remaining values go
     * to a BackgroundTask handed to AppGlobals.runAsync.
     */
    public static void postItem(VodItem vodItem, EpgRecord epgRecord, TvProgram tvProgram, Integer num, int mask) {
        if ((mask & 1) != 0) {
            vodItem = null;
        }
        if ((mask & 2) != 0) {
            epgRecord = null;
        }
        if ((mask & 4) != 0) {
            tvProgram = null;
        }
        if ((mask & 8) != 0) {
            num = null;
        }
        AppGlobals.runAsync(new BackgroundTask(vodItem, epgRecord, tvProgram, num, 3));
    }

    /**
     * Returns the channel value of the first unfiltered watched item whose title equals buildKey's
     * result. It returns null when no key can be built or nothing matches; mask bits 1 and 2 null
     * vodItem and epgRecord.
     */
    public static Integer findPosition(VodItem vodItem, EpgRecord epgRecord, int mask) {
        if ((mask & 1) != 0) {
            vodItem = null;
        }
        if ((mask & 2) != 0) {
            epgRecord = null;
        }
        String key = buildKey(vodItem, epgRecord, null);
        if (key != null) {
            for (Object next : getWatchedItems(null)) {
                WatchedPayload.WatchedItem watchedItem = (WatchedPayload.WatchedItem) next;
                if (Intrinsics.areEqual(watchedItem.title, key)) {
                    return watchedItem.channel;
                }
            }
        }
        return null;
    }

    /** postItem under the name the VOD player saves its position by. */
    public static void saveProgress(VodItem vodItem, EpgRecord epgRecord, TvProgram tvProgram, Integer seconds, int mask) {
        postItem(vodItem, epgRecord, tvProgram, seconds, mask);
    }

    /** markLastWatched under the name the VOD player calls on start. */
    public static void markStarted(Pair pair2, Triple triple, VodItem vodItem, int mask) {
        markLastWatched(pair2, triple, vodItem, mask);
    }

    /** findPosition under the name the error report reads it by: the saved position in seconds. */
    public static Integer getWatchedSeconds(VodItem vodItem, EpgRecord epgRecord, int mask) {
        return findPosition(vodItem, epgRecord, mask);
    }
}
