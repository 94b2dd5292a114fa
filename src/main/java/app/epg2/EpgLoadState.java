/*
 * Holds the shared, mutable state of one guide load run: the log, the record and id counters,
 * channel lookup indexes, channel-to-source matches, an icon cache and a set of guide ids. Most
 * collections are concurrent or atomic because EpgLoader can run several sources at once against
 * the same state. The constructor stamps the start time used for freshness checks and reads the
 * maximum guide age from settings. EpgLoader then fills the indexes and matches before any source
 * loads.
 */
package app.epg2;

import app.epg.AppStartup;

import kotlin.Triple;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.cast.PlaylistStore;

import app.epg.model.Channel;

import app.core.AppGlobals;
import app.core.CacheMap;


import studio.daldefen.ottnavigator.AppConfig;
import app.menu.Settings2;


import app.upnp.StringUtils;

public final class EpgLoadState {
    public final boolean enabled;
    public final ConcurrentSkipListSet<String> epgIds;
    public final CacheMap<String, String> iconCache;
    public final SparseArray<ChannelIndex> indexesByDay;
    /**
     * Maximum record age in milliseconds, or null when the days setting is -1, meaning no age
     * limit.
     */
    public final Long maxAgeTime;
    /**
     * Each triple holds a channel, the source hash from its "epgl" link and the guide id after the
     * colon. EpgLoader adds one only when a loaded source has that hash.
     */
    public final CopyOnWriteArrayList<Triple<Channel, String, String>> pendingMatches;
    public ChannelIndex providerIndex;
    public final AtomicInteger recordCount;
    public final AtomicInteger retryCount;
    /**
     * Includes AppGlobals.timeOffset, like the other clock readings in these files, so comparisons
     * with record times use the same clock.
     */
    public final long startTime;
    public final CopyOnWriteArrayList<String> log = new CopyOnWriteArrayList<>();

    /** log under the names the source loaders write to. */
    public final CopyOnWriteArrayList<String> messages = log;
    public final CopyOnWriteArrayList<String> logLines = log;
    /**
     * retryCount and indexesByDay under the names other callers use: the counter gives each built
     * source its id, above the 10 kept for the fixed ones.
     */
    public final AtomicInteger idCounter;
    public final SparseArray<ChannelIndex> indexes;
    /** providerIndex as the per-source lookup reads it; EpgLoader sets both together. */
    public ChannelIndex defaultIndex;

    /**
     * Lookup of channels by lower-cased key. byName mixes display names, logo urls and "epg"
     * extras in one map, so a key may list channels matched by different fields. A channel may
     * appear under several keys, or twice in one list if two of its fields lower-case to the same
     * text. byEpgKey is filled only when the constructor flag is set.
     */
    public static final class ChannelIndex {
        public final List<Channel> channels;
        public final HashMap byName;
        public final HashMap byEpgKey;

        public ChannelIndex(List<Channel> list, boolean z) {
            this.channels = list;
            HashMap map = new HashMap(list.size());
            HashMap epgKeyMap = new HashMap();
            Iterator<Channel> it = list.iterator();
            while (it.hasNext()) {
                Channel channel = it.next();
                // Lower-casing uses the default locale, so lookups must lower-case their keys the
                // same way to match.
                String lowerCase = channel.displayName.toLowerCase(Locale.getDefault());
                Object arrayList = map.get(lowerCase);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    map.put(lowerCase, arrayList);
                }
                ((List) arrayList).add(channel);
                String logoUrl = channel.logoUrl;
                if (logoUrl != null) {
                    String lowerCase2 = logoUrl.toLowerCase(Locale.getDefault());
                    Object arrayList2 = map.get(lowerCase2);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                        map.put(lowerCase2, arrayList2);
                    }
                    ((List) arrayList2).add(channel);
                }
                String str = (String) channel.getChannelEntry().extras.get("epg");
                if (str != null) {
                    String lowerCase3 = str.toLowerCase(Locale.getDefault());
                    Object arrayList3 = map.get(lowerCase3);
                    if (arrayList3 == null) {
                        arrayList3 = new ArrayList();
                        map.put(lowerCase3, arrayList3);
                    }
                    ((List) arrayList3).add(channel);
                }
                if (z) {
                    String epgChannelId = channel.epgChannelId;
                    if (epgChannelId != null) {
                        // Guide ids keep their case when AppConfig.keepEpgIdCase is set, unlike
                        // the byName keys, which are always lower-cased.
                        if (!AppConfig.keepEpgIdCase) {
                            epgChannelId = epgChannelId.toLowerCase(Locale.getDefault());
                        }
                        Object arrayList4 = epgKeyMap.get(epgChannelId);
                        if (arrayList4 == null) {
                            arrayList4 = new ArrayList();
                            epgKeyMap.put(epgChannelId, arrayList4);
                        }
                        ((List) arrayList4).add(channel);
                    }
                }
            }
            this.byName = map;
            this.byEpgKey = epgKeyMap;
        }
    }

    public EpgLoadState(boolean z) {
        this.enabled = z;
        this.startTime = System.currentTimeMillis() + AppGlobals.timeOffset;
        this.retryCount = new AtomicInteger(10);
        this.idCounter = this.retryCount;
        int iM = (int) Settings2.EpgMaxDays.getLong(true);
        this.maxAgeTime = iM == -1 ? null : Long.valueOf(StringUtils.daysToMillis(Integer.valueOf(iM)));
        this.indexesByDay = new SparseArray<>();
        // Starts empty so lookups work before EpgLoader replaces it.
        this.providerIndex = new ChannelIndex(EmptyList.INSTANCE, false);
        this.indexes = this.indexesByDay;
        this.defaultIndex = this.providerIndex;
        this.pendingMatches = new CopyOnWriteArrayList<>();
        this.recordCount = new AtomicInteger();
        this.iconCache = new CacheMap<>(200, 2);
        this.epgIds = new ConcurrentSkipListSet<>();
    }

    /** isSourceBlocked under the name the Xtream guide request uses to ask for fewer days. */
    public static boolean isLimited(PlaylistStore.Entry entry) {
        return isSourceBlocked(entry);
    }

    /**
     * True when the entry's id appears in the comma-separated list stored under pref "139", which
     * loadEpg writes after a large load. Items are not trimmed: for "3,7" an entry with id 7
     * matches, but for "3, 7" it does not. An absent or blank pref gives false.
     */
    public static boolean isSourceBlocked(PlaylistStore.Entry entry) {
        String strI = StringUtils.trimToNull(AppStartup.readStringPref("139", null));
        return (strI != null ? StringsKt.split(strI, new char[]{','}, false, 0) : EmptyList.INSTANCE).contains(String.valueOf(entry.id));
    }
}
