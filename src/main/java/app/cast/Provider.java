/*
 * Describes each playlist service type as a Provider value and gathers them into a key-to-Provider
 * map. ProviderRegistry.getProviderMap builds that map on demand. An installed cachedProviders
 * source wins outright, and AppState.enabled yields an empty map. Otherwise the lazily built
 * built-in list is merged with, unless AppState.flagSrb is set, the lazy extra list plus two lists
 * rebuilt on every call. The constructor fills in defaults from a bitmask of omitted arguments,
 * and bit tests on flags and extraFlags answer the boolean queries.
 */
package app.cast;

import app.tasks.ProviderFactory;
import app.tasks.ProviderSupplier;

import app.epg.Dispatcher;

import app.epg.model.GroupFactory;

import app.player.SwitchDispatcher;


import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

public final class Provider {

    /**
     * Shared registry instance; its methods read the static lazies and cachedProviders below, so
     * it keeps no state of its own.
     */
    public static final ProviderRegistry registry = new ProviderRegistry();

    /** The registry type as the startup task names it (ConfigProvider kind 17); ProviderRegistry implements it. */
    public interface Registry {
    }
    /**
     * Computed once on the first getValue and reused after that; getProviderMap reads it as an
     * Iterable of Provider and merges it whenever no cachedProviders source applies and
     * AppState.enabled is false.
     */
    public static final Lazy builtinProviders = LazyKt.lazy(new ProviderSupplier(11));
    /**
     * Merged only when AppState.flagSrb is false; like builtinProviders it is built once, unlike
     * the two ProviderRegistry lists that getProviderMap rebuilds on every call.
     */
    public static final Lazy extraProviders = LazyKt.lazy(new GroupFactory(8));
    /**
     * When set and returning a non-null collection, it alone supplies getProviderMap's result;
     * returning null falls back to the built-in lists. getProviderMap reads it under the registry
     * lock.
     */
    public static Function0<? extends Collection<Provider>> cachedProviders;
    /**
     * The id used as the key in every map getProviderMap builds, returned by toString and copied
     * into type and value; when two providers share a key, the one merged later wins.
     */
    public final String key;
    public final String displayName;
    /**
     * False after construction; getProviderMap sets it to true on the buildExtraProviders entries
     * it creates on that call.
     */
    public boolean enabled;
    /**
     * Bit 128 drives isVodSource and bit 32768 drives isExperimental; in the shown lists it is 0,
     * except 128 for the two entries built with mask 65476 or 61380.
     */
    public final int extraFlags;
    /**
     * Bit 4 drives requiresLogin and bit 32 drives isHidden; e.g. 12 (8|4) requires login while 10
     * (8|2) does not.
     */
    public final int flags;
    public final Map<String, String> headers;
    /**
     * Mutable so a check can be attached after construction, as buildExtraProviders does for one
     * entry; null whenever the constructor mask has bit 8192.
     */
    public Function0<Boolean> enabledCheck;
    /**
     * Labels kept parallel by index to hosts; createQualityProvider builds both from the same pair
     * list, so index 0 pairs "Default" with the empty string.
     */
    public final String[] aliases;
    public final String[] hosts;
    public final LinkedHashMap<String, String> extras;
    /**
     * Empty at construction; getProviderMap replaces it with one shared {"ru"} array on every
     * buildProviderList entry.
     */
    public String[] languages;
    /**
     * Always GroupFactory(7); the constructor calls it once and stores its map in providers, so
     * later results are not reflected there.
     */
    public final Function0<Map<String, String>> validator;
    /**
     * Fallback string resource for getDisplayName when displayName is null; 0 means no title and
     * gives an empty string.
     */
    public final int titleResId;
    /**
     * Stored with no default or check; Factory.create calls it directly for each playlist entry.
     */
    public final Function1<PlaylistStore.Entry, StreamSource> sourceFactory;
    public final String url;
    /**
     * Replaced by an empty list when mask bit 4096 is set; 61388 leaves that bit clear, so the
     * passed tag list is kept.
     */
    public final List<String> tags;
    /** The key under the name playlist entries use for their type. */
    public final String type;
    /** The key under the name the login analytics report it. */
    public final String value;
    /** The services the provider offers, id to label (from validator). */
    public final Map<String, String> providers;
    /** providers under the name the service picker reads. */
    public final Map<String, String> services;
    /** The attributes a new playlist entry of this provider starts with (extras, as a CacheMap). */
    public final app.core.CacheMap<String, String> settings = new app.core.CacheMap<>(0, 3);
    /** The attributes each playlist of this type starts with. */
    public final Defaults defaults = new Defaults();
    /** sourceFactory under the name the PIN dialog uses. */
    public final Factory factory = new Factory();
    public static final Companion companion = new Companion();

    /** Static access point that Kotlin callers go through; holds nothing of its own. */
    public static final class Companion {
    }

    /**
     * Inner class bound to one Provider; asMap returns that provider's own extras map rather than
     * a copy, so writes through it change extras.
     */
    public final class Defaults {
        /** The extras map: attribute name to default value. */
        public Map<String, String> asMap() {
            return extras;
        }
    }

    /**
     * Bound to one Provider; create forwards to its sourceFactory with no checks, so anything the
     * factory throws reaches the caller.
     */
    public final class Factory {
        public StreamSource create(PlaylistStore.Entry entry) {
            return sourceFactory.invoke(entry);
        }
    }

    /**
     * Holds no fields. Every method either reads the static Provider state or builds new Provider
     * objects, so separate calls never share instances from buildProviderList or
     * buildExtraProviders.
     */
    public static final class ProviderRegistry implements Registry {
        /**
         * Builds four fresh providers on each call; getProviderMap marks them all enabled before
         * merging.
         */
        public static List buildExtraProviders() {
            Provider provider0 = createQualityProvider("srb_watchtv", "Watch TV");
            // The factory's mask drops enabledCheck, so the check is attached here afterwards.
            provider0.enabledCheck = new GroupFactory(9);
            // Mask 57292 is 0xDFCC: bit 8192 is clear, so the GroupFactory(10) argument survives
            // as enabledCheck, while aliases, hosts, headers and tags default to empty.
            Provider provider1 = new Provider("srb_myviptv", "My vip TV", 0, 0, new ProviderFactory(22), 2, (String[]) null, (String[]) null, (Map) null, (List) null, new GroupFactory(10), 57292);
            Provider provider2 = createProksisProvider("srb_proksis");
            provider2.enabledCheck = new ProviderSupplier(12);
            return CollectionsKt.listOf(new Provider[]{provider0, provider1, provider2, new Provider("srb_proksis_g", "ProksisTV global", 0, 0, new ConfigFactory(19), 2, (String[]) null, (String[]) null, (Map) null, (List) null, new GroupFactory(11), 57292)});
        }

        /**
         * Builds 37 new providers on each call, in a fixed order, and getProviderMap then sets
         * their languages. Most use mask 65484 (0xFFCC), which keeps displayName and empties
         * titleResId, extraFlags, aliases, hosts, headers, tags and enabledCheck.
         */
        public static List buildProviderList() {
            // Mask 61388 (0xEFCC) differs from 65484 only in bit 4096, so the tag list passed here
            // is kept.
            Provider provider0 = new Provider("OTT_CLUB", "Ottclub", 0, 0, new ConfigFactory(5), 4, (String[]) null, (String[]) null, (Map) null, Collections.singletonList("ottclub"), (Function0) null, 61388);
            Provider provider1 = new Provider("EDEM_TV", "Edem / ILook", 0, 0, new ConfigFactory(6), 1, (String[]) null, (String[]) null, (Map) null, CollectionsKt.listOf(new String[]{"edem", "ilook"}), (Function0) null, 61388);
            // Mask 59340 (0xE7CC) clears bits 2048 and 4096, keeping both the one-entry headers
            // map and the tag list.
            Provider provider2 = new Provider("CBILLING_TV", "CBilling", 0, 0, new ConfigFactory(12), 4, (String[]) null, (String[]) null, Collections.singletonMap("token", "Публичный ключ"), CollectionsKt.listOf(new String[]{"cbilling", "gomelsat"}), (Function0) null, 59340);
            Provider provider3 = new Provider("ITV_LIVE", "ITV Live", 0, 0, new ConfigFactory(15), 4, (String[]) null, (String[]) null, (Map) null, Collections.singletonList("itv"), (Function0) null, 61388);
            Provider provider4 = new Provider("CTPAH_TV", "New СТРАХ HD", 0, 0, new ProviderFactory(18), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider5 = new Provider("LIGHT_IPTV", "Light IPTV", 0, 0, new ProviderFactory(19), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider6 = new Provider("SHARA_TV", "Shara-TV org", 0, 0, new ConfigFactory(17), 2, (String[]) null, (String[]) null, (Map) null, Collections.singletonList("tvfor"), (Function0) null, 61388);
            Provider provider7 = new Provider("TV_CLUB", "TV Club", 0, 0, new ProviderFactory(20), 2, (String[]) null, (String[]) null, (Map) null, Collections.singletonList("tvclub"), (Function0) null, 61388);
            // Mask 65476 (0xFFC4) clears bit 8, keeping extraFlags 128 so isVodSource is true for
            // this entry.
            Provider provider8 = new Provider("shara_tv", "Shara tv (shara club)", 0, 128, new ConfigFactory(18), 2, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65476);
            Provider provider9 = new Provider("ipstream_one", "Ipstream One", 0, 128, new ProviderFactory(21), 2, (String[]) null, (String[]) null, (Map) null, Collections.singletonList("ipstream"), (Function0) null, 61380);
            Provider provider10 = new Provider("TVOE_TV", "Tvoe TV (Stalker)", 0, 0, new ProviderFactory(13), 2, (String[]) null, (String[]) null, (Map) null, Collections.singletonList("tvoetv"), (Function0) null, 61388);
            Provider provider11 = new Provider("prosto_tv", "Prosto TV", 0, 0, new ConfigFactory(16), 4, (String[]) null, (String[]) null, (Map) null, Collections.singletonList("prosto"), (Function0) null, 61388);
            Provider provider12 = new Provider("sharavoz", "Sharavoz TV", 0, 0, new ProviderFactory(23), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider13 = new Provider("foxtvfun", "Fox-TV", 0, 0, new ConfigFactory(20), 2, (String[]) null, (String[]) null, (Map) null, Collections.singletonList("foxtv"), (Function0) null, 61388);
            Provider provider14 = new Provider("maximumtvtop", "Maximum-TV", 0, 0, new ProviderFactory(27), 2, (String[]) null, (String[]) null, (Map) null, Collections.singletonList("maximumtv"), (Function0) null, 61388);
            // Mask 63436 (0xF7CC) keeps the two-entry headers map but empties tags.
            Provider provider15 = new Provider("vipshara", "Vip Shara IPTV", 0, 0, new ConfigFactory(21), 2, (String[]) null, (String[]) null, MapsKt.mapOf(new Pair<>("login", "номер"), new Pair<>("pass", "PIN")), (List) null, (Function0) null, 63436);
            Provider provider16 = new Provider("ottg", "Glanz TV", 0, 0, new ProviderFactory(28), 2, (String[]) null, (String[]) null, (Map) null, Collections.singletonList("glanz"), (Function0) null, 61388);
            Provider provider17 = new Provider("1ott", "1ott", 0, 0, new ConfigFactory(22), 2, (String[]) null, (String[]) null, MapsKt.mapOf(new Pair<>("login", "номер"), new Pair<>("pass", "PIN")), (List) null, (Function0) null, 63436);
            Provider provider18 = new Provider("iptv.online", "IPTV Online", 0, 0, new ProviderFactory(29), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider19 = new Provider("antifriz", "Antifriz", 0, 0, new ProviderFactory(8), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider20 = createQualityProvider("korona", "Korona Tv");
            Provider provider21 = new Provider("iptvcom", "IPTVCOM net", 0, 0, new ProviderFactory(9), 2, (String[]) null, (String[]) null, MapsKt.mapOf(new Pair<>("login", "номер"), new Pair<>("pass", "PIN")), (List) null, (Function0) null, 63436);
            Provider provider22 = new Provider("tvdosug", "TVDosug", 0, 0, new ConfigFactory(7), 2, (String[]) null, (String[]) null, MapsKt.mapOf(new Pair<>("login", "номер"), new Pair<>("pass", "PIN")), (List) null, (Function0) null, 63436);
            // flags 16 sets neither bit 4 nor bit 32, so this entry neither requires login nor is
            // hidden.
            Provider provider23 = new Provider("setitagila", "Сети Тагила ТВ", 0, 0, new ProviderFactory(10), 16, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider24 = new Provider("iptv.team", "IPTV Team", 0, 0, new ConfigFactory(8), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider25 = createProksisProvider("proksis");
            Provider provider26 = new Provider("proksis_g", "ProksisTV global", 0, 0, new ProviderFactory(11), 2, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider27 = new Provider("bcu", "BCUMEDIA", 0, 0, new ConfigFactory(9), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            // Mask 63244 (0xF70C) clears bits 64, 128 and 2048, so the four labels, their four
            // parallel values and the headers map are all kept; flags 12 includes bit 4, so
            // requiresLogin is true.
            Provider provider28 = new Provider("viplime", "VipLime", 0, 0, new ProviderFactory(12), 12, new String[]{"Адаптивное", "Максимальное", "Среднее", "Низкое"}, new String[]{"variant", "high", "middle", "low"}, Collections.singletonMap("server", "Качество"), (List) null, (Function0) null, 63244);
            Provider provider29 = new Provider("kbc", "KinoBroadCast «KBC»", 0, 0, new ConfigFactory(10), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider30 = new Provider("russkoe", "RUSSKOE TV", 0, 0, new ConfigFactory(11), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider31 = new Provider("tvteam", "Tv Team", 0, 0, new ProviderFactory(14), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider32 = new Provider("ukrainske.tv", "Ukrainske TV", 0, 0, new ProviderFactory(15), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider33 = new Provider("kinoshka.tv", "Kinoshka TV", 0, 0, new ConfigFactory(13), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider34 = new Provider("y666", "Y666", 0, 0, new ProviderFactory(16), 2, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider35 = new Provider("besttvvip", "Best TV vip", 0, 0, new ConfigFactory(14), 2, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            Provider provider36 = new Provider("datv", "DA TV", 0, 0, new ProviderFactory(17), 4, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
            return CollectionsKt.listOf(new Provider[]{provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider30, provider31, provider32, provider33, provider34, provider35, provider36});
        }

        /**
         * Only the key varies between calls and the display name stays fixed, so several such
         * entries, e.g. "proksis" and "srb_proksis", can sit side by side in one map.
         */
        public static Provider createProksisProvider(String str) {
            return new Provider(str, "ProksisTV", 0, 0, new ProviderFactory(25), 2, (String[]) null, (String[]) null, (Map) null, (List) null, (Function0) null, 65484);
        }

        /**
         * Produces two arrays of 15 items: "Default" plus 14 labels for aliases, and "" plus 14
         * values for hosts, with index k of the labels matching index k of the values.
         */
        public static Provider createQualityProvider(String str, String str2) {
            ArrayList<Pair> qualities = new ArrayList<>();
            Iterator it = new IntRange(1, 7).iterator();
            // one high and one low quality variant for each of the streams 1..7
            while (((IntProgressionIterator) it).hasNext()) {
                // IntRange(1, 7) is inclusive, so this runs for 1 through 7 and adds two pairs
                // each time, 14 in all.
                int iNextInt = ((IntIterator) it).nextInt();
                qualities.add(new Pair(SwitchDispatcher.concatPrefix(iNextInt, " (HQ)"), SwitchDispatcher.concatPrefix(iNextInt, "_hi")));
                // The low label is plain concatenation, e.g. 3 gives "3 (LO)", while its value
                // comes from SwitchDispatcher.concatPrefix just like the high pair.
                qualities.add(new Pair(iNextInt + " (LO)", SwitchDispatcher.concatPrefix(iNextInt, "_lo")));
            }
            List listOf = Collections.singletonList("Default");
            // collectionSizeOrDefault returns the real size (14) because qualities is a
            // collection, so this list is presized.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(qualities, 10));
            for (Pair pair : qualities) {
                arrayList.add((String) pair.getFirst());
            }
            String[] strArr = (String[]) CollectionsKt.plus(listOf, arrayList).toArray(new String[0]);
            List listOf2 = Collections.singletonList("");
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(qualities, 10));
            for (Pair pair : qualities) {
                arrayList2.add((String) pair.getSecond());
            }
            // flags 10 is 8|2, so requiresLogin is false; mask 65292 (0xFF0C) keeps the aliases
            // and hosts arrays but empties headers, tags and enabledCheck.
            return new Provider(str, str2, 0, 0, new ProviderFactory(24), 10, strArr, (String[]) CollectionsKt.plus(listOf2, arrayList2).toArray(new String[0]), (Map) null, (List) null, (Function0) null, 65292);
        }

        /** getProviderMap() under the name PlaylistStore.findProvider and ConfigFactory kind 13 use. */
        public final Map<String, Provider> all() {
            return getProviderMap();
        }

        /**
         * Synchronized, so concurrent callers run the build one at a time. Each call returns a new
         * map; on the fallback path it is a HashMap, so its iteration order does not follow the
         * list order.
         */
        public final synchronized Map<String, Provider> getProviderMap() {
            Collection<Provider> collection;
            Function0 providersSource = Provider.cachedProviders;
            // an installed provider source replaces the built-in lists
            if (providersSource != null && (collection = (Collection) providersSource.invoke()) != null) {
                // collectionSizeOrDefault uses the real size for a collection and 10 otherwise;
                // mapCapacity then sizes the map for that many entries, with a floor of 16.
                int iCapacityFor = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(collection, 10));
                if (iCapacityFor < 16) {
                    iCapacityFor = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(iCapacityFor);
                // A later item with the same key overwrites an earlier one but keeps the first
                // one's position in the LinkedHashMap.
                for (Object item : collection) {
                    linkedHashMap.put(((Provider) item).key, item);
                }
                return linkedHashMap;
            }
            // With AppState.enabled set and no provider source installed, callers get an empty map
            // and no list is built.
            if (AppState.enabled) {
                return (Map) MapsKt.emptyMap();
            }
            HashMap map = new HashMap();
            Iterable iterable = (Iterable) Provider.builtinProviders.getValue();
            int iCapacityFor2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            if (iCapacityFor2 < 16) {
                iCapacityFor2 = 16;
            }
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(iCapacityFor2);
            for (Object item : iterable) {
                linkedHashMap2.put(((Provider) item).key, item);
            }
            // The order of putAll calls sets precedence: built-in entries go in first, so a later
            // group with the same key replaces them.
            map.putAll(linkedHashMap2);
            // With AppState.flagSrb set, only the built-in list is returned.
            if (!AppState.flagSrb) {
                Iterable iterable2 = (Iterable) Provider.extraProviders.getValue();
                int iCapacityFor3 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                if (iCapacityFor3 < 16) {
                    iCapacityFor3 = 16;
                }
                LinkedHashMap linkedHashMap3 = new LinkedHashMap(iCapacityFor3);
                for (Object item : iterable2) {
                    linkedHashMap3.put(((Provider) item).key, item);
                }
                map.putAll(linkedHashMap3);
                String[] strArr = {"ru"};
                // A new list on each call, so the languages set below apply only to these fresh
                // objects, and all of them share the same strArr instance.
                Iterable iterableBuildProviderList = buildProviderList();
                Iterator it = iterableBuildProviderList.iterator();
                while (it.hasNext()) {
                    ((Provider) it.next()).languages = strArr;
                }
                int iCapacityFor4 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterableBuildProviderList, 10));
                if (iCapacityFor4 < 16) {
                    iCapacityFor4 = 16;
                }
                LinkedHashMap linkedHashMap4 = new LinkedHashMap(iCapacityFor4);
                for (Object item : iterableBuildProviderList) {
                    linkedHashMap4.put(((Provider) item).key, item);
                }
                map.putAll(linkedHashMap4);
                // Also rebuilt on each call; its keys carry their own prefix, e.g. "srb_proksis_g"
                // beside "proksis_g", so they add entries instead of replacing those from
                // buildProviderList.
                Iterable iterableBuildExtraProviders = buildExtraProviders();
                Iterator it2 = iterableBuildExtraProviders.iterator();
                while (it2.hasNext()) {
                    ((Provider) it2.next()).enabled = true;
                }
                int iCapacityFor5 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterableBuildExtraProviders, 10));
                if (iCapacityFor5 < 16) {
                    iCapacityFor5 = 16;
                }
                LinkedHashMap linkedHashMap5 = new LinkedHashMap(iCapacityFor5);
                for (Object item : iterableBuildExtraProviders) {
                    linkedHashMap5.put(((Provider) item).key, item);
                }
                map.putAll(linkedHashMap5);
            }
            map.putAll(MapsKt.emptyMap());
            return map;
        }
    }

    // bits of i4 mark arguments that were left out and take their default values
    public Provider(String str, String str2, int i, int i2, Function1 function1, int i3, String[] strArr, String[] strArr2, Map map, List list, Function0 function0, int i4) {
        this.key = str;
        // Bit 2 drops displayName, leaving getDisplayName to fall back on titleResId; no shown
        // call sets it.
        this.displayName = (i4 & 2) != 0 ? null : str2;
        // Bits 4 and 8 reset titleResId and extraFlags to 0; 65484 sets both, while 65476 and
        // 61380 clear bit 8, so extraFlags keeps its argument.
        this.titleResId = (i4 & 4) != 0 ? 0 : i;
        this.extraFlags = (i4 & 8) != 0 ? 0 : i2;
        this.sourceFactory = function1;
        this.flags = i3;
        // Bits 64 and 128 substitute new empty arrays, so with these bits set aliases and hosts
        // are non-null even when null was passed.
        this.aliases = (i4 & 64) != 0 ? new String[0] : strArr;
        this.hosts = (i4 & 128) != 0 ? new String[0] : strArr2;
        // Always starts empty, so the copy into settings at the end of the constructor sees only
        // what extras holds at that point.
        this.extras = new LinkedHashMap();
        this.url = null;
        // Bits 2048, 4096 and 8192 cover headers, tags and enabledCheck; e.g. 57292 (0xDFCC) sets
        // 2048 and 4096 but not 8192.
        this.headers = (i4 & 2048) != 0 ? (Map) MapsKt.emptyMap() : map;
        this.tags = (i4 & 4096) != 0 ? (List) EmptyList.INSTANCE : list;
        this.validator = new GroupFactory(7);
        this.enabledCheck = (i4 & 8192) != 0 ? null : function0;
        this.enabled = false;
        this.languages = new String[0];
        // type and value are both set to the key, so all three always agree.
        this.type = str;
        this.value = str;
        // validator is assigned above, so it runs exactly once here; services then refers to the
        // same map object.
        this.providers = this.validator.invoke();
        this.services = this.providers;
        // Copies extras into settings only at construction; entries added to extras later are not
        // copied.
        for (Map.Entry<String, String> extra : this.extras.entrySet()) {
            this.settings.put(extra.getKey(), extra.getValue());
        }
    }

    /** getDisplayName under the names the playlist screens use. */
    public final String displayName() {
        return getDisplayName();
    }

    public final String getTitle() {
        return getDisplayName();
    }

    /**
     * Whether playlists of this type carry the VOD module without the entry's own switch
     * ("womlv"): the experimental portal types (bit 32768, whose menu hides that switch).
     */
    public final boolean isFeatureEnabled() {
        return isExperimental();
    }

    /** The services with a VOD library of their own (bit 128 of extraFlags). */
    public final boolean isVodSource() {
        // e.g. extraFlags 128 gives true and 0 gives false.
        return (this.extraFlags & 128) == 128;
    }

    public final String getDisplayName() {
        // Once Dispatcher.started is true, every provider returns the same string resource and
        // ignores its own name.
        if (Dispatcher.started) {
            return BaseApplication.instance.getString(2131952555);
        }
        String str = this.displayName;
        // A null displayName falls back to titleResId, and 0 there yields "" with no resource
        // lookup.
        if (str == null) {
            int i = this.titleResId;
            if (i == 0) {
                return "";
            }
            str = BaseApplication.instance.getString(i);
        }
        return str;
    }

    public final boolean isExperimental() {
        // Every extraFlags value in the shown lists is 0 or 128, so none of those entries is
        // experimental.
        return (this.extraFlags & 32768) == 32768;
    }

    public final boolean isHidden() {
        // Bit 32 of flags; the shown flag values 1, 2, 4, 10, 12 and 16 all leave it clear.
        return (this.flags & 32) == 32;
    }

    public final boolean requiresLogin() {
        // e.g. flags 4 or 12 give true, while 1, 2, 10 and 16 give false.
        return (this.flags & 4) == 4;
    }

    @Override
    public final String toString() {
        // Returns the key rather than the display name.
        return this.key;
    }

    public Provider() {
        // Always throws a NullPointerException, so every Provider comes from the twelve-argument
        // constructor.
        throw null;
    }
}
