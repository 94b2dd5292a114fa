/*
 * Collects guide programs across channels and keeps two derived views in TimedCache: a
 * continue-watching list under "arch/continue" and, for each number in archVersions, a
 * ChannelIndex under "arch/struct/<number>". scanChannels is the shared path: it gathers distinct
 * channels from groups and hands them to Dispatcher with a callback, and both getContinueWatching
 * and getArchiveIndex gather programs through it. loadPrograms asks the EPG loader for one
 * channel's programs between its expiry time and now. invalidate drops every cached view so the
 * next getter call rebuilds it; the remaining static methods are aliases.
 */
package app.epg;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cast.ConfigFactory;
import app.cast.ProviderFunction;
import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupFactory;
import app.epg.model.GroupOpener;
import app.epg.model.TvProgram;
import app.menu.Settings2;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.storage.EpgPayload;
import app.storage.WatchHistory;
import app.tasks.SettingsTask;
import app.upnp.StringUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import compat.IterableSequence;
import epg2.EpgRecord;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import sequences.TakeableSequence;
import sequences.TakenSequence;
import studio.daldefen.ottnavigator.AppState.TimedCache;
import kotlin.sequences.Sequence;

public final class ArchiveCache {
    public static final ArchiveCache INSTANCE = new ArchiveCache();
    /**
     * Lazily built list of numbers; getArchiveIndex builds an index only for a number in it, and
     * invalidate clears one cache key per number.
     */
    public static final Lazy archVersions;
    static {
        archVersions = LazyKt.lazy(new GroupFactory(22));
    }

    /**
     * Fills programs for one channel from its expiry time up to the current time plus
     * AppGlobals.timeOffset, or seven days past that when z8 is true. Any exception is logged and
     * yields an empty list instead of propagating.
     */
    public static List loadPrograms(Channel channel, boolean z8, int i8) {
        List list;
        try {
            // bit 4 of the mask selects the default for z8
            if ((i8 & 4) != 0) {
                z8 = false;
            }
            ArrayList<TvProgram> programs = new ArrayList<>();
            EpgLoader epgLoader = Dispatcher.epgLoader;
            long currentTimeMillis;
            if (z8) {
                Lazy lazy = AppGlobals.mainHandler;
                currentTimeMillis = System.currentTimeMillis() + AppGlobals.timeOffset + StringUtils.daysToMillis(7);
            } else {
                Lazy lazy2 = AppGlobals.mainHandler;
                currentTimeMillis = System.currentTimeMillis() + AppGlobals.timeOffset;
            }
            epgLoader.fillPrograms(programs, channel, channel.getExpiryTime(), currentTimeMillis, true);
            // More than one program comes back in shuffled order, so callers cannot rely on time
            // order; a list of zero or one is returned unshuffled.
            if (programs.size() > 1) {
                list = CollectionsKt.shuffled(CollectionsKt.toList(programs));
            } else {
                list = CollectionsKt.toList(programs);
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * i9 is a default mask: bit 1 clears list, bit 2 clears consumer, bit 4 sets i8 to 2, bit 8
     * sets z8 to false. For example getContinueWatching passes 15, so only consumer2 survives and
     * i8 becomes 2, while getArchiveIndex passes 11 and keeps its i8 of 4.
     */
    public static void scanChannels(ArchiveCache archiveCache, List list, Function1 consumer, int i8, boolean z8, Function1 consumer2, int i9) {
        if ((i9 & 1) != 0) {
            list = null;
        }
        if ((i9 & 2) != 0) {
            consumer = null;
        }
        if ((i9 & 4) != 0) {
            i8 = 2;
        }
        if ((i9 & 8) != 0) {
            z8 = false;
        }
        archiveCache.getClass();
        Lazy lazy = AppGlobals.mainHandler;
        System.currentTimeMillis();
        // A LinkedHashSet drops a channel that appears in several groups and keeps first-seen
        // order for dispatch.
        AbstractCollection linkedHashSet = new LinkedHashSet();
        // With no list given, z8 picks only the default group; otherwise every group from the
        // repository is scanned.
        if (list == null) {
            if (z8) {
                list = Collections.singletonList(GroupOpener.defaultGroup.getValue());
            } else {
                Dispatcher.fetchTask.getClass();
                list = ChannelRepository2.getGroups();
            }
        }
        for (ChannelGroup group : (List<ChannelGroup>) list) {
            for (Channel channel : (List<Channel>) ChannelRepository2.listChannels(Dispatcher.fetchTask, group, !z8, false, false, false, 60)) {
                // consumer, when set, acts as a filter: a channel it rejects is never dispatched.
                if (consumer != null && !((Boolean) consumer.invoke(channel))) {
                    continue;
                }
                linkedHashSet.add(channel);
            }
        }
        // With no channels nothing is dispatched, so consumer2 is never handed to Dispatcher.
        if (linkedHashSet.isEmpty()) {
            Lazy lazy2 = AppGlobals.mainHandler;
        } else {
            boolean started = Dispatcher.started;
            Dispatcher.dispatch(CollectionsKt.toList(linkedHashSet), i8, new ChannelFilterAction(z8, consumer2));
            Lazy lazy3 = AppGlobals.mainHandler;
        }
    }

    /**
     * Returns the list cached under "arch/continue" when present. Otherwise merges sources into
     * one TreeSet, so duplicates collapse and order follows TvProgram's ordering: stored ManWLater
     * records, programs gathered by a channel scan for watched series, and recently watched
     * unfinished episodes. The result is filtered for adult-locked channels and cached until
     * invalidate.
     */
    public final List<TvProgram> getContinueWatching() {
        boolean z8 = false;
        CopyOnWriteArrayList<TimedCache.CacheEntry> cacheEntry = TimedCache.entries;
        List list = (List) TimedCache.get("arch/continue");
        if (list != null) {
            return list;
        }
        TreeSet programSet = new TreeSet<>();
        Dispatcher.cleanupTask.getClass();
        CacheRequest cacheRequest = CacheRequest.ManWLater;
        Iterable iterable = null;
        CacheRecord recordLoadRecord = DbCache.loadRecord(cacheRequest, null);
        List items = EmptyList.INSTANCE;
        if (recordLoadRecord != null) {
            EpgPayload payload = (EpgPayload) recordLoadRecord.payload;
            if (payload != null) {
                items = payload.items;
            }
        }
        // An empty payload is treated like no record, so the loop is skipped.
        if (!items.isEmpty()) {
            iterable = items;
        }
        if (iterable != null) {
            for (EpgRecord epgRecord : (Iterable<EpgRecord>) iterable) {
                Channel channelG = ChannelRepository2.findChannel(Dispatcher.fetchTask, epgRecord.channelKey);
                // A record is kept only if its channel still exists and its start lies between the
                // channel's expiry time and the adjusted current time.
                if (channelG != null && epgRecord.startTime >= channelG.getExpiryTime()) {
                    long startTime = epgRecord.startTime;
                    Lazy lazy2 = AppGlobals.mainHandler;
                    if (startTime <= System.currentTimeMillis() + AppGlobals.timeOffset) {
                        programSet.add(new TvProgram(epgRecord));
                    }
                }
            }
        }
        // Watch-history suggestions are added only when the Suggest setting reads 0.
        if ((int) Settings2.Suggest.getLong(true) == 0) {
            List watchedItems = WatchHistoryUtils.getWatchedItems(ArraysKt.asList(new Byte[]{(byte) 1, (byte) 2}));
            Sequence filtered = SequencesKt.filter(new IterableSequence(2, watchedItems), new ProviderFunction(29));
            Iterable recentItems = SequencesKt.toList((Object) filtered instanceof TakeableSequence ? ((TakeableSequence) (Object) filtered).take()
                    : new TakenSequence<>(filtered));
            HashMap hashMap = new HashMap();
            ArrayList arrayList = new ArrayList();
            for (Object obj : recentItems) {
                // Only items with a nonzero episodeNumber take part, so non-episodic programs are
                // never suggested here.
                if (((WatchHistory.WatchedItem) obj).program.episodeNumber != 0) {
                    arrayList.add(obj);
                }
            }
            // At most the first 50 episodic items are grouped by title, lowercased with the
            // default locale, so different casings of one title share a set.
            for (Iterator iterator = CollectionsKt.take(arrayList, 50).iterator(); iterator.hasNext();) {
                WatchHistory.WatchedItem watchedItem = (WatchHistory.WatchedItem) iterator.next();
                String str = watchedItem.program.title;
                if (str.length() != 0) {
                    str = str.toLowerCase(Locale.getDefault());
                }
                Object linkedHashSet2 = hashMap.get(str);
                if (linkedHashSet2 == null) {
                    linkedHashSet2 = new LinkedHashSet<>();
                    hashMap.put(str, linkedHashSet2);
                }
                ((Set) linkedHashSet2).add(watchedItem);
            }
            if (!hashMap.isEmpty()) {
                // Mask 15 resets list, consumer, i8 and z8 to their defaults, so every group is
                // scanned and the title map and programSet go to SettingsTask as the callback.
                scanChannels(this, null, null, 0, false, new SettingsTask(hashMap, 12, programSet), 15);
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : arrayList) {
                WatchHistory.WatchedItem watchedItem2 = (WatchHistory.WatchedItem) obj2;
                double d8 = watchedItem2.channel;
                EpgRecord epgRecord2 = watchedItem2.program;
                // skip items that were watched almost to the end
                if (d8 > ((int) (Math.abs(epgRecord2.stopTime - epgRecord2.startTime) / 1000)) * 0.95d) {
                    continue;
                }
                arrayList2.add(obj2);
            }
            // The unfinished filter runs over all episodic items, not just the 50 grouped above;
            // at most 20 of them are then added.
            Iterable firstItems = CollectionsKt.take(arrayList2, 20);
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(firstItems, 10));
            for (Object obj3 : firstItems) {
                arrayList3.add(new TvProgram(((WatchHistory.WatchedItem) obj3).program));
            }
            programSet.addAll(arrayList3);
        }
        Settings2.prefsWriter.getClass();
        // z8 becomes true, letting adult-locked channels through, only when adult content is
        // enabled and child mode is off. Child mode comes from the cached value, or is read from
        // settings once and then cached and shared.
        if (Settings2.PrefsWriter.isAdultContentEnabled()) {
            Boolean cachedChildMode = ChildModeGuard.cachedChildMode;
            boolean childMode;
            if (cachedChildMode != null) {
                childMode = cachedChildMode;
            } else {
                childMode = Settings2.ChildMode.getBoolean(true);
                ChildModeGuard.cachedChildMode = childMode;
                ChildModeGuard.share(ChildModeGuard.cachedChildMode);
            }
            if (!childMode) {
                z8 = true;
            }
        }
        ArrayList arrayList4 = new ArrayList();
        for (Object obj4 : programSet) {
            TvProgram tvProgram = (TvProgram) obj4;
            Channel channelG2 = ChannelRepository2.findChannel(Dispatcher.fetchTask, tvProgram.channelKey);
            // Programs whose channel can no longer be found are dropped too.
            if (channelG2 != null && (z8 || !channelG2.isAdultLocked())) {
                arrayList4.add(tvProgram);
            }
        }
        List list2 = CollectionsKt.toList(arrayList4);
        TimedCache.put(list2, "arch/continue");
        return list2;
    }

    /**
     * Removes the index cached for every number in archVersions and the continue-watching list, so
     * the next getter call rebuilds them.
     */
    public static void invalidate() {
        Iterator it = ((List) archVersions.getValue()).iterator();
        while (it.hasNext()) {
            int iIntValue = ((Number) it.next()).intValue();
            CopyOnWriteArrayList<TimedCache.CacheEntry> cacheEntry = TimedCache.entries;
            TimedCache.remove("arch/struct/" + iIntValue);
        }
        CopyOnWriteArrayList<TimedCache.CacheEntry> cacheEntry2 = TimedCache.entries;
        TimedCache.remove("arch/continue");
    }

    /**
     * Synchronized, so a second caller for an uncached number waits and then finds the cached
     * index instead of scanning again. A number outside archVersions gets an empty index that is
     * not cached. Otherwise programs put into a bounded queue by QueueOfferAction during the scan
     * are grouped into genre, year-bucket, age and tag maps, and the result is cached under
     * "arch/struct/<number>".
     */
    public final synchronized ChannelIndex getArchiveIndex(int i8) {
        if (!((List) archVersions.getValue()).contains(Integer.valueOf(i8))) {
            return new ChannelIndex(EmptyList.INSTANCE, new TreeMap(), new TreeMap(), new TreeMap(), new TreeMap());
        }
        String str = "arch/struct/" + i8;
        CopyOnWriteArrayList<TimedCache.CacheEntry> cacheEntry = TimedCache.entries;
        ChannelIndex channelIndex = (ChannelIndex) TimedCache.get(str);
        if (channelIndex != null) {
            return channelIndex;
        }
        Lazy lazy = AppGlobals.mainHandler;
        System.currentTimeMillis();
        ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(100000, false);
        // Mask 11 resets list, consumer and z8 but keeps i8 at 4; programs are then read from the
        // queue in insertion order.
        scanChannels(this, null, null, 4, false, new QueueOfferAction(arrayBlockingQueue, i8), 11);
        HashMap genreMap = new HashMap();
        HashMap yearMap = new HashMap();
        HashMap ageMap = new HashMap();
        HashMap tagMap = new HashMap();
        Iterator it = arrayBlockingQueue.iterator();
        while (it.hasNext()) {
            TvProgram tvProgram = (TvProgram) it.next();
            EpgRecord epgEvent = tvProgram.toEpgEvent();
            List<String> genres = epgEvent.getGenres();
            if (genres != null) {
                // Only genres passing the ConfigFactory filter become keys; one program can sit
                // under several genres.
                Sequence filtered = SequencesKt.filter(new IterableSequence(2, genres), new ConfigFactory(7));
                Iterator genreIterator = filtered.iterator();
                while (genreIterator.hasNext()) {
                    String str2 = (String) genreIterator.next();
                    Object genreList = genreMap.get(str2);
                    if (genreList == null) {
                        genreList = new ArrayList<>();
                        genreMap.put(str2, genreList);
                    }
                    ((ArrayList) genreList).add(tvProgram);
                }
            }
            Lazy lazy2 = ArchiveDefaults.currentYear;
            int iIntValue = ((Number) lazy2.getValue()).intValue();
            int i9 = epgEvent.year;
            // Years outside 1900 through the current year get no bucket. Buckets are lower bounds:
            // 2017 gives "2015+", 1985 gives "1970+", 1955 stays "1900+", and the current year
            // itself gets currentYearLabel.
            if (1900 <= i9 && i9 <= iIntValue) {
                int i10 = epgEvent.year;
                String str3 = "1900+";
                if (i10 >= ((Number) lazy2.getValue()).intValue()) {
                    str3 = (String) ArchiveDefaults.currentYearLabel.getValue();
                } else {
                    if (i10 >= 2020) {
                        str3 = "2020+";
                    } else if (i10 >= 2015) {
                        str3 = "2015+";
                    } else if (i10 >= 2010) {
                        str3 = "2010+";
                    } else if (i10 >= 2000) {
                        str3 = "2000+";
                    } else if (i10 >= 1990) {
                        str3 = "1990+";
                    } else if (i10 >= 1970) {
                        str3 = "1970+";
                    }
                }
                Object yearList = yearMap.get(str3);
                if (yearList == null) {
                    yearList = new ArrayList<>();
                    yearMap.put(str3, yearList);
                }
                ((ArrayList) yearList).add(tvProgram);
            }
            int i11 = epgEvent.ageRating;
            // A negative ageRating means no age bucket; a rating of 16 becomes the key "16+".
            if (i11 >= 0) {
                String ageKey = i11 + "+";
                Object ageList = ageMap.get(ageKey);
                if (ageList == null) {
                    ageList = new ArrayList<>();
                    ageMap.put(ageKey, ageList);
                }
                ((ArrayList) ageList).add(tvProgram);
            }
            Iterable<String> tags = epgEvent.getTags();
            if (tags != null) {
                for (String str4 : tags) {
                    Object tagList = tagMap.get(str4);
                    if (tagList == null) {
                        tagList = new ArrayList<>();
                        tagMap.put(str4, tagList);
                    }
                    ((ArrayList) tagList).add(tvProgram);
                }
            }
        }
        // tags that are already genres are not listed twice
        Iterator it2 = genreMap.keySet().iterator();
        while (it2.hasNext()) {
            tagMap.remove((String) it2.next());
        }
        // The program list keeps queue order, and the index stays cached until invalidate removes
        // its key.
        ChannelIndex channelIndex2 = new ChannelIndex(CollectionsKt.toList(arrayBlockingQueue), genreMap, yearMap, ageMap, tagMap);
        TimedCache.put(channelIndex2, str);
        Lazy lazy3 = AppGlobals.mainHandler;
        return channelIndex2;
    }

    /** invalidate under the names the cache dialogs and loaders call. */
    public static void clearArchCaches() {
        invalidate();
    }

    public static void clear() {
        invalidate();
    }

    /** loadPrograms under the name the channel filters call. */
    public static List collectEntries(Channel channel, boolean z8, int i8) {
        return loadPrograms(channel, z8, i8);
    }

    /** scanChannels under the names the search screens call. */
    public static void searchEntries(ArchiveCache archiveCache, List list, Function1 consumer, int i8, boolean z8, Function1 consumer2, int i9) {
        scanChannels(archiveCache, list, consumer, i8, z8, consumer2, i9);
    }

    /**
     * Identical to searchEntries; the default mask is still applied inside scanChannels.
     */
    public static void searchEntries$default(ArchiveCache archiveCache, List list, Function1 consumer, int i8, boolean z8, Function1 consumer2, int i9) {
        scanChannels(archiveCache, list, consumer, i8, z8, consumer2, i9);
    }

    /** getContinueWatching under the name the continue row calls. */
    public final List<TvProgram> buildContinueList() {
        return getContinueWatching();
    }
}
