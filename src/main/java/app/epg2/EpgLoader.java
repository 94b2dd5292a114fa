/*
 * Runs a full guide refresh synchronously from the constructor. loadEpg first decides whether a
 * refresh is due. If it is, it gathers the channels that take guide data from the playlist, builds
 * lookup indexes on the shared EpgLoadState, collects provider and extra sources, records channels
 * pinned to a source by their "epgl" link, and loads both source lists through loadSources. It
 * then merges fetched icons into the stored icon record, saves the load time and statistics, and
 * reports the result. Exceptions from loadEpg are caught in the constructor, logged as FAIL and
 * reported.
 */
package app.epg2;

import app.tasks.TaskAction;
import app.tasks.TaskDispatcher;
import app.tasks.ConfigFactory;

import app.net.HttpRequest;

import app.cast.Analytics;
import app.cast.PlaylistStore;

import app.playlist2.KeyComparator;

import app.epg.Dispatcher;
import app.epg.AppStartup;
import app.epg.ArchiveCache;
import app.epg.ChannelRepository2;
import app.epg.EpgEvents;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;

import epg2.EpgRecord;

import app.adapters.KeyMapper;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.dialog.ChannelGridPresenter;
import app.dialog.ItemFactory2;

import app.channel.actions.DateUtils;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.channel.actions.NetworkHelper;

import app.menu.PrefKeys;
import app.menu.Settings2;

import app.storage.DbCache;
import app.storage.CacheRequest;
import app.storage.CacheRecord;

import app.core.AppGlobals;
import app.core.CacheMap;



import app.upnp.StringUtils;


import app.ui.actions.FlagsState;

import app.selectors.Selector;

import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class EpgLoader {
    public final EpgLoadState state;

    public interface BatchListener extends loader.EpgLoader.Callback {
        void onBatchLoaded(Channel channel, List<? extends EpgRecord> list);

        void onRecordLoaded(Channel channel, EpgRecord epgRecord);

        /** onBatchLoaded under the name the Xtream guide reader calls. */
        default void onLoaded(Channel channel, List<? extends EpgRecord> list) {
            onBatchLoaded(channel, list);
        }
    }

    /**
     * The end event is sent only when loadEpg returns true, that is, when sources were found and
     * processed.
     */
    public EpgLoader(EpgLoadState epgLoadState) {
        boolean loadEpg;
        this.state = epgLoadState;
        try {
            loadEpg = loadEpg();
        } catch (Exception e) {
            this.state.log.add("error with teleguide loading " + e.getMessage());
            this.state.log.add("FAIL");
            Analytics.reportError(e);
            loadEpg = false;
        }
        if (loadEpg) {
            Analytics.track("end_epg_load");
        }
    }

    public final void loadSources(EpgLoadState epgLoadState, List<EpgSource> list) {
        // Sources are loaded four at a time when the EpgMultiThread setting is on, otherwise one
        // at a time. Each goes through a TaskAction bound to this loader and the given state.
        Dispatcher.collectParallel(new KeyMapper(2, list), new TaskAction(epgLoadState, 19, this), Settings2.EpgMultiThread.getBoolean(true) ? 4 : 1);
    }

    public final boolean loadEpg() {
        this.state.log.add("EPG loading started at " + DateUtils.formatHourMinute(System.currentTimeMillis() + AppGlobals.timeOffset, DateUtils.use12Hour) + " [" + DateUtils.formatYearMonthDay(System.currentTimeMillis() + AppGlobals.timeOffset) + "]");
        // Time of the last completed load, written under the same key near the end of this method.
        final long longPref = AppStartup.readLongPref(Dispatcher.initTask, "114");
        boolean hasActiveEntry = false;
        for (PlaylistStore.Entry entry : PlaylistStore.activeEntries) {
            if (!entry.provider.isDisabled()) {
                hasActiveEntry = true;
                break;
            }
        }
        // null means the stored cache settings decide
        Boolean decision;
        // The checks run in order and the first that applies decides. No enabled playlist entry,
        // flag bit 2 clear, or Dispatcher.loaded set while no positive last-load time is stored
        // all skip the refresh. Flag bit 32 forces it. A required network check without internet
        // skips it. A reread interval that has passed since the last load forces it: with a
        // 24-hour rate and a last load 25 hours ago, the refresh goes ahead.
        if (!hasActiveEntry) {
            decision = Boolean.FALSE;
        } else if ((FlagsState.flags & 2) != 2) {
            decision = Boolean.FALSE;
        } else if (Dispatcher.loaded && longPref <= 0) {
            decision = Boolean.FALSE;
        } else if ((FlagsState.flags & 32) == 32) {
            decision = Boolean.TRUE;
        } else if (PrefKeys.netCheck.isEnabled() && !FeatureFlags.hasInternet()) {
            decision = Boolean.FALSE;
        } else if (StringUtils.hoursToMillis((int) Settings2.EpgRereadRate.getLong(true)) + longPref < System.currentTimeMillis() + AppGlobals.timeOffset) {
            decision = Boolean.TRUE;
        } else {
            decision = null;
        }
        boolean needUpdate;
        if (decision != null) {
            needUpdate = decision;
        } else {
            // With no decision, a refresh happens only when the stored last-load time exceeds
            // cacheTtlMs by more than four hours and is also more than 30 minutes in the past.
            // Without cache settings it is skipped.
            app.epg.EpgLoader.CacheSettings var4 = app.epg.EpgLoader.readCacheSettings();
            if (var4 != null) {
                long j = var4.cacheTtlMs;
                needUpdate = longPref > StringUtils.hoursToMillis(4) + j
                        && StringUtils.minutesToMillis(30) + longPref < System.currentTimeMillis() + AppGlobals.timeOffset;
            } else {
                needUpdate = false;
            }
        }
        if (!needUpdate) {
            this.state.log.add("no need for update");
            return false;
        }
        // Clears the force bit so the next run is not forced again.
        FlagsState.flags &= ~0x20;
        EpgEvents.notifyUpdate(new ItemFactory2(17));
        Iterable groups = ChannelRepository2.listGroups(Dispatcher.fetchTask, false, true, false, 5);
        ArrayList epgGroups = new ArrayList<>();
        // Channels in groups whose current guide setting is explicitly enabled are left out below.
        // So are channels with an "ext" attribute or with guide data disabled on their entry.
        for (Object group : groups) {
            if (Intrinsics.areEqual(((ChannelGroup) group).currentEpg().enabled, Boolean.TRUE)) {
                epgGroups.add(group);
            }
        }
        Set set = CollectionsKt.toSet(epgGroups);
        Iterable channels = ChannelRepository2.listChannels(Dispatcher.fetchTask, null, false, true, false, false, 51);
        ArrayList withUrl = new ArrayList<>();
        for (Object item : channels) {
            Channel channel = (Channel) item;
            if (CollectionsKt.contains(set, channel.group) || channel.getAttribute("ext") != null || Intrinsics.areEqual(channel.getChannelEntry().epgDisabled, Boolean.TRUE)) {
                continue;
            }
            withUrl.add(channel);
        }
        // sortedBy holds every eligible channel and feeds the provider index and the "epgl"
        // matching. Only channels with a nonzero programIndex go into the per-index lookups.
        List sortedBy = CollectionsKt.sortedWith(withUrl, new KeyComparator(6));
        ArrayList indexed = new ArrayList<>();
        Iterator iterator = sortedBy.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Channel) next).programIndex != 0) {
                indexed.add(next);
            }
        }
        ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indexed, 10));
        for (Channel channel : (ArrayList<Channel>) indexed) {
            Integer programIndex = channel.programIndex;
            pairs.add(new Pair(programIndex, channel));
        }
        // LinkedHashMap and list appends keep the sorted order inside each group. For example,
        // channels A(1), B(2), C(1) give 1 -> [A, C] and 2 -> [B].
        LinkedHashMap result = new LinkedHashMap<>();
        for (Object pair : pairs) {
            Integer key = ((Number) ((Pair) pair).getFirst()).intValue();
            Object bucket = result.get(key);
            if (bucket == null) {
                bucket = new ArrayList<>();
                result.put(key, bucket);
            }
            ((List) bucket).add(pair);
        }
        LinkedHashMap map2 = new LinkedHashMap<>(MapsKt.mapCapacity(result.size()));
        for (Map.Entry entry : (Set<Map.Entry>) result.entrySet()) {
            Object key = entry.getKey();
            Iterable value = (Iterable) entry.getValue();
            ArrayList dayChannels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
            for (Pair pair : (Iterable<Pair>) value) {
                dayChannels.add((Channel) pair.getSecond());
            }
            map2.put(key, dayChannels);
        }
        for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
            int key = ((Number) entry.getKey()).intValue();
            List value = (List) entry.getValue();
            // These per-index tables include the epg-id map; the provider index below does not.
            this.state.indexesByDay.put(key, new EpgLoadState.ChannelIndex(value, true));
        }
        this.state.providerIndex = new EpgLoadState.ChannelIndex(sortedBy, false);
        this.state.defaultIndex = this.state.providerIndex;
        ArrayList providerSources = EpgSource.EpgSources.collectSources(this.state, null);
        // Extra sources are derived from the provider list and the state. Both lists are joined
        // only to look up source hashes for the links below.
        List extraSources = EpgSource.EpgSources.loadSources(providerSources, this.state, true);
        ArrayList allSources = (ArrayList) CollectionsKt.plus(providerSources, extraSources);
        for (Channel channel : (List<Channel>) sortedBy) {
            String epgLink = (String) channel.getChannelEntry().extras.get("epgl");
            Pair pair;
            if (epgLink == null) {
                pair = null;
            } else {
                // An "epgl" value splits at its first colon into a source hash and a guide id.
                // Without a colon both halves are the whole value: "ab:news" gives ("ab", "news")
                // and "ab" gives ("ab", "ab").
                pair = new Pair<>(StringsKt.substringBefore(epgLink, ':', epgLink), StringsKt.substringAfter(epgLink, ':', epgLink));
            }
            if (pair != null) {
                String sourceHash = (String) pair.getFirst();
                String epgId = (String) pair.getSecond();
                if (allSources.isEmpty()) {
                    continue;
                }
                // A channel is queued at most once, and only when some collected source carries
                // its hash.
                for (EpgSource source : (ArrayList<EpgSource>) allSources) {
                    if (Intrinsics.areEqual(sourceHash, source.hash)) {
                        this.state.pendingMatches.add(new Triple(channel, sourceHash, epgId));
                        break;
                    }
                }
            }
        }
        this.state.log.add("will process " + providerSources.size() + " provider + " + extraSources.size() + " extra epg sources");
        int size = providerSources.size();
        final int sourceCount = extraSources.size() + size;
        // With no sources at all, the run ends as not updated and the last-load time is not
        // written, so the next run checks again.
        if (sourceCount < 1) {
            this.state.log.add("Your playlist does not have any EPG source placed by your provider! Contact your provider, asking for an EPG source to configure, or setup a different EPG source.");
            return false;
        }
        Analytics.track("start_epg_load", "manual", this.state.enabled);
        if (!providerSources.isEmpty()) {
            this.state.log.add("load from provider sources…");
            loadSources(this.state, providerSources);
        }
        if (!extraSources.isEmpty()) {
            this.state.log.add("load from extra sources…");
            loadSources(this.state, extraSources);
        }
        CacheMap cacheMap = this.state.iconCache;
        // An empty icon cache skips the database round trip. Otherwise the stored icon record is
        // read, or a fresh one is used when none exists. Fetched icons are laid over its extras,
        // replacing stored ones with the same key.
        if (cacheMap.size == 0) {
            cacheMap = null;
        }
        if (cacheMap != null) {
            CacheRecord cacheRecord = DbCache.loadRecord(CacheRequest.EpgIcons, null);
            if (cacheRecord == null) {
                cacheRecord = new CacheRecord(null, null, null, 15);
            }
            Map icons = new LinkedHashMap<>(cacheRecord.extras);
            for (CacheMap.CookieEntry next3 : (List<CacheMap.CookieEntry>) cacheMap.entries()) {
                icons.put((String) next3.key, (String) next3.value);
            }
            DbCache.storeRecord(CacheRequest.EpgIcons, new CacheRecord(null, icons, null, 11), null);
        }
        String valueOf = String.valueOf(System.currentTimeMillis() + AppGlobals.timeOffset);
        // Saved as the last-load time that the next call reads at the top of this method.
        DbCache.putGlobal("114", valueOf);
        long j = 1000L;
        long currentTimeMillis = (System.currentTimeMillis() + AppGlobals.timeOffset - this.state.startTime) / j;
        int i3 = this.state.recordCount.get();
        // Statistics and the active entry list are saved only after more than 1000 records. The
        // "139" list is what EpgLoadState.isSourceBlocked checks.
        if (i3 > 1000) {
            DbCache.putGlobal("92", i3 + "//" + currentTimeMillis + "/" + ((int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / j)));
            DbCache.putGlobal("139", CollectionsKt.joinToString(PlaylistStore.activeEntries, ",", "", "", -1, "...", new Selector(7)));
        }
        this.state.log.add("all data saved, " + i3 + " records processed in " + currentTimeMillis + " seconds");
        // Counts whole thousands, truncated, so 2500 records give 2. The minutes figure is
        // rounded, so 90 seconds report as 2.
        int kRows = i3 / 1000;
        Analytics.track("epg_loaded", "sources", Integer.valueOf(sourceCount), "minutes", Long.valueOf(Math.round(currentTimeMillis / 60.0)), "Krows", Integer.valueOf(kRows));
        // The message is shown only for a load whose state.enabled is set while AppState.enabled
        // is off.
        if (this.state.enabled && !AppState.enabled) {
            UiUtils.showMessageSafely(null, BaseApplication.app.getString(R.string.ui_epg_loaded_count) + " " + kRows + "K", null);
        }
        // A run with zero records still returns true and saves its time. Only the cache clearing
        // and notice below depend on records.
        if (i3 > 0) {
            this.state.log.add("OK");
        } else {
            this.state.log.add("EMPTY, no EPG data in your sources! Configure an EPG source from your IPTV provider!");
        }
        Dispatcher.scheduleDelayed(StringUtils.minutesToMillis(2), new ConfigFactory(21));
        if (i3 > 0) {
            ArchiveCache.clearArchCaches();
        }
        if (i3 > 0) {
            new Toaster(null).show(false);
        }
        if (i3 > 0) {
            ChannelGridPresenter.CacheHelper.clearCache();
        }
        return true;
    }

    /** For callers holding the parser factory as an XzMethod. */
    public static void loadFallbackSource(EpgSource epgSource, EpgLoadState epgLoadState, app.tasks.XzMethod factory, int i) throws IOException {
        loadFallbackSource(epgSource, epgLoadState, factory.task, i);
    }

    /**
     * Tries the fallback urls stored for slot i of the source's channelTitles, in order, adding a
     * scheme to each. It stops at the first download that returns 0, and does nothing when that
     * slot has no list. An IOException from a download is not caught here, so it ends the
     * remaining attempts.
     */
    public static void loadFallbackSource(EpgSource epgSource, EpgLoadState epgLoadState, TaskDispatcher taskDispatcher, int i) throws IOException {
        SparseArray<List<String>> fallbacks = epgSource.channelTitles;
        List<String> list2 = null;
        if (fallbacks != null) {
            list2 = fallbacks.get(i);
        }
        if (list2 == null) {
            return;
        }
        Iterator<String> iterator = list2.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            String withScheme = NetworkHelper.withScheme(NetworkHelper.INSTANCE, str);
            epgLoadState.log.add("loading fallback of epg source " + epgSource.getLabel() + "…");
            if (new HttpRequest(withScheme, false).download((ToggleHandler) taskDispatcher.invoke(), epgLoadState, epgSource, null) == 0) {
                break;
            }
        }
    }
}
