/*
 * Answers EPG queries for channels and schedules the periodic guide refresh. A lookup first reads
 * the channel's own tagged records. If there are none, it queries the EPG cache by the channel's
 * search key, and then by the keys of its group alternatives. It then filters the records by a
 * time window. listPrograms and lookupProgram hold this logic, and the other query methods wrap
 * them. setMarkers rewrites the channels' time-zone offsets, readCacheSettings parses the cache
 * preference, and both start and stop schedule the refresh through the inherited schedule2.
 */
package app.epg;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.epg2.EpgLoadState;
import app.menu.Settings2;
import app.nullvalue.Collections2;
import app.refresh.RefreshAction;
import app.tasks.ActionTask;
import app.tasks.MenuActionLambda;
import app.text.TextSplitter;
import app.upnp.StringUtils;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class EpgLoader extends DelayedTaskRunner {

    /**
     * Cache preference values: days and hours as stored, and the time-to-live converted from
     * seconds to milliseconds.
     */
    public static final class CacheSettings {
        public final int cacheDays;
        public final int cacheHours;
        public final long cacheTtlMs;

        public CacheSettings(long cacheTtlMs, int cacheDays, int cacheHours) {
            this.cacheDays = cacheDays;
            this.cacheHours = cacheHours;
            this.cacheTtlMs = cacheTtlMs;
        }
    }

    @Override
    public final void start() {
        scheduleRefresh();
    }

    @Override
    public final void stop() {
        scheduleRefresh();
    }

    /**
     * Sets each listed channel's time-zone offset to value, where null or 0 both mean no offset,
     * and copies it into timeShift. Channels already at that offset are left alone. Each changed
     * channel fires a channel-store change and goes into a map together with its previous offset.
     */
    public static void setMarkers(Integer value, List<Channel> channels) {
        HashMap m = new HashMap();
        for (Channel channel : channels) {
            ChannelInfo info = channel.getChannelEntry();
            int i = 0;
            if (info.timeZone != null) {
                i = info.timeZone.intValue();
            }
            // No offset is wanted and none is set, so there is nothing to change.
            if (value == null && i == 0) {
                continue;
            }
            if (value != null) {
                // The same offset is already set. For value 0 this also skips channels with no
                // offset, because a null offset reads as 0.
                if (i == value.intValue()) {
                    continue;
                }
            }
            Integer valueOf = null;
            // A value of 0 is stored as null, so "no offset" has only one form. Value 0 on a
            // channel at +2 sets timeZone to null and records 2 as the old offset.
            if (!(value == null || value.intValue() == 0)) {
                valueOf = value;
            }
            info.timeZone = valueOf;
            info.timeShift = info.timeZone;
            Dispatcher.channelStore.changes.notifyChanged();
            m.put(channel, Integer.valueOf(i));
        }
        // Posts one ActionTask for the whole batch, carrying the map of previous offsets and the
        // new value.
        if (!m.isEmpty()) {
            AppGlobals.post(new ActionTask(m, 4, value));
        }
    }

    public static EpgRecord findProgramNow(long l, Channel channel) {
        // Returns the program running at time l, or null for a null channel or a channel with an
        // "ext" attribute.
        if (channel != null && channel.getAttribute("ext") == null) {
            return lookupProgram(channel, l, false);
        }
        return null;
    }

    public static EpgRecord findProgramAt(Channel channel, long l, boolean z) {
        // Uses the same guard as findProgramNow. With z set to true, it returns the next program
        // after l instead of the one running at l.
        if (channel != null && channel.getAttribute("ext") == null) {
            return lookupProgram(channel, l, z);
        }
        return null;
    }

    public static CacheSettings readCacheSettings() {
        // Preference "92" holds slash-separated numbers. If trimToNull gives null, there are no
        // settings and null is returned.
        String value = StringUtils.trimToNull(PreferenceStore.getString("92", null));
        if (value == null) {
            return null;
        }
        List parts = TextSplitter.split(value, new char[]{'/'}, 0, 6);
        // Only parts 0, 2 and 3 are read; part 1 is ignored. For "2/x/6/30" this gives 2 days, 6
        // hours and 30,000 ms. A used part that is not a number makes parseInt throw
        // NumberFormatException.
        String days = (String) parts.get(0);
        String hours = (String) parts.get(2);
        String ttlSeconds = (String) parts.get(3);
        int cacheDays = Integer.parseInt(days);
        int cacheHours = Integer.parseInt(hours);
        // Multiplying by 1000L widens the value to long before the product, so a large second
        // count does not overflow int.
        long cacheTtlMs = Integer.parseInt(ttlSeconds) * 1000L;
        return new CacheSettings(cacheTtlMs, cacheDays, cacheHours);
    }

    // Bit 8 of the mask lifts the limit, bit 16 turns off the overlap match.
    public static List listPrograms(EpgLoader epgLoader, Channel channel, long l, long l2, int i, boolean z, int i2) {
        int limit = (i2 & 8) != 0 ? Integer.MAX_VALUE : i;
        if ((i2 & 16) != 0) {
            z = false;
        }
        // The channel's own records are used whenever it has any, even if none fall inside the
        // window. The cache is queried only when it has none.
        List records = channel.tags;
        if (records == null || records.isEmpty()) {
            records = Collections2.epgCache.queryRecords(l, l2, channel.searchKey);
        }
        if (records.isEmpty()) {
            // Alternatives are tried in order until one returns records. The channel itself is
            // skipped, and once records are found no later alternative is queried.
            Iterable alternatives = ChannelFolder.getGroupAlternatives(channel);
            if (alternatives != null) {
                for (Channel channel2 : (Iterable<Channel>) alternatives) {
                    if (records.isEmpty() && !channel.equals(channel2)) {
                        records = Collections2.epgCache.queryRecords(l, l2, channel2.searchKey);
                    }
                }
            }
        }
        final ArrayList list = new ArrayList();
        for (EpgRecord epgRecord : (List<EpgRecord>) records) {
            // The overlap match keeps any record running at some point in [l, l2), so for a
            // 10:00–12:00 window a 9:30–10:30 record is kept. Otherwise only records starting at
            // or after l and stopping before l2 are kept, so that record is dropped, as is one
            // stopping exactly at l2.
            if (z) {
                if (epgRecord.startTime >= l2 || epgRecord.stopTime <= l) {
                    continue;
                }
            } else {
                if (epgRecord.startTime < l || epgRecord.stopTime >= l2) {
                    continue;
                }
            }
            list.add(epgRecord);
        }
        // The limit applies after filtering and keeps the first records in list order.
        return CollectionsKt.take(list, limit);
    }

    public static EpgRecord lookupProgram(Channel channel, long l, boolean z) {
        // Records are queried for a ten hour window, behind the time unless looking ahead.
        long l2 = z ? l : l - 36000000L;
        List list = channel.tags;
        if (list == null || list.isEmpty()) {
            list = Collections2.epgCache.queryRecords(l2, l2 + 36000000L, channel.searchKey);
        }
        if (list.isEmpty()) {
            Iterable alternatives = ChannelFolder.getGroupAlternatives(channel);
            if (alternatives != null) {
                for (Channel channel2 : (Iterable<Channel>) alternatives) {
                    if (list.isEmpty() && !channel.equals(channel2)) {
                        list = Collections2.epgCache.queryRecords(l2, l2 + 36000000L, channel2.searchKey);
                    }
                }
            }
        }
        // Returns the first match in list order. Looking ahead, that is the first record starting
        // strictly after l. Otherwise it is the first record with start ≤ l < stop, so a program
        // ending exactly at l does not count. No match gives null.
        for (EpgRecord epgRecord : (List<EpgRecord>) list) {
            if (z) {
                if (epgRecord.startTime <= l) {
                    continue;
                }
            } else {
                if (epgRecord.startTime > l || epgRecord.stopTime <= l) {
                    continue;
                }
            }
            return epgRecord;
        }
        return null;
    }

    /**
     * Returns the state already held by AppState.loadingState. Only when none is held does it
     * create a new state, store it and post a MenuActionLambda, after 500 ms when eager and 1 ms
     * otherwise. A later call's eager flag is ignored while a state exists.
     * MutableLiveData.setValue must run on the main thread, so this method must too.
     */
    public static EpgLoadState getRefreshState(boolean eager) {
        MutableLiveData<EpgLoadState> loadingState = AppState.loadingState;
        EpgLoadState v = loadingState.getValue();
        if (v != null) {
            return v;
        }
        EpgLoadState value = new EpgLoadState(eager);
        loadingState.setValue(value);
        final long delay = Integer.valueOf(eager ? 500 : 1).longValue();
        AppGlobals.postDelayed(delay, new MenuActionLambda(eager, value, 2));
        return value;
    }

    /**
     * Builds a placeholder program spanning one unit around time l. Its name is the no_program
     * string when ShowNoEPG is on (default true), and a single space otherwise.
     */
    public static TvProgram createPlaceholder(long l, Channel channel) {
        Integer hours = 1;
        String name;
        if (Settings2.ShowNoEPG.getBoolean(true)) {
            Context context = BaseApplication.appContext;
            name = context.getString(R.string.no_program);
        } else {
            name = " ";
        }
        // With unit U = unitMillis(1), the start is l rounded down to a multiple of U and the end
        // is one U later, both converted from milliseconds to seconds. For example, l = 2.5U gives
        // 2U/1000 and 3U/1000.
        long l4 = l / StringUtils.unitMillis(hours);
        int i = (int) (StringUtils.unitMillis(hours) * l4 / 1000L);
        long l6 = l / StringUtils.unitMillis(hours) + 1L;
        int i4 = (int) (StringUtils.unitMillis(hours) * l6 / 1000L);
        String str2 = channel.searchKey;
        TvProgram tvProgram = new TvProgram(name, i, i4, str2);
        tvProgram.type = 6;
        return tvProgram;
    }

    /**
     * Returns the last i programs lying wholly inside a window that ends at l2. The window starts
     * hoursToMillis(3) per requested program earlier, but never before the channel's earliest
     * time. Mask 24 sets bits 8 and 16, giving no limit and the containment match. A null channel
     * or an i below 1 gives an empty list.
     */
    public final List<EpgRecord> getRecentPrograms(Channel data, int i, long l2) {
        if (data != null && i >= 1) {
            return CollectionsKt.takeLast(listPrograms(this, data, Math.max(data.getEarliestTime(), l2 - StringUtils.hoursToMillis(Integer.valueOf(3)) * i), l2, 0, false, 24), i);
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Replaces the collection's contents with the channel's programs in [l3, l4), wrapped as
     * TvProgram. The collection is cleared first, so an "ext" channel leaves it empty. When z5 is
     * true only programs wholly inside the window are kept; when false any overlap counts. Mask 8
     * removes the limit.
     */
    public final void fillPrograms(Collection<TvProgram> collection, Channel data2, long l3, long l4, boolean z5) {
        collection.clear();
        if (data2.getAttribute("ext") != null) {
            return;
        }
        Iterable records = listPrograms(this, data2, l3, l4, 0, !z5, 8);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(records, 10));
        for (EpgRecord epgRecord : (Iterable<EpgRecord>) records) {
            arrayList.add(new TvProgram(epgRecord));
        }
        collection.addAll(arrayList);
    }

    /** fillPrograms under the name the guide's program lists call. */
    public final void collectPrograms(Collection<TvProgram> collection, Channel channel, long from, long to, boolean exact) {
        fillPrograms(collection, channel, from, to, exact);
    }

    public final void scheduleRefresh() {
        // 20 × 1000 puts the first run 20,000 ms away, with later runs every periodMillis(5).
        long delay = (long) (Integer.valueOf(20).doubleValue() * 1000L);
        long period = StringUtils.periodMillis(5);
        RefreshAction action = new RefreshAction(2, this);
        schedule(new RefreshTask(true, action, this), delay, period);
    }


    /** readCacheSettings under the name the options call. */
    public static CacheSettings loadCacheSettings() {
        return readCacheSettings();
    }

    /** setMarkers under the name the time-zone action calls. */
    public static void reload(Integer value, List<Channel> channels) {
        setMarkers(value, channels);
    }

    /** schedule2 under the name scheduleRefresh calls. */
    public final void schedule(Runnable runnable, long delay, long period) {
        schedule2(runnable, delay, period);
    }
}
