/*
 * Loads programme guide data from a portal source and turns portal rows into EpgRecord objects for
 * a collector. The FetchStrategy subclasses differ in how finely they request. One sends a single
 * 24-hour batch request whose rows are dispatched per channel. Another asks for each channel's
 * whole programme list. The third pages per channel and per date. The last two run over the
 * channels in parallel with up to three workers. Each strategy reports success through a
 * BooleanRef and uses the source configuration, client and load state held by the repository.
 */
package epg;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.LongIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.LongProgression;
import kotlin.ranges.LongProgressionIterator;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import common.KeyMapper;
import app.core.AppGlobals;
import app.util.JsonHelper;
import app.channel.actions.DateUtils;
import app.epg.Dispatcher;
import epg2.EpgRecord;
import app.icon.DispatchAction;
import app.media.MiscUtils;
import app.epg2.EpgBatchCollector;
import app.epg2.EpgLoadState;
import app.epg.model.Channel;
import app.epg.model.GroupFactory;
import app.cast.PlaylistStore;
import app.playlist2.CategoryLoadTask;
import app.playlist2.PortalClient;
import app.menu.Settings2;
import app.tasks.ActionHandler2;
import app.tasks.ConfigFactory;
import app.tasks.SettingsTask;
import app.upnp.StringUtils;

import android.util.JsonReader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EpgRepository {
    /**
     * Row keys for parsePrograms, each computed on its first getValue and reused after that.
     */
    public static final Lazy startTimeKey$delegate = LazyKt.lazy(new GroupFactory(18));
    public static final Lazy endTimeKey$delegate = LazyKt.lazy(new ConfigFactory(17));
    public static final Lazy titleKey$delegate = LazyKt.lazy(new GroupFactory(19));
    public static final Lazy descriptionKey$delegate = LazyKt.lazy(new ConfigFactory(18));
    public static final Lazy subtitleKey$delegate = LazyKt.lazy(new GroupFactory(20));
    public static final Lazy categoryKey$delegate = LazyKt.lazy(new ConfigFactory(19));
    public static final Lazy imageKey$delegate = LazyKt.lazy(new GroupFactory(21));
    /**
     * The name is used in log messages, and the enabled flag gates the per-channel loads.
     */
    public final PlaylistStore.Entry config;
    public final PortalClient client;
    /**
     * Supplies the start time for the date pages and the message list for fallback notes.
     */
    public final EpgLoadState log;

    public final class BatchFetchStrategy extends FetchStrategy {
        public BatchFetchStrategy() {
            super(0);
        }

        @Override // epg.EpgRepository.FetchStrategy
        public final boolean fetch(ArrayList arrayList, EpgBatchCollector epgBatchCollector) {
            Ref.BooleanRef booleanHolder = new Ref.BooleanRef();
            EpgRepository epgRepository = EpgRepository.this;
            epgRepository.log.messages.add(epgRepository.config.name + ": batch not supported, fallback to per-channel…");
            // Runs ChannelEpgTask in mode 0 (whole list per channel). It uses three workers when
            // the multi-thread setting is on, which is its default, and one otherwise.
            Dispatcher.collectParallel(new KeyMapper(2, arrayList), new ChannelEpgTask(epgRepository, epgBatchCollector, booleanHolder), Settings2.EpgMultiThread.getBoolean(true) ? 3 : 1);
            return booleanHolder.element;
        }
    }

    public final class ItvBatchFetchStrategy extends FetchStrategy {
        public ItvBatchFetchStrategy() {
            super(0);
        }

        @Override // epg.EpgRepository.FetchStrategy
        public final boolean fetch(ArrayList arrayList, EpgBatchCollector epgBatchCollector) {
            // Sized from the channel count through mapCapacity, with a floor of 16.
            int capacityFor = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            if (capacityFor < 16) {
                capacityFor = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap<>(capacityFor);
            for (Object obj : arrayList) {
                Channel channel = (Channel) obj;
                String sourceId = channel.sourceId;
                if (sourceId == null) {
                    sourceId = channel.searchKey;
                }
                // When two channels share an id, the later one replaces the earlier, so the batch
                // rows for that id go only to the last such channel.
                linkedHashMap.put(sourceId, obj);
            }
            Ref.BooleanRef booleanHolder = new Ref.BooleanRef();
            ArrayList arrayList2 = new ArrayList<>();
            EpgRepository epgRepository = EpgRepository.this;
            PortalClient client = epgRepository.client;
            // The kind-0 callback receives the id map, the success flag, a reusable record buffer,
            // this repository and the collector.
            EpgCallbackTask epgCallbackTask = new EpgCallbackTask(0, linkedHashMap, booleanHolder, arrayList2, epgRepository, epgBatchCollector);
            // Asks for 24 hours of guide data for all channels in one request. The flag becomes
            // true only if some non-empty row list matched a mapped channel.
            client.sendRequest(MapsKt.hashMapOf(new Pair<>("type", "itv"), new Pair<>("action", "get_epg_info"), new Pair<>("period", "24")), true, true, false, new ActionHandler2(5, epgCallbackTask));
            // Kept lazy so the list is only built when the batch succeeded, because the && below
            // stops at a false flag.
            Lazy lazy = LazyKt.lazy(new DispatchAction(5, arrayList));
            // channels still to load are fetched one by one after a successful batch
            if (booleanHolder.element && !((List) lazy.getValue()).isEmpty()) {
                List value = (List) lazy.getValue();
                Dispatcher.collectParallel(new KeyMapper(2, value), new SettingsTask(epgRepository, 10, epgBatchCollector), Settings2.EpgMultiThread.getBoolean(true) ? 3 : 1);
            }
            // The result reflects the batch request only; the follow-up pass over the remaining
            // channels cannot change it.
            return booleanHolder.element;
        }
    }

    public final class PerChannelFetchStrategy extends FetchStrategy {
        public PerChannelFetchStrategy() {
            super(0);
        }

        @Override // epg.EpgRepository.FetchStrategy
        public final boolean fetch(ArrayList arrayList, EpgBatchCollector epgBatchCollector) {
            Ref.BooleanRef booleanHolder = new Ref.BooleanRef();
            EpgRepository epgRepository = EpgRepository.this;
            epgRepository.log.messages.add(epgRepository.config.name + ": batch/per-channel not supported, fallback to per-channel per-page (slow)…");
            // Runs ChannelEpgTask in mode 1: one paged request per date for each channel, the
            // slowest path.
            Dispatcher.collectParallel(new KeyMapper(2, arrayList), new ChannelEpgTask(epgRepository, booleanHolder, epgBatchCollector), Settings2.EpgMultiThread.getBoolean(true) ? 3 : 1);
            return booleanHolder.element;
        }
    }

    public abstract class FetchStrategy {
        public FetchStrategy() {
            // Every subclass here goes through the int constructor; this no-argument one throws a
            // NullPointerException if it is ever reached.
            throw null;
        }

        /**
         * Implementations return the success flag of their own run, and hand records to the
         * collector one channel at a time.
         */
        public abstract boolean fetch(ArrayList arrayList, EpgBatchCollector epgBatchCollector);

        public FetchStrategy(int i) {}
    }

    /*
     * The strategies as the portal source lists them, tried in this order: the 24-hour batch
     * request, then per channel, then per channel and date page.
     */
    public final class ByChannelFetch extends FetchStrategy {
        public ByChannelFetch() {
            super(0);
        }

        @Override
        public final boolean fetch(ArrayList arrayList, EpgBatchCollector epgBatchCollector) {
            // Each call creates a new inner strategy bound to this repository and delegates to it.
            // The strategy used here is the 24-hour batch.
            return new ItvBatchFetchStrategy().fetch(arrayList, epgBatchCollector);
        }
    }

    public final class ByDateFetch extends FetchStrategy {
        public ByDateFetch() {
            super(0);
        }

        @Override
        public final boolean fetch(ArrayList arrayList, EpgBatchCollector epgBatchCollector) {
            // Delegates to the strategy that fetches each channel's whole programme list.
            return new BatchFetchStrategy().fetch(arrayList, epgBatchCollector);
        }
    }

    public final class CachedFetch extends FetchStrategy {
        public CachedFetch() {
            super(0);
        }

        @Override
        public final boolean fetch(ArrayList arrayList, EpgBatchCollector epgBatchCollector) {
            // Delegates to the strategy that pages per channel and per date.
            return new PerChannelFetchStrategy().fetch(arrayList, epgBatchCollector);
        }
    }

    /** startTimeKey$delegate under the names read only to load this class first. */
    public static final Lazy startTimeKey = startTimeKey$delegate;
    /**
     * The same Lazy object as startTimeKey$delegate, so getValue returns the start-time row key,
     * not a delay.
     */
    public static final Lazy RETRY_DELAY = startTimeKey$delegate;

    /** parsePrograms under the name the category loader calls. */
    public static void applyRows(EpgRepository epgRepository, List list, Channel channel, ArrayList records) {
        // Appends to records without clearing them first.
        parsePrograms(epgRepository, list, channel, records);
    }

    public EpgRepository(PlaylistStore.Entry entry, PortalClient portalClient, EpgLoadState epgLoadState) {
        this.config = entry;
        this.client = portalClient;
        this.log = epgLoadState;
    }

    // start and end times come in seconds
    public static final void parsePrograms(EpgRepository epgRepository, List list, Channel channel, ArrayList records) {
        // Each row is a map read with the lazy keys. Values are cast to String, so a non-string
        // value throws a ClassCastException.
        for (Map map : (List<Map>) list) {
            String str = (String) map.get(startTimeKey$delegate.getValue());
            map.toString();
            // end starts at 0 and stays 0 when its value is missing or not an integer.
            int end = 0;
            int start;
            if (str != null) {
                try {
                    // Text that is not numeric or is outside the int range yields 0, which drops
                    // the row below.
                    start = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    start = 0;
                }
            } else {
                start = 0;
            }
            String str2 = (String) map.get(endTimeKey$delegate.getValue());
            map.toString();
            if (str2 != null) {
                try {
                    end = Integer.parseInt(str2);
                } catch (NumberFormatException e) {}
            }
            String title = (String) map.get(titleKey$delegate.getValue());
            // Rows without a title are skipped before the optional fields are read.
            if (title == null) {
                continue;
            }
            // Blank optional fields become null through trimToNull, so they are neither stored nor
            // wrapped in lists.
            String emptyToNull = StringUtils.trimToNull((String) map.get(descriptionKey$delegate.getValue()));
            String emptyToNull2 = StringUtils.trimToNull((String) map.get(subtitleKey$delegate.getValue()));
            String emptyToNull3 = StringUtils.trimToNull((String) map.get(categoryKey$delegate.getValue()));
            String emptyToNull4 = StringUtils.trimToNull((String) map.get(imageKey$delegate.getValue()));
            // Only rows with both times non-zero become records. The times are in seconds and are
            // multiplied by 1000L in long arithmetic, so 3000000 s becomes 3000000000 ms instead
            // of overflowing int.
            if (start != 0 && end != 0) {
                EpgRecord epgRecord = new EpgRecord(start * 1000L, end * 1000L, channel.searchKey);
                epgRecord.title = title;
                epgRecord.syncAliases();
                epgRecord.description = emptyToNull;
                if (emptyToNull2 != null) {
                    // The value under subtitleKey is stored as the single writer, the one under
                    // categoryKey as the single actor, and the one under imageKey as the single
                    // genre.
                    epgRecord.writers = CollectionsKt.arrayListOf(new String[]{emptyToNull2});
                }
                if (emptyToNull3 != null) {
                    epgRecord.actors = CollectionsKt.arrayListOf(new String[]{emptyToNull3});
                }
                if (emptyToNull4 != null) {
                    epgRecord.genres = CollectionsKt.arrayListOf(new String[]{emptyToNull4});
                }
                // Records are appended, so a caller that reuses the list must clear it first.
                records.add(epgRecord);
            }
        }
    }

    public static final boolean loadChannelPrograms(EpgRepository epgRepository, Channel channel, EpgBatchCollector epgBatchCollector) {
        boolean z = false;
        // For a disabled source nothing is requested, the collector is not called, and false is
        // returned.
        if (epgRepository.config.enabled) {
            ArrayList arrayList = new ArrayList<>();
            String sourceId = channel.sourceId;
            String str = sourceId == null ? channel.searchKey : sourceId;
            PortalClient portalClient = epgRepository.client;
            String response = PortalClient.request(portalClient, MapsKt.hashMapOf(new Pair<>("type", "epg"), new Pair<>("action", "get_all_program_for_ch"), new Pair<>("ch_id", str)), false, false, null, false, 14);
            // A response with no '{' is treated as having no JSON: the collector is not called and
            // false is returned.
            String emptyToNull = StringUtils.trimToNull(!StringsKt.contains(response, '{', false) ? null : response);
            if (emptyToNull != null) {
                try {
                    JsonReader reader = JsonHelper.newReader(emptyToNull);
                    try {
                        // The reader is closed through closeSafely on both paths. On failure it
                        // receives the throwable before that throwable is rethrown to the outer
                        // catch.
                        JsonHelper.readObject(reader, new CategoryLoadTask(reader, channel, arrayList, 4));
                    } catch (Throwable th) {
                        MiscUtils.closeSafely(reader, th);
                        throw th;
                    }
                    MiscUtils.closeSafely(reader, null);
                } catch (Exception e) {
                    // Parse errors are logged, not propagated, so the collector still receives
                    // arrayList in whatever state the parse left it.
                    AppGlobals.logError(e, null);
                }
                epgBatchCollector.onBatchLoaded(channel, arrayList);
                // True only when at least one record was produced.
                z = !arrayList.isEmpty();
            }
        }
        return z;
    }

    // one date string per 12-hour step, duplicates removed
    public static ArrayList buildDateList(long j, long j2) {
        // LongRange includes both ends, so j to j + 12 h in 12-hour steps gives exactly two
        // instants, and j greater than j2 gives none.
        LongProgression s = RangesKt.step(new LongRange(j, j2), 43200000L);
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(s, 10));
        Iterator it = s.iterator();
        while (((LongProgressionIterator) it).hasNext()) {
            long time = ((LongIterator) it).nextLong();
            Long valueOf = time;
            String date = DateUtils.formatIsoDate(time);
            arrayList.add(new Pair(valueOf, date));
        }
        HashSet hashSet = new HashSet<>();
        ArrayList arrayList2 = new ArrayList<>();
        for (Object obj : arrayList) {
            // HashSet.add returns false for a date already seen, so the first instant of each date
            // is kept and the original order is preserved.
            if (hashSet.add((String) ((Pair) obj).getSecond())) {
                arrayList2.add(obj);
            }
        }
        // Drops the instants and returns only the date strings.
        ArrayList arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        for (Pair pair : (ArrayList<Pair>) arrayList2) {
            arrayList3.add((String) pair.getSecond());
        }
        return arrayList3;
    }
}
