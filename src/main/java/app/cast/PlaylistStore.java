package app.cast;

import app.tasks.ConfigFactory;
import app.tasks.DiskCache;
import app.tasks.FileCleanupTask;
import app.tasks.JsonFieldHandler;
import app.tasks.PlaylistCacheKey;
import app.tasks.SortFunctions;

import app.epg.Dispatcher;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonWriter;

import app.channel.actions.Endpoints;
import app.crypto.CryptoUtils;
import app.epg.model.Channel;
import app.epg.model.GroupFactory;
import app.core.AppGlobals;
import app.core.CacheMap;
import app.util.InnerKey;
import app.util.JsonHelper;
import app.util.OuterKey;
import app.playlist3.VodItem;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import unnamed.TypeKeys;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Process-wide registry of playlist entries. Writers build a new list and swap the reference
 * instead of editing the current one, so a reader that took a list keeps a stable snapshot.
 */
public class PlaylistStore {
    public static final PlaylistStore INSTANCE = new PlaylistStore();
    /** The channel groups by name that ItemCodec.readItem shares among the channels read for this store (ActionDispatcher kind 1). */
    public final Map itemCodec = new java.util.HashMap();

    public static volatile List<Entry> entries;
    /**
     * Both lists start as the shared empty list, so lookups before load() return null or false
     * instead of failing. activeEntries holds only entries with active set.
     */
    public static volatile List<Entry> activeEntries = PlaylistStore.entries = EmptyList.INSTANCE;
    /** The lists a backup exports: every playlist (full) or the active ones (current). */
    public static volatile List<Entry> full = entries;
    public static volatile List<Entry> current = activeEntries;
    /**
     * Built-in providers keyed by normalized type, built on first use.
     */
    public static final Lazy providers = LazyKt.lazy(new GroupFactory(13));

    /**
     * A playlist entry as the provider factories and the VOD providers name it; every object of
     * this type is an Entry. options is the Entry's attribute map (set by Entry's constructor).
     */
    public abstract static class Playlist implements Catalog.Category {
        public CacheMap<String, String> options;
    }

    /** The load progress a VOD import reports to (JsonFieldHandler kind 5). */
    public static final class Import {
        public final app.epg.MediaTree.LoadProgress progress;

        public Import(app.epg.MediaTree.LoadProgress progress) {
            this.progress = progress;
        }
    }

    /** The user's menu of playlists: its top-level items are renamed when the prefix changes. */
    public final menu.MenuItem root = new menu.MenuItem(null, catalog.ItemType.SUBMENU);

    public static final class Entry extends Playlist {
        public long added;
        public String type;
        /** type under the name the local-file playlist names its file by; kept in step at every write. */
        public String key;
        public String name;
        /** name under the name the remove prompt reads; kept in step at every write. */
        public String title;
        public String url;
        public String login;
        public String pass;
        public String token;
        public String server;
        /** server under the name the server address builder reads; set with it. */
        public String providerUrl;
        public int id;
        /** id under the name the entry choices store it by (ActionTask2 kind 2); kept with id at its writers. */
        public int __key;
        public boolean enabled;
        public boolean modified;
        /** Set while the entry's channels were reused from the disk cache. */
        public boolean pinned;
        public final CacheMap<String, String> attributes = new CacheMap<>(0, 3);
        /** The attributes as playlist sources name them (the same map). */
        public CacheMap<String, String> settings = attributes;
        /** The same map again, under the names the settings sheet's actions use. */
        public final CacheMap<String, String> values = attributes;
        public final CacheMap<String, String> store = attributes;
        /** attributes under the name the stream settings menu writes the playlist's options into. */
        public final CacheMap<String, String> options = attributes;
        /** attributes under the name the stored-entry reader fills (JsonFieldHandler kind 1). */
        public final CacheMap<String, String> attrs = attributes;
        /** The time zone the entry's server reports (Xtream server_info), shown over the time-shift picker. */
        public transient String timeZone;
        public transient Provider providerConfig;
        public transient StreamSource provider;
        /** provider as the stream settings menus read it (always the entry's current provider). */
        public final transient PlaylistSource source = new PlaylistSource(this);
        /** name and provider under the names the source-adding task writes; it copies them across. */
        public String normalizedName;
        public transient StreamSource streamSource;
        /** enabled under the name the code setup (CategoryLoadTask kind 7) writes; it copies it across. */
        public boolean useOriginalName;

        public Entry() {
            this.added = AppGlobals.timeOffset + System.currentTimeMillis();
            this.type = "";
            this.key = this.type;
            this.name = "?";
            this.title = this.name;
            super.options = this.attributes;
        }

        public Entry(String type, String name, Provider provider) {
            this();
            long currentTimeMillis = System.currentTimeMillis() + AppGlobals.timeOffset;
            // The id is seconds since a fixed base, so 1562871860 s gives 10. Entries created in
            // the same second get the same id, and equality and hashing use the id alone.
            this.id = Math.abs((int) (currentTimeMillis / 1000) - 1562871850);
            this.__key = this.id;
            this.type = type;
            this.key = this.type;
            this.name = name;
            this.title = this.name;
            this.url = null;
            this.login = null;
            this.pass = null;
            this.token = null;
            this.server = null;
            this.providerUrl = null;
            // A null provider leaves providerConfig unset.
            if (provider != null) {
                this.providerConfig = provider;
            }
        }

        public final boolean isEditable() {
            // An entry is editable unless marked "noed"=1. A marked entry is editable only while
            // no stored entry has its id.
            if (!Intrinsics.areEqual(this.attributes.get("noed"), "1")) {
                return true;
            }
            List list = PlaylistStore.entries;

            return !list.contains(this);
        }

        /**
         * isFeatureEnabled under the name the channel updater, the library and the provider setup
         * call: true for an entry without live channels (its playlist held only films and series,
         * "womlv"), which the updater passes over and the library loads at once.
         */
        public final boolean isAvailable() {
            return isFeatureEnabled();
        }

        public final boolean isDisabled() {
            return this.provider.isDisabled();
        }

        public final boolean isFile() {
            return Intrinsics.areEqual(this.type, "_file");
        }

        public final boolean isFeatureEnabled() {
            // A "womlv"=1 attribute forces true. Otherwise providerConfig must be set, and it
            // decides.
            if (!Intrinsics.areEqual(this.attributes.get("womlv"), "1")) {
                Provider provider = this.providerConfig;
                if (!provider.isFeatureEnabled()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            Class<?> cls2 = obj != null ? obj.getClass() : null;
            // Classes must match exactly, so subclasses never compare equal. hashCode returns the
            // same id to stay consistent.
            if (!PlaylistStore.Entry.class.equals(cls2)) {
                return false;
            }
            return this.id == ((Entry) obj).id;
        }

        @Override
        public final int hashCode() {
            return this.id;
        }

        @Override
        public final String toString() {
            return this.name + " {" + this.type + ";" + this.id + "}";
        }
    }

    public static StreamSource findEntryForItem(Channel channel) {
        Entry entry;

        // Only active entries are searched. A null channel or an unknown sourceId gives null.
        return (channel == null || (entry = PlaylistStore.findEntryById(channel.programIndex, true)) == null) ?
            null : entry.provider;
    }

    public static StreamSource findEntryForChannel(VodItem vodItem) {
        Entry entry;

        return (vodItem == null
            || (entry = PlaylistStore.findEntryById(vodItem.sourceId, true)) == null) ?
            null : entry.provider;
    }

    public static Entry findEntryById(int id, boolean active) {

        // searches only the active entries or all entries
        List<Entry> list = active ? activeEntries : entries;
        // Linear scan over one list reference read up front. The first entry with the id wins.
        Iterator<Entry> it = list.iterator();

        while (it.hasNext()) {
            Entry next = it.next();

            if (id == next.id) {
                return next;
            }
        }
        return null;
    }

    public static boolean hasActiveEntries() {
        return !activeEntries.isEmpty();
    }

    public static boolean hasMultipleSources() {
        List<Entry> list = activeEntries;

        // True for more than one active entry, or for a single entry whose source reports several
        // sources. Every active entry must have its provider set.
        if (list.size() > 1) {
            return true;
        } else {
            Iterator<Entry> it = list.iterator();

            while (it.hasNext()) {
                Entry entry = it.next();
                StreamSource provider = entry.provider;

                if (provider.sourceCount() > 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasMultipleEntries() {
        return activeEntries.size() > 1;
    }

    /** Whether any playlist is stored, active or not. */
    public static boolean hasEntries() {
        return !entries.isEmpty();
    }

    /** hasActiveEntries under the names its callers use: some playlist is active. */
    public static boolean hasAvailableEntries() {
        return hasActiveEntries();
    }

    public static boolean isActive() {
        return hasActiveEntries();
    }

    /** Whether channels are told apart by their playlist's name (more than one is active). */
    public static boolean isNumbered() {
        return hasMultipleEntries();
    }

    /** findEntryById under the name the channel picker uses. */
    /** The playlist entry a channel (by its id) comes from; null for an unknown channel. */
    public static Entry find(String channelId, boolean active) {
        Channel channel = app.epg.ChannelRepository2.findChannel(app.epg.Dispatcher.fetchTask, channelId);
        return channel != null ? PlaylistStore.findEntryById(channel.playlistId, active) : null;
    }

    public static Entry find(int id, boolean active) {
        return findEntryById(id, active);
    }

    public static boolean hasEnabledEntry() {

        for (final Entry entry : activeEntries) {
            StreamSource provider = entry.provider;

            if (provider.isEnabled())
                return true;
        }
        return false;
    }

    public static ArrayList<Entry> parseEntries(String s) {
        try {
            ArrayList<Entry> list = new ArrayList<>();
            JsonReader jsonReader = JsonHelper.newReader(s);

            try {
                ArrayList arrayList = new ArrayList();
                jsonReader.beginArray();

                while (jsonReader.hasNext()) {
                    PlaylistStore.Entry entry = new PlaylistStore.Entry();

                    Ref.LongRef addedRef = new Ref.LongRef();
                    JsonHelper.readObject(jsonReader, new JsonFieldHandler(entry, jsonReader, addedRef, 1));
                    // Timestamps below 1562871850000 ms are raised to it. That is the same base,
                    // in seconds, that toJson subtracts when writing "added".
                    if (addedRef.element < 1562871850000L) {
                        addedRef.element = 1562871850000L;
                    }
                    entry.added = addedRef.element;
                    arrayList.add(entry);
                }
                jsonReader.endArray();
                // Entries reach the result only after the whole array is read, so malformed input
                // gives an exception rather than a partial list.
                list.addAll(arrayList);
            } catch (Throwable e) {
                // The reader is closed on both paths, and the failure is rethrown unchecked.
                CloseableKt.closeFinally(jsonReader, e);
                throw e;
            }
            CloseableKt.closeFinally(jsonReader, null);
            return list;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static Provider findProvider(PlaylistStore playlistStore, String type) {
        if (type == null)
            return null;

        String key = TypeKeys.INSTANCE.normalize(type);
        Provider found = (Provider) ((Map) PlaylistStore.providers.getValue()).get(key);

        // For the same normalized key, built-in providers win over the registry. A null type gives
        // null.
        return found != null ? found : (Provider) Provider.registry.all().get(key);
    }

    public static Entry findEntryOrNull(Channel channel) {
        return (channel != null) ? PlaylistStore.findEntryById(channel.programIndex, true) : null;
    }

    public static void applyDefaultAttributes(Entry entry) {
        Provider provider = entry.providerConfig;

        for (Map.Entry<String, String> entry2 : provider.defaults.asMap().entrySet()) {
            String key = entry2.getKey();
            String value = entry2.getValue();

            CacheMap cacheMap = entry.attributes;
            // Only absent keys are filled, so values already on the entry are kept. providerConfig
            // must be set.
            if (cacheMap.size == 0 || cacheMap.get(key) == null) {
                entry.attributes.put(key, value);
            }
        }
    }

    public static void storeEncrypted(String s, SharedPreferences preferences) {
        byte[] bytes = s.getBytes(Charsets.UTF_8);
        byte[] inner = CryptoUtils.encrypt(InnerKey.bytes, bytes);
        // The inner key encrypts first, then the outer one, so load() must decrypt in reverse
        // order. Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING.
        String encoded = Base64.encodeToString(CryptoUtils.encrypt(OuterKey.bytes, inner), 11);
        preferences.edit().putString((String) Endpoints.playlistsKey.getValue(), encoded).apply();
    }

    /** toJson under the name the backup uses. */
    public static String export(List<Entry> entriesList) {
        return toJson(entriesList);
    }

    /** The source of the channel's playlist (findEntryForItem under the guide picker's name). */
    public static PlaylistMatch forChannel(Channel channel) {
        StreamSource source = findEntryForItem(channel);
        return source == null ? null : new PlaylistMatch(source);
    }

    /** storeEncrypted under the name the settings sheets use. */
    public static void save(String s, SharedPreferences preferences) {
        storeEncrypted(s, preferences);
    }

    public static String toJson(List<Entry> entriesList) {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);

            try {
                jsonWriter.beginArray();
                for (Entry entry : entriesList) {
                    jsonWriter.beginObject();
                    jsonWriter.name("id").value((long) entry.id);
                    jsonWriter.name("type").value(entry.type);
                    // Written as seconds since the base, so 1562871860000 ms becomes 10.
                    jsonWriter.name("added").value((long) ((int) (entry.added / 1000) - 1562871850));
                    jsonWriter.name("name").value(entry.name);
                    // Null fields, an inactive state and empty attributes are left out rather than
                    // written as null or false.
                    String str = entry.url;
                    if (str != null) {
                        jsonWriter.name("url").value(str);
                    }
                    String str2 = entry.login;
                    if (str2 != null) {
                        jsonWriter.name("login").value(str2);
                    }
                    String str3 = entry.pass;
                    if (str3 != null) {
                        // The password is stored under the key "pass".
                        jsonWriter.name("pass").value(str3);
                    }
                    String str4 = entry.token;
                    if (str4 != null) {
                        jsonWriter.name("token").value(str4);
                    }
                    String str5 = entry.server;
                    if (str5 != null) {
                        jsonWriter.name("server").value(str5);
                    }
                    if (entry.enabled) {
                        jsonWriter.name("active").value(entry.enabled);
                    }
                    if (entry.attributes.size != 0) {
                        jsonWriter.name("attrs");
                        jsonWriter.beginObject();
                        for (CacheMap.CookieEntry<String, String> attr : entry.attributes.entries()) {
                            jsonWriter.name(attr.key).value((String) attr.value);
                        }
                        jsonWriter.endObject();
                    }
                    jsonWriter.endObject();
                }
                jsonWriter.endArray();
            } catch (Throwable e) {
                CloseableKt.closeFinally(jsonWriter, e);
                throw e;
            }
            CloseableKt.closeFinally(jsonWriter, null);
            return stringWriter.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void load(SharedPreferences preferences) {
        String string = preferences.getString((String) Endpoints.playlistsKey.getValue(), null);
        if (string != null) {
            // stored data is either plain JSON or encrypted Base64
            if (!StringsKt.startsWith(string, '[', false)) {
                byte[] encoded = Base64.decode(string, 11);
                byte[] outer = CryptoUtils.decrypt(OuterKey.bytes, encoded);
                if (outer != null) {
                    byte[] plain = CryptoUtils.decrypt(InnerKey.bytes, outer);
                    if (plain != null) {
                        string = new String(plain, Charsets.UTF_8);
                    } else {
                        string = null;
                    }
                } else {
                    string = null;
                }
            }
        } else {
            string = null;
        }
        synchronized (this) {
            // Missing or undecryptable data clears both lists.
            if (string != null) {
                ArrayList<Entry> parsed = parseEntries(string);
                ArrayList<Entry> loaded = new ArrayList<>();
                Lazy fallbackProviders = LazyKt.lazy(new ConfigFactory(13));
                for (Entry entry : parsed) {
                    String type = entry.type;
                    Provider provider;
                    if (type == null) {
                        provider = null;
                    } else {
                        String key = TypeKeys.INSTANCE.normalize(type);
                        provider = (Provider) ((Map) providers.getValue()).get(key);
                        if (provider == null) {
                            provider = (Provider) ((Map) fallbackProviders.getValue()).get(key);
                        }
                    }
                    // Entries whose type maps to neither a built-in nor a fallback provider are
                    // dropped from memory.
                    if (provider == null) {
                        continue;
                    }
                    entry.providerConfig = provider;
                    applyDefaultAttributes(entry);
                    StreamSource source = provider.sourceFactory.invoke(entry);
                    entry.provider = source;
                    source.entry = entry;
                    source.category = entry;
                    source.channel = source.provider = entry;
                    source.playlist = entry;
                    loaded.add(entry);
                }
                // Preferences are null here, so the loaded list is not written back.
                setEntries(loaded, null);
            } else {
                setEntries(new ArrayList<>(), null);
            }
        }
    }

    public final void prepareEntry(Entry entry) {
        Provider provider = findProvider(this, entry.type);
        if (provider == null) {
            return;
        }
        boolean isNew = true;
        // An entry counts as new when no stored entry shares its id.
        for (Entry existing : entries) {
            if (existing.id == entry.id) {
                isNew = false;
                break;
            }
        }
        if (Intrinsics.areEqual(entry.type, "_playlist")) {
            String url = entry.url;
            // A playlist whose URL starts with "portal::" is switched to the "vportal" provider,
            // and the provider's display name in its title is replaced. No source is created for
            // it here.
            if (url != null && StringsKt.startsWith(url, "portal::", false)) {
                Provider portal = findProvider(this, "vportal");
                if (portal != null) {
                    entry.type = portal.type;
                    entry.key = entry.type;
                    entry.providerConfig = portal;
                    entry.name = StringsKt.replace(entry.name, provider.displayName(), portal.displayName(), false);
                    entry.title = entry.name;
                    return;
                }
            }
        }
        // Providers with flag 0x40 get a source built and reloaded at once, but only for entries
        // not yet stored. Nothing is persisted here.
        if ((provider.flags & 0x40) == 64 && isNew) {
            entry.providerConfig = provider;
            applyDefaultAttributes(entry);
            StreamSource source = provider.sourceFactory.invoke(entry);
            entry.provider = source;
            source.entry = entry;
            source.category = entry;
            source.channel = source.provider = entry;
            source.playlist = entry;
            source.reload(null);
        }
    }

    public final synchronized boolean removeEntry(Entry entry, SharedPreferences preferences) {
        ArrayList<Entry> list = new ArrayList<>();
        list.addAll(entries);
        // Removal matches by id. When nothing matches, no files are touched and nothing is saved.
        if (list.remove(entry)) {
            int id = entry.id;
            // Cached data for the id is deleted before the list is persisted.
            Dispatcher.submit(new FileCleanupTask(id, 0));
            DiskCache.Item cacheItem = new DiskCache.PlaylistItem(entry.id);
            new File(BaseApplication.appContext.getCacheDir(), cacheItem.fileName).delete();
            String fileName = "plml" + entry.id;
            new PlaylistCacheKey(fileName);
            new File(BaseApplication.appContext.getCacheDir(), fileName).delete();
            setEntries(list, preferences);
            return true;
        }
        return false;
    }

    public final synchronized void saveEntry(Entry entry, SharedPreferences preferences) {
        Provider provider = findProvider(this, entry.type);
        // An unknown type saves nothing.
        if (provider == null) {
            return;
        }
        entry.providerConfig = provider;
        applyDefaultAttributes(entry);
        StreamSource source = provider.sourceFactory.invoke(entry);
        entry.provider = source;
        source.entry = entry;
        source.category = entry;
        source.channel = source.provider = entry;
        source.playlist = entry;
        ArrayList<Entry> list = new ArrayList<>();
        for (Entry existing : entries) {
            // An entry with the same id is replaced in place. Otherwise the entry is appended
            // below.
            if (Intrinsics.areEqual(existing, entry)) {
                list.add(entry);
                continue;
            }
            list.add(existing);
        }
        if (!list.contains(entry)) {
            list.add(entry);
        }
        setEntries(list, preferences);
    }

    /** saveEntry under the names the settings sheets use. */
    public final void register(Entry entry, SharedPreferences preferences) {
        saveEntry(entry, preferences);
    }

    public final void updateEntry(Entry entry, SharedPreferences preferences) {
        saveEntry(entry, preferences);
    }

    /**
     * Takes the entry out of the lists in memory only: nothing is saved and its cached files stay,
     * since callers register it again at once.
     */
    public final synchronized void unregister(Entry entry) {
        ArrayList<Entry> list = new ArrayList<>(entries);
        if (list.remove(entry)) {
            setEntries(list, null);
        }
    }

    public final synchronized void setEntries(ArrayList<Entry> list, SharedPreferences preferences) {
        // The caller's list is sorted in place and kept as entries itself, so the caller must not
        // modify it afterwards.
        CollectionsKt.sortWith(list, new FunctionComparator(new SortFunctions(3), 0));
        entries = list;
        // The list is persisted only when preferences are given.
        if (preferences != null) {
            storeEncrypted(toJson(list), preferences);
        }
        ArrayList active = new ArrayList<>();
        for (Entry entry : list) {
            if (entry.enabled) {
                active.add(entry);
            }
        }
        // activeEntries is a separate copy, recomputed on every set.
        activeEntries = CollectionsKt.toList(active);
        full = entries;
        current = activeEntries;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
