/*
 * Keeps per-channel and per-category settings in memory caches built from the DbCache ChMeta and
 * CatMeta records. It works out channel numbers, ordering, favourite flags and time shift across a
 * channel's group alternatives. Channel setting changes go through one 500 ms Throttle that many
 * alias fields share, and category changes through a separate 250 ms one, so a burst of edits
 * collapses into one deferred run. start refreshes profiles, reloads both caches and hands
 * MemoryMonitor to DelayedTaskRunner. The static helpers treat a channel without alternatives as
 * standing alone, and several of them throw NoSuchElementException on an empty alternatives list.
 */
package app.epg;

import app.util.JsonHelper;

import android.util.JsonReader;

import app.base.KeyValue;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.cast.Analytics;
import app.cast.ChannelInfo;
import app.collections.MapBuilder;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.epg.model.TvProgram;
import app.events.EventLog;
import app.icon.DispatchAction;
import app.math.DoubleChecks;
import app.media.MiscUtils;
import app.settings.Numbering;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.tasks.CategoryFieldHandler;
import app.tasks.ChannelFieldHandler;
import app.tasks.DeferredCall;
import app.tasks.ValueFactory;
import app.core.AppGlobals;
import app.core.CacheMap;
import studio.daldefen.ottnavigator.AppState.TimedCache;
import studio.daldefen.ottnavigator.AppState.TimedCache.CacheEntry;
import studio.daldefen.ottnavigator.BaseApplication;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ChannelRepository extends GuideUpdater {
    /**
     * Set by reloadCaches to the wall-clock time plus AppGlobals.timeOffset when the reload
     * finished.
     */
    public long lastRefreshTime;
    /** lastRefreshTime under the name the cache invalidation writes; the writer copies it over. */
    public long nextRefreshTime;
    /** The channel runner whose current index the backup filter looks keys up in; Dispatcher sets it. */
    public static ChannelRepository2 index;
    /**
     * Channel settings by key, rebuilt from the ChMeta record by reloadCaches; cache and infos
     * alias this map and must be repointed whenever it is replaced.
     */
    public CacheMap<String, app.epg.ChannelInfo> detailCache = new CacheMap<>(300, 2);
    /** detailCache as PlayerTask holds it; reloadCaches keeps the two pointing at one map. */
    public CacheMap<String, ChannelEntry> cache = (CacheMap) detailCache;
    /** detailCache under the name the cache writer reads; reloadCaches keeps it in step. */
    public CacheMap<String, app.epg.ChannelInfo> infos = detailCache;
    /**
     * Category settings by key, "/sys/" plus the type for system groups and the group id
     * otherwise; reloadCaches rebuilds it from CatMeta and getCategory adds to it lazily.
     */
    public CacheMap<String, JsonEntry> categoryCache = new CacheMap<>(20, 2);
    /**
     * Shared throttle for channel setting changes, 500 ms long and running DeferredCall kind 10;
     * every alias field holds this same instance.
     */
    public final Throttle changeThrottle;
    /** changeThrottle under the name the channel editors use. */
    public final Throttle refreshScheduler;
    /**
     * Separate 250 ms throttle for category changes, running DispatchAction kind 8 and reached
     * through triggerGuideRefresh.
     */
    public final Throttle guideRefreshThrottle;
    /** changeThrottle under the names the channel and group editors use. */
    public final Throttle updates;

    /** Tells the listeners the groups' guide settings changed (updates.notifyChanged). */
    public final void notifyChanged() {
        updates.notifyChanged();
    }

    /** notifyChanged under the name the group menus call after writing a setting. */
    public final void flush() {
        updates.notifyChanged();
    }
    /**
     * More names for changeThrottle; triggering any of them arms the same 500 ms window.
     */
    public final Throttle changeNotifier;
    public final Throttle changes;
    public final Throttle channelsChanged;
    public final Throttle listeners;
    public final Throttle saveTask;

    public ChannelRepository() {
        this.changeThrottle = new Throttle(500L, new DeferredCall(10, this));
        this.refreshScheduler = this.changeThrottle;
        // Also fills the inherited refreshScheduler and scheduler fields with the same instance.
        super.refreshScheduler = this.changeThrottle;
        this.scheduler = this.changeThrottle;
        this.updates = this.changeThrottle;
        this.changeNotifier = this.changeThrottle;
        this.changes = this.changeThrottle;
        this.channelsChanged = this.changeThrottle;
        this.listeners = this.changeThrottle;
        this.saveTask = this.changeThrottle;
        this.guideRefreshThrottle = new Throttle(250L, new DispatchAction(8, this));
    }

    /** ChannelRepository2.listChannels under the name ConfigFactory kinds 21, 22 and 24 call. */
    public static List<Channel> query$default(ChannelRepository2 repository, ChannelGroup group, boolean withHiddenGroups, boolean withHidden, boolean withLocked, boolean byNumber, int mask) {
        return ChannelRepository2.listChannels(repository, group, withHiddenGroups, withHidden, withLocked, byNumber, mask);
    }

    /**
     * Finds the channel shown under number, which must lie in 1..9999 or null comes back. With
     * global numbering and shouldShowAd true, the number is a 1-based position in the default
     * group's listing, and a miss falls through to the later searches. With per-group numbering
     * and a category, it is a position in that category, and a miss returns null at once.
     * Otherwise byAssignedNumber searches each channel's stored num, then byPlaylistNumber its
     * playlistNumber. Example: number 3 under global numbering gives the third channel listed in
     * the default group.
     */
    public static Channel findChannel(int number, boolean byAssignedNumber, boolean byPlaylistNumber, ChannelGroup category) {
        if (1 <= number && number < 10000) {
            if (Numbering.global) {
                if (BaseApplication.instance.shouldShowAd()) {
                    List channels = ChannelLister.channelsOf(Db.provider, (ChannelGroup) GroupOpener.defaultGroup.getValue(), false, false, false, false, 62);
                    int size = channels.size();
                    int index = number - 1;
                    if (index >= 0 && index < size) {
                        return (Channel) channels.get(index);
                    }
                }
            }
            if (Numbering.perGroup) {
                if (BaseApplication.instance.shouldShowAd() && category != null) {
                    List channels = ChannelLister.channelsOf(Db.provider, category, false, false, false, false, 62);
                    int size = channels.size();
                    int index = number - 1;
                    if (index >= 0 && index < size) {
                        return (Channel) channels.get(index);
                    }
                    return null;
                }
            }
            // All channels, built only when one of the searches below asks for them
            Lazy allChannels = LazyKt.lazy(new ValueFactory(24));
            if (byAssignedNumber) {
                for (Object item : (Iterable) allChannels.getValue()) {
                    Integer assigned = ((Channel) item).getChannelEntry().num;
                    if (assigned != null && assigned.intValue() == number) {
                        return (Channel) item;
                    }
                }
            }
            if (byPlaylistNumber) {
                for (Object item : (Iterable) allChannels.getValue()) {
                    if (((Channel) item).playlistNumber == number) {
                        return (Channel) item;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Smallest order among the channel's group alternatives, or the channel's own order when it
     * has none. Example: orders 7, 2 and 5 give 2.
     */
    public static int minOrder(Channel channel) {
        List<Channel> alternatives = ChannelFolder.getGroupAlternatives(channel);
        int min;
        if (alternatives == null) {
            min = channel.order;
        } else {
            Iterator<Channel> iterator = alternatives.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            min = iterator.next().order;
            while (iterator.hasNext()) {
                int order = iterator.next().order;
                if (min > order) {
                    min = order;
                }
            }
        }
        return min;
    }

    /**
     * Smallest sortIndex among the alternatives, with a null index counted as Integer.MAX_VALUE so
     * it never wins, and null returned when every index is null. Example: null, 5 and 3 give 3;
     * null and null give null. Without alternatives, the channel's own sortIndex is returned, null
     * included.
     */
    public static Integer minSortIndex(Channel channel) {
        List<Channel> alternatives = ChannelFolder.getGroupAlternatives(channel);
        Integer result;
        if (alternatives == null) {
            result = channel.getChannelEntry().sortIndex;
        } else {
            Iterator<Channel> iterator = alternatives.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Integer first = iterator.next().getChannelEntry().sortIndex;
            int min = first != null ? first.intValue() : Integer.MAX_VALUE;
            while (iterator.hasNext()) {
                Integer next = iterator.next().getChannelEntry().sortIndex;
                int value = next != null ? next.intValue() : Integer.MAX_VALUE;
                if (min > value) {
                    min = value;
                }
            }
            result = min != Integer.MAX_VALUE ? Integer.valueOf(min) : null;
        }
        return result;
    }

    /**
     * True when the channel, or any one of its alternatives, has favorite exactly Boolean.TRUE.
     * Null and FALSE both count as unset, and an empty alternatives list gives false.
     */
    public static boolean anyFlagged(Channel channel) {
        List<Channel> list = ChannelFolder.getGroupAlternatives(channel);
        if (list == null) {
            return Intrinsics.areEqual(channel.getChannelEntry().favorite, Boolean.TRUE);
        }
        if (!list.isEmpty()) {
            Iterator<Channel> i = list.iterator();
            while (i.hasNext()) {
                app.epg.ChannelInfo channelEntry = i.next().getChannelEntry();
                if (Intrinsics.areEqual(channelEntry.favorite, Boolean.TRUE)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes the flag to the channel or to every alternative, storing TRUE or null rather than
     * FALSE, and triggers changeThrottle after each write. The throttle folds these triggers into
     * one deferred run, and an empty alternatives list writes nothing.
     */
    public static void setFlag(Channel channel, boolean flag) {
        List<Channel> list = ChannelFolder.getGroupAlternatives(channel);
        app.epg.ChannelInfo channelDetails;
        if (list == null) {
            channelDetails = channel.getChannelEntry();
            channelDetails.favorite = flag ? Boolean.TRUE : null;
            Db.channels.changeThrottle.trigger();
        } else {
            for (Channel item : list) {
                channelDetails = item.getChannelEntry();
                channelDetails.favorite = flag ? Boolean.TRUE : null;
                Db.channels.changeThrottle.trigger();
            }
        }
    }

    /**
     * Number shown for a channel. With bit 4 set and shouldShowAd true, the channel's position in
     * the category is used under per-group numbering, and also under global numbering when there
     * is no group or the group is a favourites group. Otherwise the number is the smallest
     * assigned num among the alternatives, falling back to the smallest playlistNumber with 0 read
     * as 10000. Example: nums null and null with playlist numbers 0 and 42 give 42; playlist
     * numbers all 0 give 10000.
     */
    public static int resolveNumber(ChannelRepository repository, Channel channel, ChannelGroup category, int flags) {
        // Bit 2 drops the group, bit 4 allows the position inside the listing to be used
        if ((flags & 2) != 0) {
            category = null;
        }
        boolean usePosition = (flags & 4) != 0;
        boolean enabled = BaseApplication.instance.shouldShowAd();
        int number;
        if (usePosition && Numbering.perGroup && enabled) {
            number = channel.getPositionIn(category);
        } else if (usePosition && Numbering.global && enabled && (category == null || category.type == ChannelInfo.Favorite)) {
            number = channel.getPositionIn(category);
        } else {
            List<Channel> alternatives = ChannelFolder.getGroupAlternatives(channel);
            if (alternatives == null) {
                // A channel without alternatives is treated as a one-item group, so the same
                // minimum search serves both cases.
                alternatives = Collections.singletonList(channel);
            }
            Iterator<Channel> iterator = alternatives.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Integer first = iterator.next().getChannelEntry().num;
            int min = first != null ? first.intValue() : Integer.MAX_VALUE;
            while (iterator.hasNext()) {
                Integer next = iterator.next().getChannelEntry().num;
                int value = next != null ? next.intValue() : Integer.MAX_VALUE;
                if (min > value) {
                    min = value;
                }
            }
            if (min != Integer.MAX_VALUE) {
                number = min;
            } else {
                // No assigned number: fall back to the playlist number, 0 meaning none
                Iterator<Channel> iterator1 = alternatives.iterator();
                if (!iterator1.hasNext()) {
                    throw new NoSuchElementException();
                }
                number = iterator1.next().playlistNumber;
                if (number == 0) {
                    number = 10000;
                }
                while (iterator1.hasNext()) {
                    int playlistNumber = iterator1.next().playlistNumber;
                    if (playlistNumber == 0) {
                        playlistNumber = 10000;
                    }
                    if (number > playlistNumber) {
                        number = playlistNumber;
                    }
                }
            }
        }
        return number;
    }

    /**
     * Largest timeShift among the alternatives, or of the channel alone, with a null value counted
     * as 0. Example: null, 30 and 15 give 30.
     */
    public static int maxTimeShift(Channel channel) {
        List<Channel> alternatives = ChannelFolder.getGroupAlternatives(channel);
        int maxOf = 0;
        if (alternatives == null) {
            Integer timeShift = channel.getChannelEntry().timeShift;
            if (timeShift != null) {
                maxOf = timeShift;
            }
        } else {
            Iterator<Channel> iterator = alternatives.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Integer timeShift = iterator.next().getChannelEntry().timeShift;
            if (timeShift != null) {
                maxOf = timeShift;
            } else {
                maxOf = 0;
            }
            while (iterator.hasNext()) {
                Integer next = iterator.next().getChannelEntry().timeShift;
                int intValue;
                if (next != null) {
                    intValue = next;
                } else {
                    intValue = 0;
                }
                if (maxOf < intValue) {
                    maxOf = intValue;
                }
            }
        }
        return maxOf;
    }

    @Override
    public final void start() {
        // Any exception from the refresh, the reload or the scheduling is reported to Analytics
        // and swallowed, so start never throws.
        try {
            ProfileManager.refresh();
            reloadCaches();
            DelayedTaskRunner.scheduleTask(this, 60 * 1000L, false, MemoryMonitor.INSTANCE, 5);
        } catch (Exception exception) {
            Analytics.report(exception);
        }
    }

    /**
     * Makes the same DelayedTaskRunner call as start, without refreshing profiles or reloading
     * caches.
     */
    @Override
    public final void stop() {
        DelayedTaskRunner.scheduleTask(this, 60 * 1000L, false, MemoryMonitor.INSTANCE, 5);
    }

    /**
     * Returns the cached settings entry for a category, creating and caching an empty one on first
     * use. A null category gets a fresh "?" entry that is never put in the cache.
     */
    public final JsonEntry getCategory(ChannelGroup category) {
        if (category == null) {
            return new JsonEntry("?");
        }
        String key;
        if (category.type.isSystem()) {
            key = "/sys/" + category.type;
        } else {
            key = category.id;
        }
        CacheMap<String, JsonEntry> cache = this.categoryCache;
        JsonEntry entry = cache.get(key);
        // The unlocked get serves the usual hit; the recheck under the lock stops two threads from
        // each creating and inserting their own entry for one key.
        if (entry == null) {
            cache.lock.lock();
            try {
                entry = cache.map.get(key);
                if (entry == null) {
                    entry = new JsonEntry(key);
                    cache.map.put(key, entry);
                    // size is kept in step with the map by hand while the lock is still held.
                    cache.size = cache.map.size();
                }
            } finally {
                cache.lock.unlock();
            }
        }
        return entry;
    }

    /**
     * Rebuilds detailCache and categoryCache from the ChMeta and CatMeta records, whose extras map
     * each key to a JSON object. An entry is dropped when its JSON fails to parse (the error is
     * logged, not thrown), when its id is empty, or when isEmpty reports nothing set. A missing
     * record or extras map gives an empty cache.
     */
    public final void reloadCaches() {
        CacheRecord channelRecord = DbCache.loadRecord(CacheRequest.ChMeta, null);
        Map emptyMap = MapsKt.emptyMap();
        Map channelData;
        if (channelRecord == null || (channelData = channelRecord.extras) == null) {
            channelData = emptyMap;
        }
        ArrayList arrayList = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) channelData.entrySet()) {
            String value = (String) entry.getValue();
            app.epg.ChannelInfo channelDetails;
            try {
                channelDetails = new app.epg.ChannelInfo("");
                HashMap hashMap = new HashMap<>();
                JsonReader reader = JsonHelper.newReader(value);
                try {
                    JsonHelper.readObject(reader, new ChannelFieldHandler(channelDetails, reader, hashMap, 6));
                } catch (Throwable t) {
                    MiscUtils.closeSafely(reader, t);
                    throw t;
                }
                MiscUtils.closeSafely(reader, null);
                // An empty side map is swapped for the shared emptyMap, so entries with no extra
                // fields don't each keep their own HashMap.
                channelDetails.extras = hashMap.isEmpty() ? emptyMap : hashMap;
                if (channelDetails.channelId.length() <= 0) {
                    channelDetails = null;
                }
            } catch (Exception e) {
                AppGlobals.logError(e, null);
                channelDetails = null;
            }
            if (channelDetails != null && channelDetails.isEmpty()) {
                channelDetails = null;
            }
            if (channelDetails != null) {
                arrayList.add(new KeyValue<>(entry.getKey(), channelDetails));
            }
        }
        this.detailCache = new CacheMap<>(MapBuilder.fromPairs(arrayList));
        // cache and infos are repointed right after the swap; left on the old map, their readers
        // would see a different copy from detailCache.
        this.cache = (CacheMap) this.detailCache;
        this.infos = this.detailCache;
        CacheRecord categoryRecord = DbCache.loadRecord(CacheRequest.CatMeta, null);
        Map categoryData = emptyMap;
        if (categoryRecord != null) {
            Map<String, String> extras = categoryRecord.extras;
            if (extras != null) {
                categoryData = extras;
            }
        }
        ArrayList categoryList = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) categoryData.entrySet()) {
            String value = (String) entry.getValue();
            JsonEntry jsonEntry;
            try {
                jsonEntry = new JsonEntry("");
                JsonReader reader = JsonHelper.newReader(value);
                try {
                    JsonHelper.readObject(reader, new CategoryFieldHandler(jsonEntry, 12, reader));
                } catch (Throwable t) {
                    MiscUtils.closeSafely(reader, t);
                    throw t;
                }
                MiscUtils.closeSafely(reader, null);
                if (jsonEntry.id.length() <= 0) {
                    jsonEntry = null;
                }
            } catch (Exception e) {
                AppGlobals.logError(e, null);
                jsonEntry = null;
            }
            if (jsonEntry != null && jsonEntry.isEmpty()) {
                jsonEntry = null;
            }
            if (jsonEntry != null) {
                categoryList.add(new KeyValue<>(entry.getKey(), jsonEntry));
            }
        }
        this.categoryCache = new CacheMap<>(MapBuilder.fromPairs(categoryList));
        this.lastRefreshTime = System.currentTimeMillis() + AppGlobals.timeOffset;
    }

    /**
     * triggerGuideRefresh under the names the category editors call: the category settings are
     * saved shortly after (DispatchAction kind 8).
     */
    public final void notifyGroupsChanged() {
        triggerGuideRefresh();
    }

    public final void save() {
        triggerGuideRefresh();
    }

    public final void refresh() {
        triggerGuideRefresh();
    }

    /**
     * Arms the 250 ms category throttle; further calls inside the window add nothing.
     */
    public final void triggerGuideRefresh() {
        this.guideRefreshThrottle.trigger();
    }

    /**
     * Gives a channel's group the number and takes it away from any other channel holding it. The
     * group's main channel from ChannelFolder.index is used when there is one, otherwise the
     * channel itself. Numbers outside 1..9999 become 0, and because findChannel finds nothing for
     * 0, 0 is written without clearing anyone else. Example: assigning 5 while another channel has
     * num 5 sets that channel's num to null, then every alternative gets 5.
     */
    public final void assignNumber(Channel channel, int number) {
        Channel main;
        String groupKey;
        ChannelFolder.Group group;
        if (ChannelFolder.index.groupKeys.isEmpty() || (groupKey = ChannelFolder.index.groupKeys.get(channel)) == null
                || (group = ChannelFolder.index.groups.get(groupKey)) == null || (main = group.main) == null) {
            main = channel;
        }
        if (1 > number || number >= 10000) {
            number = 0;
        }
        // Returns early when main already resolves to this number with flags 6, which drops the
        // group and allows the position.
        if (resolveNumber(this, main, null, 6) == number) {
            return;
        }
        Channel previous = findChannel(number, true, false, null);
        // The main channel is skipped here, so its own number isn't cleared just before being
        // rewritten.
        if (previous != null && !previous.equals(main)) {
            app.epg.ChannelInfo channelDetails = previous.getChannelEntry();
            if (channelDetails.num != null) {
                channelDetails.num = null;
                Db.channels.changeThrottle.trigger();
            }
        }
        // Alternatives are looked up from the channel passed in; when it has none, only main is
        // numbered.
        List<Channel> alternatives = ChannelFolder.getGroupAlternatives(channel);
        for (Iterator<Channel> it = (alternatives == null ? Collections.singletonList(main) : alternatives).iterator(); it.hasNext();) {
            Channel item = it.next();
            app.epg.ChannelInfo channelDetails = item.getChannelEntry();
            channelDetails.num = number;
            Db.channels.changeThrottle.trigger();
        }
    }

    /**
     * Coalesces triggers. The first trigger after the window has passed posts DispatchAction kind
     * 9 for this throttle intervalMs later, and triggers made before that time are dropped.
     * Example with 500 ms: triggers at 0, 100 and 400 ms give one post, due at about 500 ms; a
     * trigger at 600 ms starts the next window.
     */
    public static final class Throttle {
        /**
         * Offset-adjusted clock time before which triggers are ignored; it is volatile so a
         * trigger on another thread reads the latest value.
         */
        public volatile long nextRunTime;
        public final long intervalMs;
        public final Function0<Unit> task;

        public Throttle(long intervalMs, Function0 task) {
            this.intervalMs = intervalMs;
            this.task = task;
        }

        public final void trigger() {
            long scheduled = this.nextRunTime;
            if (scheduled > System.currentTimeMillis() + AppGlobals.timeOffset) {
                return;
            }
            this.nextRunTime = System.currentTimeMillis() + AppGlobals.timeOffset + this.intervalMs;
            AppGlobals.postDelayed(this.intervalMs, new DispatchAction(9, this));
        }

        /** trigger() under the names its callers use. */
        public final void notifyChanged() {
            trigger();
        }

        public final void commit() {
            trigger();
        }

        public final void requestUpdate() {
            trigger();
        }

        public final void scheduleIfStale() {
            trigger();
        }

        public final void post() {
            trigger();
        }

        public final void schedule() {
            trigger();
        }

        public final void start() {
            trigger();
        }
    }

    /**
     * Expires stale TimedCache entries, then logs heap use in 20 MB steps. It logs again only when
     * the rounded figure changes, and adds a high-usage event when use passes 60% of totalRam.
     */
    public static final class MemoryMonitor implements Runnable {
        /**
         * Figure from the last log, starting at 0.
         */
        public static int lastUsedMb;
        public static final MemoryMonitor INSTANCE = new MemoryMonitor();
        public static final Lazy totalRam;

        static {
            ValueFactory factory = new ValueFactory(25);
            totalRam = LazyKt.lazy(factory);
        }

        @Override
        public final void run() {
            ArrayList<CacheEntry> expired = new ArrayList<>();
            // Expired entries are collected first and removed after the loop, so
            // TimedCache.entries is not changed while it is being walked.
            for (CacheEntry entry : TimedCache.entries) {
                if (entry.expiresAt < System.currentTimeMillis() + AppGlobals.timeOffset) {
                    expired.add(entry);
                }
            }
            ArrayList<String> expiredKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(expired, 10));
            for (CacheEntry entry : expired) {
                expiredKeys.add(entry.key);
            }
            if (!expiredKeys.isEmpty()) {
                for (String key : expiredKeys) {
                    TimedCache.remove(key);
                }
            }
            Runtime runtime = Runtime.getRuntime();
            long totalMemory = runtime.totalMemory();
            long bytesPerMb = 1000000;
            // Megabytes in use, with each figure divided by 1,000,000 before subtracting, counted
            // in 20 MB steps. Example: a total of 300,500,000 and a free amount of 80,200,000 give
            // 300 - 80 = 220, so 11.0.
            double used = (totalMemory / bytesPerMb - runtime.freeMemory() / bytesPerMb) / 20.0;
            RoundingMode mode = RoundingMode.UP;
            // An exponent above 1023 marks infinity or NaN.
            if (Math.getExponent(used) > 1023) {
                throw new ArithmeticException("input is infinite or NaN");
            }
            double rounded;
            // mode is always UP, so only that case runs: 11.0 stays 11, and 11.5 becomes 12, which
            // logs 240Mb.
            switch (mode) {
                case UNNECESSARY:
                    if (!DoubleChecks.isWhole(used)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    rounded = used;
                    break;
                case FLOOR:
                    if (!(used >= 0.0) && !DoubleChecks.isWhole(used)) {
                        rounded = (long) used - 1L;
                        break;
                    }
                    rounded = used;
                    break;
                case CEILING:
                    if (!(used <= 0.0) && !DoubleChecks.isWhole(used)) {
                        rounded = (long) used + 1L;
                        break;
                    }
                    rounded = used;
                    break;
                case DOWN:
                    rounded = used;
                    break;
                case UP:
                    if (DoubleChecks.isWhole(used)) {
                        rounded = used;
                        break;
                    }
                    rounded = (long) used + (used > 0.0 ? 1 : -1);
                    break;
                case HALF_EVEN:
                    rounded = Math.rint(used);
                    break;
                case HALF_UP:
                    rounded = Math.rint(used);
                    if (Math.abs(used - rounded) == 0.5) {
                        rounded = Math.copySign(0.5, used) + used;
                    }
                    break;
                case HALF_DOWN:
                    rounded = Math.rint(used);
                    if (Math.abs(used - rounded) == 0.5) {
                        rounded = used;
                    }
                    break;
                default:
                    throw new AssertionError();
            }
            // The rounded step count must fit in an int before the cast.
            if (!(rounded < 2.147483648E9 && rounded > -2.147483649E9)) {
                throw new ArithmeticException("rounded value is out of range for input " + used + " and rounding mode "
                        + mode);
            }
            // The rounded count of 20 MB steps back in megabytes: 11 steps give 220.
            int usedMb = (int) rounded * 20;
            if (usedMb != lastUsedMb) {
                lastUsedMb = usedMb;
                String text = (usedMb + "Mb");
                EventLog.log("status", Collections.singletonMap("used_ram", text));
                Lazy total = MemoryMonitor.totalRam;
                // usedMb times 1,000,000 is compared with 60% of totalRam, and the share is usedMb
                // × 100,000,000 / totalRam. Example: 220 against a total of 300,000,000 passes,
                // since 220,000,000 is above 180,000,000, and logs 73%.
                if (1000000L * usedMb > ((Number) total.getValue()).doubleValue() * 0.6) {
                    EventLog.log("status",
                            Collections.singletonMap("high_ram_usage",
                            usedMb * 100000000L / ((Number) total.getValue()).longValue() + "%"));
                }
            }
        }
    }

    /** FavoritesStore.isFavorite under the name the channel lists call. */
    public static boolean isFavorite(Channel channel) {
        return FavoritesStore.isFavorite(channel);
    }

    /** resolveNumber under the name the channel list rows call. */
    public static int channelNumber(ChannelRepository repository, Channel channel, ChannelGroup category, int flags) {
        return resolveNumber(repository, channel, category, flags);
    }

    /** findChannel under the name the number dialog calls. */
    public static Channel findByNumber(int number, boolean byAssignedNumber, boolean byPlaylistNumber, ChannelGroup category) {
        return findChannel(number, byAssignedNumber, byPlaylistNumber, category);
    }

    /** assignNumber under the name the channel editors call. */
    public final void setChannelNumber(Channel channel, int number) {
        assignNumber(channel, number);
    }

    /** anyFlagged under the names the favourites picker and list call. */
    public static boolean isSelected(Channel channel) {
        return anyFlagged(channel);
    }

    public static boolean allInBucket(Channel channel) {
        return anyFlagged(channel);
    }

    /** ChannelRepository2.findProgram under the name the search task calls. */
    public static TvProgram loadProgram$default(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return ChannelRepository2.findProgram(repository, channel, archive, offset, mask);
    }
}
