/*
 * Loads the channel lists of the active playlist providers, cleans them up and applies the merged
 * list to the channel store. Each run either does a full reload or refreshes one provider whose
 * interval has passed, and FlagsState bits and a few settings choose between them. A full reload
 * may first show cached channels. It then calls fetchChannels for each provider, directly for a
 * target provider or through RateLimitedLoader grouped by host, and fetchChannels wraps
 * prepareChannels with the disk-cache fallback. The static dbLock semaphore is held around the
 * applyChannels calls on the cache and result paths, and the static lastLoadTimes list holds
 * per-provider refresh times shared by all instances.
 */
package app.channels.sync;

import android.text.TextUtils;
import android.util.SparseIntArray;

import app.cast.ChannelInfo;
import app.cast.MultiHostPlaylistUri;
import app.cast.PlaylistStore;
import app.channel.actions.FeatureFlags;
import app.core.AppGlobals;
import app.core.CacheMap;
import app.util.JsonFieldReader;
import app.dialog.ItemFactory2;
import app.epg.ArchiveCache;
import app.epg.ChannelFolder;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.ConstantProvider;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.JsonEntry;
import app.epg.KeyValueStore;
import app.epg.ProfileManager;
import app.epg.RowFormatter;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupComparator;
import app.extras.TemplateValueFunction;
import app.functions.KeyMapper;
import app.io.ByteSource;
import app.io.ByteSources;
import app.media.MiscUtils;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.names.NameTokens;
import app.playlist2.GoodgameSource;
import app.playlist2.NameTrimmer;
import app.storage.BytesPayload;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.supplier.ValueSupplier;
import app.tasks.ActionTask;
import app.tasks.ActionTask2;
import app.tasks.CacheWriteTask;
import app.tasks.CallbackRunnable;
import app.tasks.ConfigFactory;
import app.tasks.DiskCache;
import app.tasks.InputHandler;
import app.tasks.ItemCodec;
import app.tasks.PlayerTask;
import app.tasks.TaskAction;
import app.text.ValueUtils;
import app.ui.actions.FlagsState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;


import studio.daldefen.ottnavigator.BaseApplication;



import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import kotlin.sequences.Sequence;

public final class ChannelUpdater implements Runnable {

    /**
     * When true, prepareChannels resets the provider before listing, run() skips the cached quick
     * start and the periodic forced reload, waits for dbLock instead of giving up, and also
     * applies an empty result to the store.
     */
    public final boolean blocking;
    /**
     * While true, run() may show cached channels before loading and sends a different event when
     * it finishes. It is set to false only when a full reload ends, either with an empty result or
     * after applying data.
     */
    public boolean running;
    /**
     * Optional progress sink, and each call to it here is guarded by a null check. A non-null
     * logger also makes run() count the stored channels per group before loading and post those
     * counts afterwards.
     */
    public final Function1<String, Unit> logger;
    /**
     * Time of the last applied full reload, on the same clock (System time plus
     * AppGlobals.timeOffset) as lastLoadTimes. A single-provider refresh measures its interval
     * from the later of this value and the provider's own last refresh.
     */
    public long nextUpdateTime;
    /**
     * Set on each full reload from the key-value store entry "100" parsed as a long, and left at 0
     * when the entry is missing or does not parse.
     */
    public long refreshInterval;
    /**
     * When set, getActiveProviders returns only this entry, and a full reload loads only this
     * provider while the other entries keep the channels already in the store.
     */
    public final PlaylistStore.Entry targetProvider;
    /**
     * Pairs of provider id and refresh time. run() removes every pair of an id before adding a new
     * one, so each id has at most one pair. A copy-on-write list lets iteration go on while other
     * threads change it.
     */
    public static final CopyOnWriteArrayList<Pair<Integer, Long>> lastLoadTimes = new CopyOnWriteArrayList<>();

    public static final Lazy categoryOrder = LazyKt.lazy(new ValueSupplier(5));

    /**
     * Incremented at the start of every run. Together with retryDelay it picks the runs on which a
     * full reload is forced.
     */
    public int runCount;
    /**
     * Starts at 5 and is multiplied by 1.4 and truncated each time it forces a reload (5, 7, 9,
     * 12, 16), so forced reloads grow further apart.
     */
    public int retryDelay;
    /**
     * One permit shared by all instances. The quick-start paths take it with tryAcquire and skip
     * their work when it is taken, while the final apply may wait for it.
     */
    public static final Semaphore dbLock = new Semaphore(1);
    /**
     * Suffixes checked from the last element backwards when grouping variants of one channel name.
     * The list is built lazily on first use.
     */
    public static final Lazy countrySuffixes = LazyKt.lazy(new ConstantProvider(13));
    /**
     * Ranking list for the suffix cut from each name variant. A variant wins when its suffix has a
     * higher index, and a suffix not in the list gets -1.
     */
    public static final Lazy rankOrder = LazyKt.lazy(new ConstantProvider(12));

    /**
     * Each set bit of defaultsMask overrides the matching argument: 1 clears logger, 2 forces
     * running to true, 0x10 forces blocking to false and 0x20 clears targetProvider. Bits 4 and 8
     * are not checked.
     */
    public ChannelUpdater(Function1<String, Unit> logger, boolean running, boolean blocking, PlaylistStore.Entry targetProvider, int defaultsMask) {
        if ((defaultsMask & 1) != 0) logger = null;
        if ((defaultsMask & 2) != 0) running = true;
        if ((defaultsMask & 0x10) != 0) blocking = false;
        if ((defaultsMask & 0x20) != 0) targetProvider = null;
        this.logger = logger;
        this.running = running;
        this.nextUpdateTime = 0L;
        this.refreshInterval = 0L;
        this.blocking = blocking;
        this.targetProvider = targetProvider;
        this.retryDelay = 5;
    }

    /**
     * Starts from the target entry alone when one is set, otherwise from
     * PlaylistStore.activeEntries. It keeps only the entries whose isAvailable() returns false and
     * returns a new list on every call.
     */
    public final ArrayList getActiveProviders() {
        PlaylistStore.Entry entry = this.targetProvider;
        Iterable activeEntries = entry != null
                ? Collections.singletonList(entry)
                : PlaylistStore.activeEntries;
        Collection dest = new ArrayList();

        for (Object element : activeEntries) {
            PlaylistStore.Entry entry1 = (PlaylistStore.Entry) element;

            if (!entry1.isAvailable()) {
                dest.add(element);
            }
        }

        return (ArrayList) dest;
    }

    /**
     * Loads one provider through prepareChannels and returns its id paired with the final list.
     * Any exception is reported to logger and AppGlobals.logError, and null is returned. A
     * non-empty result is written to the provider's disk cache, and an empty one may be replaced
     * from that cache before the nocat grouping and the optional name sort are applied.
     */
    public final Pair<Integer, List<Channel>> fetchChannels(PlaylistStore.Entry entry) {
        List<Channel> emptyList;
        Pair pair2;
        Function1<String, Unit> consumer;
        pair2 = null;
        consumer = this.logger;
        try {
            // pinned stays false unless the cache fallback below supplies the channels. run()
            // later checks whether every active entry is pinned to set flag bit 4.
            entry.pinned = false;
            CacheMap<String, String> attributes = entry.attributes;

            try {
                emptyList = this.prepareChannels(entry);
                // An empty result is reported with the value of getLogoUrl(), or with a localized
                // text prefixed by "0 " when that value is null.
                if (emptyList.isEmpty() && consumer != null) {
                    String logoUrl = (entry.provider == null ? null : entry.provider).getLogoUrl();

                    if (logoUrl == null) {
                        logoUrl = "0 " + BaseApplication.instance.getString(2131951690);
                    }

                    consumer.invoke(entry.name + "" + logoUrl);
                }

                // The disk cache is read or written only when QuickStartCache is on, the provider
                // is not a GoodgameSource and requiresAuth() is false.
                if (!(entry.provider instanceof GoodgameSource) && Settings2.QuickStartCache.getBoolean(true)) {
                    if (!(entry.provider == null ? null : entry.provider).requiresAuth()) {
                        if (!emptyList.isEmpty()) {
                            DiskCache.CacheSpec cache = new DiskCache.ScopedCache(entry.id);
                            // The fresh list is saved under this provider's scoped cache key, so a
                            // later run whose load comes back empty can reuse it.
                            DiskCache.write(cache.key, false, new CacheWriteTask(cache, 1, emptyList), 6);
                        } else {
                            // The provider returned nothing, fall back to the channels cached on disk
                            emptyList = new DiskCache.ScopedCache(entry.id).loadAll();
                            // pinned is set only when the cache actually held channels. An empty
                            // cache leaves the list empty and pinned false.
                            if (!emptyList.isEmpty()) {
                                entry.pinned = true;
                                if (consumer != null) {
                                    consumer.invoke(entry.name + "…" + "reused " + emptyList.size() + " channels from cache, might not work due to provider is not responding");
                                }
                            }
                        }
                    }
                }

                // With attribute nocat set to "1", every channel is moved into one group built
                // from "prov_" plus the entry id and the entry name. For example, entry 7 gives
                // prov_7.
                Object oncatValue = attributes.get("nocat");
                if (Intrinsics.areEqual(oncatValue, "1")) {
                    ChannelGroup channelGroup = new ChannelGroup("prov_" + entry.id, entry.name);
                    for (Channel channel : emptyList) {
                        channel.group = channelGroup;
                        channel.syncAliases();
                    }
                }

                Object oncatValue2 = attributes.get("");
                if (Intrinsics.areEqual(oncatValue2, "1")) {
                    // sortedWith returns a new list and keeps equal names in their previous order.
                    emptyList = CollectionsKt.sortedWith(emptyList, new ChannelNameComparator());
                }

                return new Pair<>(entry.id, emptyList);

            } catch (Exception e) {
                if (consumer != null) {
                    consumer.invoke(entry.name + "" + e.getMessage());
                }
                AppGlobals.logError(e, null);
                return pair2;
            }
        } catch (Exception e) {
            if (consumer != null) {
                consumer.invoke(entry.name + "" + e.getMessage());
            }
            AppGlobals.logError(e, null);
            return pair2;
        }
    }

    /**
     * Lists the provider's channels and passes them through the entry attributes and the cleaning
     * settings in a fixed order: rncat renames, the oncat filter, RemoveTZ/RemoveSD, RemoveSDifHD
     * variant selection, ProvChDelIfHas filtering, ProvChRnmIfHas trimming, ListChannelNoCountry
     * stripping and folder splitting. It returns an empty list without listing when the provider
     * has no credentials or the profile check fails. A non-empty result gets the entry id stamped
     * on every channel.
     */
    public final List<Channel> prepareChannels(PlaylistStore.Entry entry) {
        boolean hasCredentials = (entry.provider == null ? null : entry.provider).hasCredentials();
        List<Channel> emptyList = (List) EmptyList.INSTANCE;
        if (!hasCredentials) {
            Function1<String, Unit> consumer = this.logger;
            if (consumer != null) {
                consumer.invoke(entry.name + "…" + "NO LOGIN");
            }
            return emptyList;
        }

        // Both the credential check and the profile check return before the provider is asked for
        // channels, so a denied provider never loads.
        boolean checkProfile = ProfileManager.checkProfile(entry);
        if (!checkProfile) {
            Function1<String, Unit> consumer = this.logger;
            if (consumer != null) {
                String denyReason = BaseApplication.instance.getString(2131952651);
                consumer.invoke(entry.name + "…" + "DENY" + "(" + denyReason + ")");
            }
            return emptyList;
        }

        if (blocking)
        {
            (entry.provider == null ? null : entry.provider).reset();
        }

        List<Channel> fetchedChannels = entry.provider.listItems();
        // An empty list skips every attribute and setting step and goes straight to the
        // empty-result logging below.
        if (!fetchedChannels.isEmpty()) {
            CacheMap<String, String> attributes = entry.attributes;

            // "rncat" holds comma separated old=new group name pairs
            String rncatValue = attributes.get("rncat");
            if (rncatValue != null) {
                Iterable splitParts = StringsKt.split(rncatValue, new char[]{','}, false, 0);
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(splitParts, 10));
                if (capacity < 16) capacity = 16;
                Map groupNameMap = new LinkedHashMap(capacity);

                for (Object partObj : splitParts) {
                    String partStr = (String) partObj;
                    // A part without '=' maps to itself because both substring calls fall back to
                    // the whole part. For example, "Sport=Sports,News" gives Sport→Sports and
                    // News→News.
                    String key = StringsKt.substringBefore(partStr, '=', partStr);
                    String oldName = StringsKt.substringAfter(partStr, '=', partStr);
                    groupNameMap.put(key, oldName);
                }

                ArrayList<ChannelGroup> groups = new ArrayList<>();
                for (Channel ch : fetchedChannels) {
                    ChannelGroup g = ch.group;
                    if (g != null) {
                        groups.add(g);
                    }
                }

                // The groups already present are indexed by name, so a rename target that equals
                // an existing group's name reuses that group object.
                Set<ChannelGroup> uniqueGroups = CollectionsKt.toMutableSet(groups);
                int capacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(uniqueGroups, 10));
                if (capacity2 < 16) capacity2 = 16;
                Map<String, ChannelGroup> groupNameMap2 = new LinkedHashMap(capacity2);

                for (ChannelGroup g : uniqueGroups) {
                    String key = g.name;
                    groupNameMap2.put(key, g);
                }

                // This working copy also receives the groups created below, so several old names
                // mapped to one new name end up sharing a single new group.
                Map<String, ChannelGroup> newGroups2 = new LinkedHashMap(groupNameMap2);

                for (Channel ch : fetchedChannels) {
                    ChannelGroup group = ch.group;
                    if (group == null) continue;

                    String newGroupName = (String) groupNameMap.get(group.name);
                    if (newGroupName == null) continue;

                    ChannelGroup newGroup = (ChannelGroup) newGroups2.get(newGroupName);
                    // A new group is built from the lower-cased target text and the original text.
                    // For example, "Sports" is built from "sports" and "Sports".
                    if (newGroup == null) {
                        String groupNameCapital = newGroupName.length() == 0
                                ? newGroupName
                                : newGroupName.toLowerCase(Locale.getDefault());
                        newGroup = new ChannelGroup(groupNameCapital, newGroupName);
                        newGroups2.put(newGroupName, newGroup);
                    }

                    // Channels whose group has no rename entry, or no group at all, are skipped
                    // above and keep their group.
                    ch.group = newGroup;
                    ch.syncAliases();
                }
            }

            // "oncat" keeps only the channels of the listed groups
            String oncatValue = attributes.get("oncat");
            if (oncatValue != null) {
                Iterable splitParts = StringsKt.split(oncatValue, new char[]{','}, false, 0);
                Collection remainGroupSource = new ArrayList(CollectionsKt.collectionSizeOrDefault(splitParts, 10));

                for (Object partObj : splitParts) {
                    String partStr = (String) partObj;
                    // The listed names and the group names are both lower-cased in the default
                    // locale, so matching ignores case.
                    String lower = partStr.length() == 0 ? partStr : partStr.toLowerCase(Locale.getDefault());
                    remainGroupSource.add(lower);
                }

                Set<String> remainGroupMap = CollectionsKt.toMutableSet(remainGroupSource);
                ArrayList<Channel> newChannels = new ArrayList<>();

                for (Channel ch : fetchedChannels) {
                    String groupName = ch.group == null
                            ? null
                            : (ch.group.name == null
                            ? null
                            : (ch.group.name.length() == 0
                            ? ch.group.name
                            : ch.group.name.toLowerCase(Locale.getDefault())));

                    // A channel without a group yields a null name, which is never in the set, so
                    // oncat drops it.
                    if (CollectionsKt.contains(remainGroupMap, groupName)) {
                        newChannels.add(ch);
                    }
                }

                fetchedChannels = newChannels;
            }

            // RemoveTZ drops time-shifted copies. It checks only names that contain a space and
            // are at least 5 characters long.
            boolean removeSD = Settings2.RemoveSD.getBoolean(true);
            boolean removeTZ = Settings2.RemoveTZ.getBoolean(true);
            if (removeSD || removeTZ) {
                List<Channel> removeDuplicateByName = new ArrayList<>();
                for (Channel ch : fetchedChannels) {
                    String nameStr = ch.displayName;
                    // Two tail forms are dropped: a last word that starts with '+' when the name
                    // ends in a digit, as in "Channel +2", and a last word that starts with "(+"
                    // when the name ends in ')', as in "Channel (+3)".
                    if (removeTZ && StringsKt.contains(nameStr, ' ', false) && nameStr.length() >= 5) {
                        char lastChar = StringsKt.last(nameStr);
                        if ('0' <= lastChar && lastChar < ':' && StringsKt.startsWith(StringsKt.substringAfterLast(nameStr, ' ', nameStr), '+', false)
                                || StringsKt.last(nameStr) == ')' && StringsKt.startsWith(StringsKt.substringAfterLast(nameStr, ' ', nameStr), "(+", false)) {
                            continue;
                        }
                        // A third form needs at least two spaces and the word right after " +"
                        // must pass NameTokens.isShiftToken. For example, "Film +1 HD" tests "1".
                        int spaceCount = 0;
                        for (int i = 0; i < nameStr.length(); i++) {
                            if (nameStr.charAt(i) == ' ') spaceCount++;
                        }
                        if (spaceCount >= 2 && StringsKt.contains(nameStr, " +", false)
                                && NameTokens.isShiftToken(StringsKt.substringBefore(StringsKt.substringAfter(nameStr, " +", nameStr), ' ', StringsKt.substringAfter(nameStr, " +", nameStr)))) {
                            continue;
                        }
                    }
                    if (removeSD && StringsKt.endsWith(nameStr, "", true)) {
                        continue;
                    }
                    removeDuplicateByName.add(ch);
                }
                fetchedChannels = removeDuplicateByName;
            }

            if (Settings2.RemoveSDifHD.getBoolean(true)) {
                // Channels are grouped by a key made of the lower-cased name with any matched
                // suffix cut off. Each entry also records the suffix that was cut, for ranking.
                LinkedHashMap<String, ArrayList<Pair<Channel, String>>> map = new LinkedHashMap();
                HashMap<String, String> nameMap = new HashMap();

                for (Channel ch : fetchedChannels) {
                    String fullName = ch.displayName;
                    String lowerName2 = (fullName.length() == 0) ? fullName : fullName.toLowerCase(Locale.getDefault());
                    // Only names that contain a space are checked against the suffix list.
                    boolean suffixMatch = StringsKt.contains(fullName, ' ', false);
                    String splitByCountry = "";
                    if (suffixMatch) {
                        // The last matching suffix of the list wins
                        List suffixes = (List) countrySuffixes.getValue();
                        ListIterator suffixIter = suffixes.listIterator(suffixes.size());
                        String countryMatch = null;
                        while (suffixIter.hasPrevious()) {
                            String suffix = (String) suffixIter.previous();
                            if (StringsKt.endsWith(lowerName2, suffix, false)) {
                                countryMatch = suffix;
                                break;
                            }
                        }
                        if (countryMatch != null) {
                            // The suffix is matched against the lower-cased name but cut from the
                            // original by length, and the rest is then lower-cased. With a suffix
                            // " hd", "Film HD" gives key "film".
                            lowerName2 = StringsKt.take(fullName, fullName.length() - countryMatch.length());
                            if (lowerName2.length() != 0) {
                                lowerName2 = lowerName2.toLowerCase(Locale.getDefault());
                            }
                            splitByCountry = countryMatch;
                        }
                    }

                    // Channels with the same key collect in one list in their list order.
                    ArrayList grouped = (ArrayList) map.get(lowerName2);
                    if (grouped == null) {
                        grouped = new ArrayList();
                        map.put(lowerName2, grouped);
                    }

                    grouped.add(new Pair<>(ch, splitByCountry));
                    nameMap.put(ch.displayName, lowerName2);
                }

                // Of several variants of one channel only the best ranked one is kept
                ArrayList<Channel> result = new ArrayList();
                // This second pass walks the channels in their original order, so the survivors
                // keep that order and groups of one channel pass untouched.
                for (Channel ch : fetchedChannels) {
                    String nameKey = (String) nameMap.get(ch.displayName);

                    if (nameKey != null) {
                        ArrayList<Pair<Channel, String>> groupMatches = map.get(nameKey);

                        if (groupMatches != null && groupMatches.size() > 1) {
                            Iterator<Pair<Channel, String>> groupIter = groupMatches.iterator();
                            // Starting from the first variant, a later one replaces the current
                            // pick only when its rank is strictly higher, so ties keep the earlier
                            // channel. For example, ranks 0, 2, 2 pick the second variant.
                            Pair<Channel, String> preferredMatch = groupIter.hasNext() ? (Pair) groupIter.next() : null;

                            while (groupIter.hasNext()) {
                                Pair<Channel, String> candidate = (Pair) groupIter.next();

                                // indexOf returns -1 for a suffix not in rankOrder, so such a
                                // variant loses to any ranked one.
                                int preferredRank = ((List) rankOrder.getValue()).indexOf(preferredMatch.getSecond());
                                int candidateRank = ((List) rankOrder.getValue()).indexOf(candidate.getSecond());

                                if (preferredRank < candidateRank) {
                                    preferredMatch = candidate;
                                }
                            }

                            // Every variant other than the chosen one is dropped.
                            if (preferredMatch != null && !Intrinsics.areEqual(preferredMatch.getFirst(), ch)) {
                                continue;
                            }
                        }
                    }

                    result.add(ch);
                }

                fetchedChannels = result;
            }

            // Keywords are separated by ',' or ';' and are lower-cased and passed through
            // ValueUtils.normalize, and parts that normalize to null are discarded. Each keyword
            // gets a prefix form and a suffix form. For example, "test" gives "test " and " test".
            String provChDelIfHas = Settings2.ProvChDelIfHas.getString(true);
            if (provChDelIfHas != null) {
                List<String> normalizedReplacements2 = new ArrayList<>();
                for (Object partObj : StringsKt.split(provChDelIfHas, new char[]{',', ';'}, false, 0)) {
                    String part = (String) partObj;
                    if (part.length() != 0) {
                        part = part.toLowerCase(Locale.getDefault());
                    }
                    String normalized = ValueUtils.normalize(part);
                    if (normalized != null) {
                        normalizedReplacements2.add(normalized);
                    }
                }
                // When no keyword remains, the list is left as it is.
                if (!normalizedReplacements2.isEmpty()) {

                    List<String> pref = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(normalizedReplacements2, 10));
                    for (String keyword : normalizedReplacements2) {
                        pref.add(keyword + " ");
                    }

                    List<String> post = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(normalizedReplacements2, 10));
                    for (String keyword : normalizedReplacements2) {
                        post.add(" " + keyword);
                    }

                    fetchedChannels = (List<Channel>) SequencesKt.toList(SequencesKt.filter(new KeyMapper(2, fetchedChannels), new TaskAction(pref, post)));
                }
            }

            // The keywords are parsed in the same way, but matching forms are cut from display
            // names here rather than used to drop channels.
            String provChRnmIfHas = Settings2.ProvChRnmIfHas.getString(true);
            if (provChRnmIfHas != null) {
                List<String> normalizedReplacements = new ArrayList<>();
                for (Object partObj : StringsKt.split(provChRnmIfHas, new char[]{',', ';'}, false, 0)) {
                    String part = (String) partObj;
                    if (part.length() != 0) {
                        part = part.toLowerCase(Locale.getDefault());
                    }
                    String normalized = ValueUtils.normalize(part);
                    if (normalized != null) {
                        normalizedReplacements.add(normalized);
                    }
                }
                if (!normalizedReplacements.isEmpty()) {

                    List<String> pref = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(normalizedReplacements, 10));
                    for (String keyword : normalizedReplacements) {
                        pref.add(keyword + " ");
                    }

                    List<String> post = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(normalizedReplacements, 10));
                    for (String keyword : normalizedReplacements) {
                        post.add(" " + keyword);
                    }

                    // Only channels accepted by TemplateValueFunction are trimmed, and the others
                    // keep their names.
                    Sequence channelSequence = SequencesKt.filter(new KeyMapper(2, fetchedChannels), new TemplateValueFunction(4));
                    Iterator channelIter = channelSequence.iterator();

                    while (channelIter.hasNext()) {
                        Channel channel = (Channel) channelIter.next();
                        String origName = channel.displayName;

                        // The lower-cased copy sits in a shared reference so that the lazily
                        // evaluated InputHandler and NameTrimmer filters see the name as it stands
                        // after earlier cuts.
                        Ref.ObjectRef request = new Ref.ObjectRef();
                        request.element = origName.length() == 0 ? origName : origName.toLowerCase(Locale.getDefault());

                        Iterator prefixIter = SequencesKt.filter(new KeyMapper(2, pref), new InputHandler(request, 3)).iterator();
                        while (prefixIter.hasNext()) {
                            String edit = (String) prefixIter.next();
                            // Each accepted prefix form is dropped by length from both the display
                            // name and its lower-cased copy, and both are trimmed so the next
                            // check starts at the next word.
                            String span = StringsKt.trim(StringsKt.drop(origName, edit.length())).toString();
                            origName = span;

                            String nMName = (String) request.element;
                            request.element = StringsKt.trim(StringsKt.drop(nMName, edit.length())).toString();
                        }

                        // Suffix forms accepted by NameTrimmer are then cut from the end in the
                        // same way.
                        Iterator suffixIter = SequencesKt.filter(new KeyMapper(2, post), new NameTrimmer(request, 1)).iterator();
                        while (suffixIter.hasNext()) {
                            String edit = (String) suffixIter.next();
                            String span = StringsKt.trim(StringsKt.dropLast(origName, edit.length())).toString();
                            origName = span;

                            String nMName = (String) request.element;
                            request.element = StringsKt.trim(StringsKt.dropLast(nMName, edit.length())).toString();
                        }

                        // A name cut down to nothing is not applied. A changed name also updates
                        // aliases and the search key.
                        if (origName.length() > 0 && !origName.equals(channel.displayName)) {
                            channel.displayName = origName;
                            channel.syncAliases();
                            channel.setSearchKey(null, origName);
                        }
                    }
                }
            }

            if (Settings2.ListChannelNoCountry.getBoolean(true)) {
                for (Channel channel : fetchedChannels) {
                    String origName = channel.displayName;

                    // A ':' prefix is cut only when the text before the first ':' is not all
                    // digits, so "12:30 News" keeps its time. Only the text after the last ':' is
                    // kept, and only when it is longer than the part before it: "UK: BBC One"
                    // becomes "BBC One", while "HD: X" stays.
                    if (StringsKt.contains(origName, ':', false) && !TextUtils.isDigitsOnly(StringsKt.substringBefore(origName, ':', origName))) {
                        String span = StringsKt.trim(StringsKt.substringAfterLast(origName, ':', origName)).toString();
                        String tzTrimmed = span;
                        if (span.length() <= 0 || span.length() <= StringsKt.substringBeforeLast(origName, ':', origName).length()) {
                            tzTrimmed = null;
                        }
                        if (tzTrimmed != null) origName = tzTrimmed;
                    }

                    // A '|' prefix uses the same rule after any ':' cut, again keeping only the
                    // text after the last '|'.
                    if (StringsKt.contains(origName, '|', false)) {
                        String span = StringsKt.trim(StringsKt.substringAfterLast(origName, '|', origName)).toString();
                        String tzTrimmed = span;
                        if (span.length() <= 0 || span.length() <= StringsKt.substringBeforeLast(origName, '|', origName).length()) {
                            tzTrimmed = null;
                        }
                        if (tzTrimmed != null) origName = tzTrimmed;
                    }

                    // A trailing "[...]" is removed only when '[' is not the first character. For
                    // example, "Film [DE]" becomes "Film".
                    if (StringsKt.endsWith(origName, ']', false) && StringsKt.indexOf(origName, '[', 0, false) > 0) {
                        String span = StringsKt.trim(StringsKt.substringBeforeLast(origName, '[', origName)).toString();
                        String tzTrimmed = span;
                        if (span.length() <= 0) {
                            tzTrimmed = null;
                        }
                        if (tzTrimmed != null) origName = tzTrimmed;
                    }

                    // The result is applied only when it differs and is not blank.
                    if (!Intrinsics.areEqual(origName, channel.displayName) && StringsKt.trim(origName).toString().length() > 0) {
                        channel.displayName = origName;
                        channel.syncAliases();
                        channel.setSearchKey(null, origName);
                    }
                }
            }

            // Groups named like "folder | group", "folder: group" or "group [folder]" are moved into folders
            if (PrefKeys.listFoldCounter.get()) {
                // renameMap maps each old group to its replacement, so every channel of that group
                // switches in one pass below.
                LinkedHashMap<ChannelGroup, ChannelGroup> renameMap = new LinkedHashMap();

                // The mapped values are cast to ChannelGroup below. Duplicates collapse in
                // first-seen order, and one or no value gives a singleton or an empty set.
                Sequence groupSequence = SequencesKt.map(new KeyMapper(2, fetchedChannels), new RowFormatter(26));
                Iterator groupIter = groupSequence.iterator();
                Iterable groups;
                if (!groupIter.hasNext()) {
                    groups = EmptySet.INSTANCE;
                } else {
                    Object firstGroup = groupIter.next();
                    if (!groupIter.hasNext()) {
                        groups = Collections.singleton(firstGroup);
                    } else {
                        LinkedHashSet groupSet = new LinkedHashSet();
                        groupSet.add(firstGroup);
                        while (groupIter.hasNext()) {
                            groupSet.add(groupIter.next());
                        }
                        groups = groupSet;
                    }
                }

                for (Object groupObj : groups) {
                    ChannelGroup group = (ChannelGroup) groupObj;
                    String groupNameValue = group.name;
                    List parsedName = null;
                    // '|' wins over ':', and each splits at its first occurrence only. For
                    // example, "Sport | Football" gives folder "Sport" and group "Football".
                    if (StringsKt.contains(groupNameValue, '|', false)) {
                        Iterable parts = StringsKt.split(groupNameValue, new char[]{'|'}, false, 2);
                        parsedName = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                        for (Object part : parts) {
                            parsedName.add(StringsKt.trim((String) part).toString());
                        }
                    } else if (StringsKt.contains(groupNameValue, ':', false)) {
                        Iterable parts = StringsKt.split(groupNameValue, new char[]{':'}, false, 2);
                        parsedName = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                        for (Object part : parts) {
                            parsedName.add(StringsKt.trim((String) part).toString());
                        }
                    } else if (StringsKt.endsWith(groupNameValue, ']', false) && StringsKt.indexOf(groupNameValue, '[', 0, false) > 0) {
                        // The bracket form is reversed so that the folder comes first. For
                        // example, "News [World]" gives folder "World" and group "News".
                        Iterable parts = StringsKt.split(StringsKt.dropLast(groupNameValue, 1), new char[]{'['}, false, 2);
                        List trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                        for (Object part : parts) {
                            trimmedParts.add(StringsKt.trim((String) part).toString());
                        }
                        parsedName = CollectionsKt.reversed(trimmedParts);
                    }

                    if (parsedName == null) continue;

                    // Both parts must be non-empty. "Sport |" splits into an empty second part, so
                    // that group is left alone.
                    boolean hasTwoParts = parsedName.size() == 2;
                    List folderNameParts = null;
                    if (hasTwoParts) {
                        boolean allNonEmpty = true;
                        for (Object part : parsedName) {
                            String str = (String) part;
                            if (str.length() <= 0) {
                                allNonEmpty = false;
                                break;
                            }
                        }
                        folderNameParts = allNonEmpty ? parsedName : null;
                    }

                    if (folderNameParts == null) continue;

                    String folderName = (String) folderNameParts.get(0);
                    String grp = (String) folderNameParts.get(1);
                    String lowerCaseGrp = grp.length() == 0 ? grp : grp.toLowerCase(Locale.getDefault());

                    ChannelInfo cType = group.type;
                    // The replacement group keeps the old group's type and is built from the
                    // lower-cased and the original group text.
                    ChannelGroup newGroup = new ChannelGroup(cType, lowerCaseGrp, grp);

                    renameMap.put(group, newGroup);

                    // The folder is written only when the category of the new group has none, so a
                    // folder set earlier is kept, and the guide refresh is triggered only in that
                    // case.
                    ChannelRepository repo = Dispatcher.updateTask;
                    JsonEntry category = repo.getCategory(newGroup);
                    if (category.folder == null) {
                        String categoryName = folderName;
                        category.folder = categoryName;
                        repo.triggerGuideRefresh();
                    }
                }

                // syncAliases runs for every channel here, including those whose group was not
                // renamed.
                if (!renameMap.isEmpty()) {
                    for (Channel ch : fetchedChannels) {
                        ChannelGroup newGroup = renameMap.get(ch.group);
                        if (newGroup != null) ch.group = newGroup;
                        ch.syncAliases();
                    }
                }
            }
        }

        // An empty result is logged, along with the getLogoUrl() value when present, and the empty
        // list is returned without stamping or posting.
        if (fetchedChannels.isEmpty()) {
            Function1<String, Unit> logConsumer = this.logger;
            if (logConsumer != null) {
                logConsumer.invoke(entry.name + "");
            }

            String logoUrl = (entry.provider == null ? null : entry.provider).getLogoUrl();

            if (logoUrl != null && logConsumer != null) {
                logConsumer.invoke(entry.name + "" + logoUrl);
            }

            return emptyList;
        }

        Function1<String, Unit> logConsumer = this.logger;
        if (logConsumer != null) {
            logConsumer.invoke(entry.name + "" + fetchedChannels.size());
        }

        if (!(entry.provider instanceof GoodgameSource)) {
            // After 2000 ms, ActionTask2 is posted with the entry, the final list and this
            // updater. GoodgameSource providers are skipped.
            AppGlobals.postDelayed((long) (Double.valueOf(2) * 1000), new ActionTask2(entry, fetchedChannels, this, 3));
        }

        // programIndex carries the entry id. run() relies on it to match a restored last channel
        // to an active entry, to filter cached channels and to bucket stored channels per
        // provider.
        for (Channel channel : fetchedChannels) {
            channel.programIndex = entry.id;
            channel.syncAliases();
        }

        return fetchedChannels;
    }

    /**
     * Performs one update pass. It either refreshes one due provider in the background and
     * returns, or does a full reload: an optional quick start from cache, loading every active
     * provider, applying the merged list under dbLock, saving it to the default disk cache and
     * sending completion events. Throwables pass through unchanged.
     */
    @Override
    public final void run() {
        try {
            runCount++;

            // Decide between reloading all providers and refreshing a single due provider
            boolean fullReload = true;
            // With flag bit 2 set and bit 0x10 clear, a full reload needs the network check to
            // pass (or netCheck to be off) and then a target provider, the periodic retry below,
            // or an active provider whose isSeekable() is true. Without all of that, the
            // single-provider path is taken. In every other flag state, each run is a full reload.
            if ((FlagsState.flags & 2) == 2 && (FlagsState.flags & 0x10) != 16) {
                fullReload = false;
                if (!PrefKeys.netCheck.isEnabled() || FeatureFlags.hasInternet()) {
                    if (this.targetProvider != null) {
                        fullReload = true;
                    } else if (!this.blocking
                            && (FlagsState.flags & 4) == 4
                            && runCount % retryDelay == retryDelay - 1) {
                        retryDelay = (int) (retryDelay * 1.4);
                        fullReload = true;
                    } else {
                        for (PlaylistStore.Entry entry : PlaylistStore.activeEntries) {
                            if (entry.provider.isSeekable()) {
                                fullReload = true;
                                break;
                            }
                        }
                    }
                }
            }

            if (!fullReload) {
                // Nothing is refreshed while BaseApplication.instance.isActive() is false.
                if (BaseApplication.instance.isActive()) {
                    ArrayList providers = this.getActiveProviders();
                    ArrayList<Pair<PlaylistStore.Entry, Integer>> updateProviders = new ArrayList<>();

                    for (Object element : providers) {
                        PlaylistStore.Entry provider = (PlaylistStore.Entry) element;

                        // The interval comes from an entry attribute when that value parses to a
                        // positive integer.
                        Integer interval = null;
                        String intervalValue = provider.attributes.get("");
                        if (intervalValue != null) {
                            Integer value = StringsKt.toIntOrNull(intervalValue, 10);
                            if (value != null && value.intValue() > 0) {
                                interval = value;
                            }
                        }
                        // Otherwise a positive getOrder() is used. A provider with neither is
                        // never refreshed on this path.
                        if (interval == null) {
                            int order = provider.provider.getOrder();
                            if (order > 0) {
                                interval = order;
                            }
                        }
                        if (interval == null) {
                            continue;
                        }

                        Pair<Integer, Long> lastLoad = null;
                        for (Pair<Integer, Long> pair : lastLoadTimes) {
                            if (pair.getFirst().intValue() == provider.id) {
                                lastLoad = pair;
                                break;
                            }
                        }

                        // A provider is due once its interval, converted by ValueUtils.toMillis,
                        // added to the later of its last refresh and the last full reload, lies
                        // before the current offset time.
                        long lastTime = Math.max(lastLoad != null ? lastLoad.getSecond().longValue() : 0L, nextUpdateTime);
                        if (ValueUtils.toMillis(interval) + lastTime < System.currentTimeMillis() + AppGlobals.timeOffset) {
                            updateProviders.add(new Pair<>(provider, interval));
                        }
                    }

                    // One due provider is picked at random per run, so several due providers are
                    // refreshed over successive runs instead of all at once.
                    Pair entryRefreshDelayPair = !updateProviders.isEmpty()
                            ? (Pair) CollectionsKt.elementAt(updateProviders, kotlin.random.Random.Default.nextInt(updateProviders.size()))
                            : null;

                    if (entryRefreshDelayPair != null) {
                        PlaylistStore.Entry entryToUpdate2 = (PlaylistStore.Entry) entryRefreshDelayPair.getFirst();

                        // The new time is recorded before the refresh is posted, so the next run
                        // does not pick the same provider again while that refresh is still
                        // pending.
                        ArrayList entriesToRemove = new ArrayList();
                        for (Pair<Integer, Long> element : lastLoadTimes) {
                            if (element.getFirst().intValue() == entryToUpdate2.id) {
                                entriesToRemove.add(element);
                            }
                        }
                        lastLoadTimes.removeAll(CollectionsKt.toMutableSet(entriesToRemove));

                        lastLoadTimes.add(new Pair<>(entryToUpdate2.id, System.currentTimeMillis() + AppGlobals.timeOffset));
                        AppGlobals.post(new MultiHostPlaylistUri(entryToUpdate2, 3));
                    }
                }
                // This path never changes running and never takes dbLock.
                return;
            }

            // A full reload clears bit 0x10 and sends an update event before anything is loaded.
            FlagsState.flags &= ~0x10;
            EpgEvents.notifyUpdate(new ItemFactory2(17));

            long interval = 0L;
            String intervalValue = KeyValueStore.getString("100", null);
            if (intervalValue != null) {
                try {
                    interval = Long.parseLong(intervalValue);
                } catch (NumberFormatException e) {
                }
            }
            refreshInterval = interval;

            System.currentTimeMillis();

            // Show cached channels right away while the providers are loading
            if (!this.blocking && this.running && Settings2.QuickStartCache.getBoolean(true)) {
                if (PlaylistStore.hasActiveEntries()) {
                    // The last watched channel is restored first when the AutoStartLastChannel
                    // check passes and a LastWatched record exists. Its stored bytes are decoded
                    // into one Channel.
                    if (!Intrinsics.areEqual(Settings2.AutoStartLastChannel.getString(true), "") && DbCache.loadRecord(CacheRequest.LastWatched, null) != null) {
                        CacheRecord cacheRecord = DbCache.loadRecord(CacheRequest.LastWatchedCh, null);

                        if (cacheRecord != null) {
                            BytesPayload payload = (BytesPayload) cacheRecord.payload;

                            if (payload != null) {
                                byte[] bytes = payload.data;
                                if (bytes != null) {
                                    // An empty byte array counts as a missing one.
                                    boolean notEmpty = bytes.length != 0;
                                    if (!notEmpty) {
                                        bytes = null;
                                    }

                                    if (bytes != null) {
                                        ByteSource source = ByteSources.of(bytes);
                                        Throwable failure = null;

                                        try {
                                            // The first byte read from the source is passed to
                                            // readItem together with a fresh empty map.
                                            Channel channel = ItemCodec.readItem(new JsonFieldReader(source), new LinkedHashMap<>(), source.readByte());
                                            List<PlaylistStore.Entry> activeEntries = PlaylistStore.activeEntries;

                                            boolean found = false;
                                            if (!(activeEntries instanceof Collection && activeEntries.isEmpty())) {
                                                Iterator iterator = activeEntries.iterator();

                                                while (iterator.hasNext()) {
                                                    PlaylistStore.Entry entry = (PlaylistStore.Entry) iterator.next();

                                                    if (entry.id == channel.programIndex) {
                                                        found = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            if (found) {
                                                Semaphore lock = dbLock;
                                                // tryAcquire is used rather than acquire, so when
                                                // another updater holds the lock the restored
                                                // channel is skipped instead of making the run wait.
                                                if (lock.tryAcquire()) {
                                                    try {
                                                        Dispatcher.fetchTask.applyChannels(Collections.singletonList(channel), true);
                                                        FlagsState.setFlags(4, true);
                                                        FlagsState.setFlags(2, true);
                                                    } finally {
                                                        lock.release();
                                                    }
                                                }
                                            }
                                        } catch (Throwable t) {
                                            failure = t;
                                            throw t;
                                        } finally {
                                            MiscUtils.closeSafely(source, failure);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Next, every channel in the default disk cache is loaded and applied under
                    // the same tryAcquire rule, and folder state is invalidated afterwards.
                    List<PlaylistStore.Entry> c = PlaylistStore.activeEntries;
                    Collection destination__ = new ArrayList(CollectionsKt.collectionSizeOrDefault(c, 10));

                    for (PlaylistStore.Entry p : c) {
                        destination__.add(Integer.valueOf(p.id));
                    }

                    Set intersect = CollectionsKt.toMutableSet(destination__);
                    ArrayList loadAll = DiskCache.DefaultCache.instance.loadAll();
                    List destination = new ArrayList();

                    for (Object element : loadAll) {
                        Channel channel = (Channel) element;

                        int programIndex = channel.programIndex;

                        // Cached channels with programIndex 0 or an id of an active entry are
                        // kept, and channels of removed providers are dropped.
                        if (programIndex == 0 || intersect.contains(programIndex)) {
                            destination.add(element);
                        }
                    }

                    if (!destination.isEmpty()) {
                        Semaphore lock = dbLock;

                        if (lock.tryAcquire()) {
                            try {
                                Dispatcher.fetchTask.applyChannels(destination, true);
                                FlagsState.setFlags(4, true);
                                FlagsState.setFlags(2, true);
                                ChannelFolder.invalidate();
                            } finally {
                                lock.release();
                            }
                        }
                    }
                }
            }

            // Active providers are logged with up to 5 names per line.
            ArrayList activeEntries = this.getActiveProviders();
            for (Object chunkObj : CollectionsKt.chunked(activeEntries, 5)) {
                List chunk = (List) chunkObj;
                Function1<String, Unit> consumer = this.logger;
                if (consumer != null) {
                    consumer.invoke("" + CollectionsKt.joinToString(chunk, ", ", "", "", -1, "...", new RowFormatter(27)) + "");
                }
            }

            // Group counts are taken from the store before the new data replaces it, and they are
            // posted through PlayerTask only after a successful apply.
            SparseIntArray groupCountMap = null;
            if (this.logger != null) {
                groupCountMap = new SparseIntArray();
                Dispatcher.fetchTask.countEach(null, new SparseCounter(groupCountMap, 1));
            }

            List fetchedChannels = EmptyList.INSTANCE;
            if (!activeEntries.isEmpty()) {
                if (this.targetProvider != null) {
                    // Reload only the target provider and reuse the stored channels of the others
                    Iterable sorted = CollectionsKt.sortedWith(
                            ChannelRepository2.queryChannels(Dispatcher.fetchTask, null, false, true, false, false, 51),
                            new GroupComparator(7)
                    );
                    LinkedHashMap destination = new LinkedHashMap();

                    for (Object element : sorted) {
                        Channel channel = (Channel) element;
                        Integer key = channel.programIndex;
                        Object value = destination.get(key);
                        if (value == null) {
                            value = new ArrayList();
                            destination.put(key, value);
                        }

                        ((List) value).add(element);
                    }

                    // The target's fresh list replaces its bucket (an empty list when
                    // fetchChannels returned null). The buckets are then joined in
                    // PlaylistStore.activeEntries order, and entries with no bucket add nothing.
                    Map cacheMap = new LinkedHashMap(destination);
                    Integer providerId = this.targetProvider.id;
                    Pair<Integer, List<Channel>> fetchedChannels__ = this.fetchChannels(this.targetProvider);
                    List channels = EmptyList.INSTANCE;
                    if (fetchedChannels__ != null && fetchedChannels__.getSecond() != null) {
                        channels = fetchedChannels__.getSecond();
                    }

                    cacheMap.put(providerId, channels);
                    ArrayList mergedChannels = new ArrayList();

                    for (PlaylistStore.Entry entry : PlaylistStore.activeEntries) {
                        List entryChannels = (List) cacheMap.get(entry.id);

                        if (entryChannels != null) {
                            mergedChannels.addAll(entryChannels);
                        }
                    }

                    fetchedChannels = mergedChannels;
                } else {
                    ArrayList providers = this.getActiveProviders();

                    // Providers on the same host are loaded one after another
                    ArrayList<Pair> urlGrouped = new ArrayList<>();

                    for (Object nextObj : providers) {
                        PlaylistStore.Entry next = (PlaylistStore.Entry) nextObj;
                        String hostArgument;
                        if (next.url != null) {
                            String substringAfter = StringsKt.substringAfter(next.url, "://", next.url);
                            if (substringAfter != null) {
                                String substringBefore = StringsKt.substringBefore(substringAfter, "/", substringAfter);
                                if (substringBefore != null)
                                    hostArgument = StringsKt.substringBefore(substringBefore, ":", substringBefore);
                                else hostArgument = null;
                            } else hostArgument = null;
                        } else hostArgument = null;

                        // An entry without a url forms a group of its own.
                        if (hostArgument == null) {
                            urlGrouped.add(new Pair(null, CollectionsKt.mutableListOf(new PlaylistStore.Entry[]{next})));
                            continue;
                        }

                        Pair hostArgumentPair = null;
                        // Groups are found by a linear search and keep the order in which their
                        // host first appears.
                        for (Pair candidate : urlGrouped) {
                            if (Intrinsics.areEqual(candidate.getFirst(), hostArgument)) {
                                hostArgumentPair = candidate;
                                break;
                            }
                        }

                        if (hostArgumentPair == null) {
                            urlGrouped.add(new Pair(hostArgument, CollectionsKt.mutableListOf(new PlaylistStore.Entry[]{next})));
                        } else {
                            ((List) hostArgumentPair.getSecond()).add(next);
                        }
                    }

                    // Each element handed on is the list of entries of one host.
                    ArrayList parallelProcessing = new ArrayList(CollectionsKt.collectionSizeOrDefault(urlGrouped, 10));

                    for (Pair p : urlGrouped) {
                        parallelProcessing.add((List) p.getSecond());
                    }

                    CopyOnWriteArrayList<Pair<Integer, List<Channel>>> results = new CopyOnWriteArrayList<>();
                    // collectParallel receives the host groups, a RateLimitedLoader holding this
                    // updater and the results list, and a limit of min(3, group count). The
                    // results list is a CopyOnWriteArrayList, which accepts concurrent adds.
                    Dispatcher.collectParallel(
                            new KeyMapper(2, parallelProcessing),
                            new RateLimitedLoader(this, results),
                            Math.min(3, parallelProcessing.size())
                    );

                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(results, 10));
                    if (capacity < 16) capacity = 16;

                    // Results are indexed by provider id, and a later pair with the same id
                    // overwrites an earlier one.
                    Map resultMap = new LinkedHashMap(capacity);
                    for (Pair<Integer, List<Channel>> p : results) {
                        resultMap.put(p.getFirst(), p.getSecond());
                    }

                    ArrayList orderedChannels = new ArrayList(1000);
                    // Channels are merged in getActiveProviders order whatever order the results
                    // arrived in, and providers without a result are left out.
                    for (Object entryObj : providers) {
                        PlaylistStore.Entry entry = (PlaylistStore.Entry) entryObj;
                        List channels = (List) resultMap.get(entry.id);
                        if (channels != null) {
                            orderedChannels.addAll(channels);
                        }
                    }

                    fetchedChannels = orderedChannels;
                }
            }

            List channels = fetchedChannels;
            // An empty merged list sets flag bit 256 and ends the run with running false. Only a
            // blocking run applies the empty list, recomputes bit 4 from pinned, clears bit 2 and
            // sends the update event, and nextUpdateTime is not moved.
            if (channels.isEmpty()) {
                FlagsState.setFlags(256, true);
                if (this.blocking) {
                    Dispatcher.fetchTask.applyChannels(channels, false);
                    // allPinned is also true when there are no active entries.
                    boolean allPinned = true;
                    for (PlaylistStore.Entry entry : PlaylistStore.activeEntries) {
                        if (!entry.pinned) {
                            allPinned = false;
                            break;
                        }
                    }
                    FlagsState.setFlags(4, allPinned);
                    FlagsState.flags &= ~2;
                    EpgEvents.notifyUpdate(new ItemFactory2(17));
                }

                this.running = false;
                return;
            }

            Semaphore lock = dbLock;

            // A non-blocking run gives up here when the lock is taken, leaving running as it was.
            // A blocking run logs and then waits.
            if (!lock.tryAcquire()) {
                if (!this.blocking) {
                    return;
                }

                Function1<String, Unit> consumer2 = this.logger;
                if (consumer2 != null) {
                    consumer2.invoke("db busy, waiting to apply data..");
                }

                // If the wait is interrupted, the permit was never taken and the finally below is
                // not reached. The InterruptedException leaves run() through rethrow.
                lock.acquire();
            }

            try {
                Function1<String, Unit> consumer2 = this.logger;
                if (consumer2 != null) {
                    consumer2.invoke("");
                }

                Dispatcher.fetchTask.applyChannels(channels, false);

                // Bit 4 ends up set only when every active entry is pinned, and it is cleared
                // otherwise.
                boolean allPinned = true;
                for (PlaylistStore.Entry entry : PlaylistStore.activeEntries) {
                    if (!entry.pinned) {
                        allPinned = false;
                        break;
                    }
                }

                int flagsState;
                if (allPinned) {
                    flagsState = FlagsState.flags | 4;
                } else {
                    flagsState = FlagsState.flags & ~4;
                }

                FlagsState.flags = flagsState;
                // The whole flag word is copied to BuildFlags.features before the update event is
                // sent.
                app.main.BuildFlags.features = FlagsState.flags;
                EpgEvents.notifyUpdate(new ItemFactory2(17));
                FlagsState.setFlags(2, true);
                FlagsState.setFlags(256, false);
            } finally {
                // Released in finally, so a failing applyChannels does not keep the permit and
                // stall every later blocking run.
                dbLock.release();
            }

            Function1<String, Unit> consumer2 = this.logger;
            if (consumer2 != null && groupCountMap != null) {
                AppGlobals.post(new PlayerTask(groupCountMap, 13, consumer2));
            }

            // After the lock is released, a posted task saves the merged list to the default disk
            // cache, which the next quick start reads back.
            DiskCache.DefaultCache cache = DiskCache.DefaultCache.instance;

            ActionTask runnable = new ActionTask(cache, 0, channels);
            AppGlobals.post(new CallbackRunnable(runnable, 0));

            // Single-provider refreshes now measure their intervals from this reload.
            this.nextUpdateTime = System.currentTimeMillis() + AppGlobals.timeOffset;
            // running is cleared only after this point, so it still decides which finishing event
            // is sent.
            if (this.running) {
                EpgEvents.notifyUpdate(new RowFormatter(28));
            } else {
                EpgEvents.notifyUpdate(new TemplateValueFunction(5));
            }

            // Follow-up work: archive caches are cleared, a ConfigFactory task is scheduled after
            // 10000 ms and a ConstantProvider task is posted after 100 ms.
            ArchiveCache.clearArchCaches();

            Dispatcher.scheduleDelayed(10000, new ConfigFactory(21));

            AppGlobals.postDelayed(100L, new ConstantProvider(14));

            ChannelFolder.invalidate();

            Function1<String, Unit> consumer3 = this.logger;
            if (consumer3 != null) {
                consumer3.invoke("\uD83C\uDFC1 finished");
            }

            // running is cleared only when a run completes. An exception leaves it as it was.
            this.running = false;
        } catch (Throwable thrown) {
            // run() cannot declare checked exceptions, so rethrow lets an InterruptedException
            // from acquire leave it unchanged.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions on unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is not checked at runtime, so the original throwable is
        // thrown as it is. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
