/*
 * Models one programme-guide source, made of an id, an optional address, the playlist entry ids it
 * serves, flags and optional channel titles, and builds the lists of such sources. loadSources
 * gathers global sources from user settings and, when asked and no user source exists, from
 * built-in defaults. collectSources gathers per-playlist sources from each provider and from the
 * entry's "epg" attributes, then merges sources that share an address. New ids come from the
 * shared counter in EpgLoadState, while the built-in and proxied sources use fixed ids. equals
 * treats http and https forms of an address as equal.
 */
package app.epg2;

import android.net.Uri;
import android.util.SparseArray;

import app.cast.PlaylistStore;
import app.cast.Provider;
import app.cast.StreamSource;
import app.channel.actions.LocaleHelper;
import app.channel.actions.NetworkHelper;
import app.extras.TemplateMacro;
import app.menu.Settings2;
import app.tasks.BatchJob;
import app.text.TextHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.core.CacheMap;
import app.util.UrlBuilder;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EpgSource {
    public final int id;
    public final String url;
    public final List<Integer> channelIds;
    public final boolean trusted;
    public final boolean disabled;
    public final boolean primary;
    public final SparseArray<List<String>> channelTitles;
    public final String hash;
    /**
     * id and channelIds under the names the provider picker and the index lookup read: id is the
     * source's kind for the fixed ones (2 the provider's own), channelIds the playlist entries it
     * serves.
     */
    public final int type;
    public final List<Integer> channels;
    public final List<Integer> groupIds;
    public final List<Integer> values;

    /**
     * Bits 2, 4, 8, 32 and 64 reset url, channelIds, trusted, primary and channelTitles. For
     * example, 116 (64+32+16+4) clears channelIds, primary and channelTitles but keeps trusted,
     * while 120 (64+32+16+8) keeps channelIds and clears trusted, primary and channelTitles. Bit
     * 16 changes nothing here.
     */
    public EpgSource(
            int id, String url, List channelIds, boolean trusted, boolean primary, SparseArray channelTitles, int mask
            ) {
        // each set bit of the mask replaces the matching argument with its default
        if ((mask & 2) != 0) {
            url = null;
        }

        if ((mask & 4) != 0) {
            channelIds = null;
        }

        if ((mask & 8) != 0) {
            trusted = false;
        }

        if ((mask & 32) != 0) {
            primary = false;
        }

        if ((mask & 64) != 0) {
            channelTitles = null;
        }

        this.id = id;
        this.url = url;
        this.channelIds = channelIds;
        this.trusted = trusted;
        this.disabled = false;
        this.primary = primary;
        this.channelTitles = channelTitles;
        // All four list fields reference the same channelIds list, not copies.
        this.type = id;
        this.channels = channelIds;
        this.groupIds = channelIds;
        this.values = channelIds;
        String hash;
        // A source with no address gets an empty hash; otherwise the hash is the hex form of the
        // absolute hash code of the address.
        if (url == null) {
            hash = "";
        } else {
            hash = Integer.toHexString(Math.abs(url.hashCode()));
        }

        this.hash = hash;
    }

    public final String displayName() {
        return getLabel();
    }

    /**
     * With no channelIds, an id of 10 or less is returned alone, so id 5 gives "5", and a larger
     * id follows the host, so 42 gives "<host> 42". With channelIds, the names of the entries that
     * are found are joined by "+" with no length limit, so names A and B with id 12 give "A+B 12".
     * Ids with no entry are skipped, so if none are found the label is " 12".
     */
    public final String getLabel() {
        int id = this.id;
        Iterable channelIds = this.channelIds;
        if (channelIds == null) {
            if (id <= 10) {
                return String.valueOf(id);
            }
            return NetworkHelper.INSTANCE.getHost2(this.url) + ' ' + id;
        }

        ArrayList names = new ArrayList<>();
        for (Number number : (Iterable<Number>) channelIds) {
            PlaylistStore.Entry entry = PlaylistStore.findEntryById(number.intValue(), true);
            String name;
            if (entry != null) {
                name = entry.name;
            } else {
                name = null;
            }

            if (name != null) {
                names.add(name);
            }
        }

        return CollectionsKt.joinToString(names, "+", "", "", -1, "...", null) + ' ' + id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EpgSource)) {
            return false;
        }
        EpgSource source = (EpgSource) other;
        if (!Intrinsics.areEqual(this.channelIds, source.channelIds)) {
            return false;
        } else if (this.disabled != source.disabled) {
            return false;
        } else if (this.primary != source.primary) {
            return false;
        } else if (!Intrinsics.areEqual(this.channelTitles, source.channelTitles)) {
            return false;
        } else {
            String url = this.url;
            String otherUrl = source.url;
            // http and https addresses of the same resource count as equal
            return Intrinsics.areEqual(url, otherUrl)
                    ? true
                    : url != null
                            && StringsKt.startsWith(url, "http", false)
                            && otherUrl != null
                            && StringsKt.startsWith(otherUrl, "http", false)
                            && Intrinsics.areEqual(StringsKt.substringAfter(url, "://", url), StringsKt.substringAfter(otherUrl, "://", otherUrl));
        }
    }

    @Override
    public final int hashCode() {
        List channelIds = this.channelIds;
        return channelIds != null ? channelIds.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "EPG {" + this.id + '/' + this.url + '}';
    }

    /**
     * Always throws NullPointerException, so instances come only from the main constructor.
     */
    public EpgSource() {
        throw null;
    }

    /** EpgSources under the name the provider picker calls, taking its EpgFilter. */
    public static final class Lookup {
        public static ArrayList forPlaylist(EpgFilter filter, PlaylistStore.Entry entry) {
            return EpgSources.collectSources(filter.state, entry);
        }

        public static List globalSources(List list, EpgFilter filter, boolean withDefaults) {
            // Copies the list before passing it on, so the caller's list is not handed to
            // loadSources.
            return EpgSources.loadSources(new ArrayList(list), filter.state, withDefaults);
        }
    }

    public static final class EpgSources {
        /**
         * Returns only the sources added here. Addresses from the passed list are reserved with
         * null values, and filterNotNull drops those at the end, so the passed sources themselves
         * never appear in the result.
         */
        public static List loadSources(ArrayList list, EpgLoadState retryHandler, boolean withDefaults) {
            // keyed by the address without its scheme
            LinkedHashMap map = new LinkedHashMap<>();
            // The passed addresses are reserved only when there are not multiple playlist entries;
            // otherwise user and default sources may repeat them.
            if (!PlaylistStore.hasMultipleEntries()) {
                for (EpgSource source : (ArrayList<EpgSource>) list) {
                    String url = source.url;
                    if (url != null) {
                        map.put(StringsKt.substringAfter(url, "://", url), null);
                    }
                }
            }

            // User addresses are split on ';'. When shouldShowAd is true up to 100 are used,
            // otherwise only the first. The first occurrence of an address wins, and its trust
            // comes from UserEpgTrust, which defaults to true.
            List userEpgs = Settings2.getList(Settings2.UserEpgs, ';');
            BaseApplication app = BaseApplication.instance;
            for (Iterator iterator = CollectionsKt.take(userEpgs, app.shouldShowAd() ? 100 : 1).iterator(); iterator.hasNext();) {
                String url = (String) iterator.next();
                if (!map.containsKey(StringsKt.substringAfter(url, "://", url))) {
                    map.put(StringsKt.substringAfter(url, "://", url),
                            new EpgSource(retryHandler.idCounter.incrementAndGet(), url, null, Settings2.UserEpgTrust.getBoolean(true), false, null, 116));
                }
            }

            BatchJob job = new BatchJob(3, list);
            // The job is wrapped in a Kotlin Lazy, so it runs at most once and only when the check
            // for the extra source below reads it.
            Lazy lazy = LazyKt.lazy(job);
            if (withDefaults && !AppState.enabled) {
                // a configured user source makes the built-in ones unnecessary
                for (Object element : map.entrySet()) {
                    if (((Map.Entry) element).getValue() != null) {
                        return CollectionsKt.toList(CollectionsKt.filterNotNull(map.values()));
                    }
                }

                boolean addDefaults = true;
                // Defaults apply under an Arabic or right-to-left locale, or else when some active
                // entry's provider lists "ru" among its languages.
                if (!LocaleHelper.isArabicOrRtl()) {
                    addDefaults = false;
                    for (PlaylistStore.Entry entry : PlaylistStore.activeEntries) {
                        Provider provider = entry.providerConfig;
                        if (ArraysKt.indexOf(provider.languages, "ru") >= 0) {
                            addDefaults = true;
                            break;
                        }
                    }
                }

                if (addDefaults) {
                    Uri.Builder edemBuilder = UrlBuilder.Factory.create("epg.it999.ru", null, 6, false).builder;
                    edemBuilder.appendPath("edem.xml.gz");
                    String edemUrl = edemBuilder.toString();
                    Uri.Builder iptvxBuilder = UrlBuilder.Factory.create("iptvx.one", null, 4, true).builder;
                    iptvxBuilder.appendPath("epg");
                    iptvxBuilder.appendPath("epg.xml.gz");
                    String iptvxUrl = iptvxBuilder.toString();
                    Uri.Builder programTvBuilder = UrlBuilder.Factory.create("programtv.ru", null, 6, false).builder;
                    programTvBuilder.appendPath("xmltv.xml.gz");
                    String programTvUrl = programTvBuilder.toString();
                    // mapOf keeps insertion order, so the defaults are tried as ids 1, 5 and 7.
                    Map epgSections = MapsKt.mapOf(
                            new Pair<>(1, edemUrl),
                            new Pair<>(5, iptvxUrl),
                            new Pair<>(7, programTvUrl));

                    for (Object element : epgSections.entrySet()) {
                        Map.Entry section = (Map.Entry) element;
                        int id = ((Number) section.getKey()).intValue();
                        String url = (String) section.getValue();
                        if (!map.containsKey(StringsKt.substringAfter(url, "://", url))) {
                            map.put(StringsKt.substringAfter(url, "://", url), new EpgSource(id, url, null, false, false, null, 124));
                            // After a default is actually added, the loop stops if there are no
                            // more active entries than passed sources. For example, one active
                            // entry and one passed source keep only the first new default, while a
                            // default whose address is already present does not trigger the stop.
                            if (PlaylistStore.activeEntries.size() <= list.size()) {
                                break;
                            }
                        }
                    }
                }

                // This source's key has no scheme-stripped path, so it never collides with the
                // keys built above.
                // Its address, reserved above when the passed list holds it, still keeps it out.
                if (!((List) lazy.getValue()).isEmpty() && !map.containsKey("epgshare01.online/epgshare01/epg_ripper_ALL_SOURCES1.xml.gz")) {
                    map.put("epgshare01.online", new EpgSource(
                            8, "https://epgshare01.online/epgshare01/epg_ripper_ALL_SOURCES1.xml.gz", null, false, false, null, 124));
                }
            }

            // Drops the reserved null placeholders and keeps insertion order.
            return CollectionsKt.toList(CollectionsKt.filterNotNull(map.values()));
        }

        public static ArrayList collectSources(EpgLoadState retryHandler, PlaylistStore.Entry entry) {
            ArrayList list = new ArrayList<>();
            // A null entry means every active playlist entry is scanned.
            Iterator iterator = (entry != null ? Collections.singletonList(entry) : PlaylistStore.activeEntries).iterator();
            while (iterator.hasNext()) {
                int limit = 1;
                PlaylistStore.Entry current = (PlaylistStore.Entry) iterator.next();
                Provider provider = current.providerConfig;
                // Entries whose provider is experimental add nothing at all.
                if (!provider.isExperimental()) {
                    // seen is local to each entry, so the same address from two entries survives
                    // until the merge below.
                    HashSet seen = new HashSet<>();
                    CacheMap<String, String> attributes = current.attributes;
                    // An "epgm" value of "1" skips the provider's own sources, but the entry's
                    // attribute addresses are still read.
                    if (!Intrinsics.areEqual(attributes.get("epgm"), "1")) {
                        StreamSource streamSource = current.provider;
                        if (streamSource.isProxied()) {
                            // A proxied provider adds a source with id 3 and no address that
                            // serves only this entry.
                            list.add(new EpgSource(3, null, Collections.singletonList(Integer.valueOf(current.id)), false, false, null, 122));
                        }

                        StreamSource optionSource = current.provider;
                        for (EpgSource source : optionSource.buildOptions(retryHandler)) {
                            String url = source.url;
                            // Sources without an address are skipped. A repeated address is
                            // skipped only when the source has no channel titles, so a titled
                            // source is kept even if its address was seen.
                            if (url == null || source.channelTitles == null && seen.contains(url)) {
                                continue;
                            }
                            list.add(source);
                            seen.add(url);
                        }
                    }

                    Iterable keys = CollectionsKt.listOf(new String[]{"epg", "epg2", "epg3", "epg4", "epg5"});
                    ArrayList urls = new ArrayList<>();
                    for (String key : (Iterable<String>) keys) {
                        // Reads up to five attribute keys and drops blank values. Then only the
                        // first one is kept, or the first five when shouldShowAd is true.
                        String value = TextHelper.nullIfBlank(attributes.get(key));
                        if (value != null) {
                            urls.add(value);
                        }
                    }

                    BaseApplication app = BaseApplication.instance;
                    if (app.shouldShowAd()) {
                        limit = 5;
                    }

                    Iterable limited = CollectionsKt.take(urls, limit);
                    ArrayList expanded = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(limited, 10));
                    for (String url : (Iterable<String>) limited) {
                        // Each address is expanded as a template against this entry before the
                        // duplicate check.
                        expanded.add(TemplateMacro.Expander.expandTemplate(url, new TemplateMacro.ExpansionState(current, 0, 0), false));
                    }

                    for (String url : (ArrayList<String>) expanded) {
                        if (!seen.contains(url)) {
                            // Each new attribute source takes a fresh counter id, serves only this
                            // entry and is not trusted.
                            list.add(new EpgSource(retryHandler.idCounter.incrementAndGet(), url,
                                    Collections.singletonList(Integer.valueOf(current.id)), false, false, null, 120));
                            seen.add(url);
                        }
                    }
                }
            }

            // merge sources sharing the same address into one
            if (list.size() > 1) {
                ArrayList withUrl = new ArrayList<>();
                for (Object element : list) {
                    EpgSource source = (EpgSource) element;
                    // Only addressed sources without channel titles start a group. The group
                    // itself, built below, collects every source in the list with that address,
                    // titled ones included.
                    if (source.url == null || source.channelTitles != null) {
                        continue;
                    }
                    withUrl.add(element);
                }

                ArrayList groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(withUrl, 10));
                for (EpgSource source : (ArrayList<EpgSource>) withUrl) {
                    String url = source.url;
                    ArrayList sameUrl = new ArrayList<>();
                    for (Object element : list) {
                        if (Intrinsics.areEqual(((EpgSource) element).url, source.url)) {
                            sameUrl.add(element);
                        }
                    }
                    groups.add(new Pair(url, sameUrl));
                }

                // Pairs with the same address and the same members are equal, so distinct leaves
                // one group per address.
                for (Pair group : (List<Pair>) CollectionsKt.distinct(groups)) {
                    String url = (String) group.getFirst();
                    List sources = (List) group.getSecond();
                    // A group of two or more is removed and replaced by one source at the end of
                    // the list. It keeps the first member's id and the concatenated channelIds,
                    // which are not deduplicated. For example, ids 7 and 9 serving [1] and [2]
                    // become id 7 serving [1, 2], untrusted and with no titles.
                    if (sources.size() != 1) {
                        list.removeAll(CollectionsKt.toSet(sources));
                        int id = ((EpgSource) CollectionsKt.first(sources)).id;
                        ArrayList ids = new ArrayList<>();
                        Iterator sourceIterator = sources.iterator();
                        while (sourceIterator.hasNext()) {
                            CollectionsKt.addAll(ids, ((EpgSource) sourceIterator.next()).channelIds);
                        }
                        list.add(new EpgSource(id, url, ids, false, false, null, 120));
                    }
                }
            }

            return list;
        }
    }
}
