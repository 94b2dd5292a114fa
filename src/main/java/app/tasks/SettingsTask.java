/*
 * Bundles many unrelated one-argument callbacks into one Function1. Each instance stores an
 * integer kind chosen at construction plus two captured objects, target and extra, and invoke
 * casts those and its argument to the types that kind expects. Many kinds are field or array
 * handlers passed to JsonUtils.readObject, readArray or readRoot, which call back once per JSON
 * name; each such handler either consumes the value or skips it so the shared JsonReader stays
 * aligned. Kind 0 restores a msgpack backup part by part and creates kind 26 instances to restore
 * each stored collection per profile. Checked exceptions from any kind leave invoke unchanged
 * through sneakyThrow.
 */
package app.tasks;

import app.playlist2.ContentApi;

import app.epg.MediaTree;

import app.actions.SourceDialog;
import app.actions.ValueProvider;
import app.actions.ProviderEditFragment;

import app.dialog.ActionTask2;
import app.dialog.PlayerController;
import app.dialog.ActionHandler;
import app.dialog.BarcodeDialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;


import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

import app.menu.Settings2;
import app.menu.CheckableItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.sequences.Sequence;

public final class SettingsTask implements Function1 {
    /**
     * Selects the branch of invoke. The constructors without a kind parameter set it to 6 or 15,
     * and any value not listed in the switch, including negatives, reaches the menu search in
     * default.
     */
    public final int kind;
    /**
     * Main captured object, cast by invoke to whatever type the chosen kind expects; its type
     * differs per kind, so a mismatched pairing only shows up as a ClassCastException when invoke
     * runs.
     */
    public final Object target;
    /**
     * Second captured object, often the JsonReader being walked or a callback; kinds 1, 11, 17 and
     * 18 accept it as null.
     */
    public final Object extra;

    /**
     * Builds the programme field handler of kind 6; name and tag are not stored, only the
     * programme and the reader the values are read from.
     */
    public SettingsTask(app.playlist2.EpgApi.Programme programme, JsonReader reader, String name, String tag) {
        kind = 6;
        target = programme;
        extra = reader;
    }

    /**
     * Kind 18: applies an alias typed for the channel in target. The input goes through
     * Helpers.trimToNull, so the result may be null, and nothing happens when it equals the
     * current alias. Otherwise the stored settings get it as both alias and name and the pending
     * store is committed; the live channel's alias and display name change, and its aliases
     * resync, only for a non-null alias; then the optional callback in extra runs.
     */
    private final Object renameChannel(Object o) {
        String alias = app.helpers.Helpers.trimToNull((String) o);
        app.epg.model.Channel channel = (app.epg.model.Channel) target;
        if (!Intrinsics.areEqual(alias, channel.alias)) {
            app.epg.ChannelInfo settings = channel.settings();
            settings.alias = alias;
            settings.name = settings.alias;
            app.epg.ChannelSettingsStore store = app.epg.Library.channelSettings;
            Lazy handler = app.util.AppUtils.handler;
            store.pending.commit();
            // A null alias clears it in the stored settings only; the in-memory channel keeps its
            // previous alias and display name.
            if (alias != null) {
                channel.alias = alias;
                channel.displayName = channel.alias;
                channel.syncAliases();
            }
            // Reached only after a real change, so the callback is not run when the alias is
            // unchanged.
            Function0 callback = (Function0) extra;
            if (callback != null) {
                callback.invoke();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 19: splits the path in extra at its last '/' into the fragment's two text views, each
     * part trimmed. For "dir/sub/list.m3u" the path view shows "dir/sub/" and the name view
     * "list.m3u"; with no '/', both substring calls fall back to the whole path, giving
     * "list.m3u/" and "list.m3u".
     */
    private final Object showPath(Object o) {
        ProviderEditFragment fragment = (ProviderEditFragment) target;
        String path = (String) extra;
        TextView pathView = fragment.pathView;
        pathView.setText(StringsKt.trim(StringsKt.substringBeforeLast(path, '/', path)).toString() + "/");
        TextView nameView = fragment.nameView;
        nameView.setText(StringsKt.trim(StringsKt.substringAfterLast(path, '/', path)).toString());
        return Unit.INSTANCE;
    }

    /**
     * Kind 20: passes the scanned dialog, the activity in target and the source dialog in extra to
     * a TaskRunner of kind 13, handed to AppUtils.runOnUi rather than run here.
     */
    private final Object handleBarcode(Object o) {
        BarcodeDialog dialog = (BarcodeDialog) o;
        Lazy handler = app.util.AppUtils.handler;
        app.util.AppUtils.runOnUi(new TaskRunner(dialog, (Activity) target, (SourceDialog) extra, 13));
        return Unit.INSTANCE;
    }

    /**
     * Kind 21: the item is checked when the entry's id is not among
     * PlayerController.disabledIds(), then the controller refreshes.
     */
    private final Object updateCheck(Object o) {
        app.dialog.OptionsMenu.CheckItem item = (app.dialog.OptionsMenu.CheckItem) o;
        PlayerController controller = (PlayerController) target;
        item.setChecked(!PlayerController.disabledIds().contains(((PlayerController.Entry) extra).id));
        controller.refresh();
        return Unit.INSTANCE;
    }

    /**
     * Kind 22: fills an options menu for the channel in target. Two rows share one label text, the
     * first showing the channel's display name and the second its source label, or null when the
     * channel has no source; each row gets its own action built on the ChannelOptions in extra. A
     * third row, whose value is the size of ChannelOptions.recent(), is added only when that list
     * is not empty.
     */
    private final Object buildOptions(Object o) {
        app.dialog.OptionsMenu menu = (app.dialog.OptionsMenu) o;
        menu.setTitle(BaseApplication.instance.getString(2131952593));
        String string = BaseApplication.instance.getString(2131952472);
        Object owner = target;
        app.epg.model.Channel channel = (app.epg.model.Channel) owner;
        app.prefs.ChannelOptions options;
        // The ChannelOptions cast is stored in a local within this call so the second row's
        // ChannelOptionTask receives the same instance.
        app.dialog.OptionsMenu.addItem(menu, string, channel.displayName(), null, false, true, new app.icons.IconRes(85), null, null,
                null, null, false, null, null, null, false,
                new ActionTask2(options = (app.prefs.ChannelOptions) extra, 11, owner), 65484);
        String string1 = BaseApplication.instance.getString(2131952472);
        index.model.ChannelSource source = channel.source;
        app.dialog.OptionsMenu.addItem(menu, string1, source != null ? source.label : null, null, false, true,
                new app.icons.IconRes(85), null, null, null, null, false, null, null, null, false,
                new app.prefs.ChannelOptionTask(options, owner, 0), 65484);
        List list = app.prefs.ChannelOptions.recent();
        if (!list.isEmpty()) {
            app.dialog.OptionsMenu.addItem(menu, BaseApplication.instance.getString(2131951933), String.valueOf(list.size()), null,
                    false, false, new app.icons.IconRes(74), null, null, null, null, false, null, null, null, false,
                    new ValueProvider(18), 65500);
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 23: handler for one top-level JSON name. Only "keys" is read, as an array of objects,
     * each passed through a KeyTask that adds into the list in extra; any other name has its value
     * skipped, which leaves the reader on the next name.
     */
    private final Object readKeys(Object o) throws IOException {
        boolean isKeys = Intrinsics.areEqual((String) o, "keys");
        JsonReader reader = (JsonReader) target;
        if (isKeys) {
            Lazy config = app.util.JsonUtils.config;
            ArrayList keys = (ArrayList) (List) extra;
            reader.beginArray();
            while (reader.hasNext()) {
                app.util.JsonUtils.readObject(reader, new app.prefs.KeyTask(keys, 1, reader));
            }
            reader.endArray();
        } else {
            reader.skipValue();
        }
        return Unit.INSTANCE;
    }

    private final Object configureTls(Object o) {
        SSLContext context = (SSLContext) target;
        app.channel.actions.TrustAllCertificates trustManager = (app.channel.actions.TrustAllCertificates) extra;
        okhttp3.OkHttpClient.Builder builder = (okhttp3.OkHttpClient.Builder) o;
        SSLSocketFactory socketFactory = context.getSocketFactory();
        builder.sslSocketFactory(socketFactory, trustManager);
        builder.hostnameVerifier(new app.channel.actions.AcceptAllHostnameVerifier());
        return Unit.INSTANCE;
    }

    /**
     * Kind 25: stores one JSON value in the map in target under the given name, typed from the
     * peeked token. A token the WhenMappings table maps to 1 is read with nextBoolean, one mapped
     * to 2 with nextLong, and every other token, or -1 when peek returns null, with nextString. A
     * repeated name replaces the earlier value in the map.
     */
    private final Object readValue(Object o) throws IOException {
        String key = (String) o;
        JsonReader reader = (JsonReader) extra;
        JsonToken token = reader.peek();
        int index;
        if (token == null) {
            index = -1;
        } else {
            index = app.util.JsonUtils.WhenMappings.$SwitchMap$android$util$JsonToken[token.ordinal()];
        }
        Object value = index != 1 ? index != 2 ? reader.nextString() : Long.valueOf(reader.nextLong())
                : Boolean.valueOf(reader.nextBoolean());
        ((Map) target).put(key, value);
        return Unit.INSTANCE;
    }

    private final Object restoreCollection(Object o) {
        JSONObject json = (JSONObject) target;
        String profile = (String) o;
        try {
            boolean common = Intrinsics.areEqual(profile, "<none>");
            app.storage.StoreCollection collection = (app.storage.StoreCollection) extra;
            String encoded = app.helpers.Helpers.trimToNull(
                    json.optString(common ? collection.key : "PS" + profile + "/" + collection.key));
            // optString returns "" for a missing name; when trimToNull yields null for it, the
            // method returns without writing anything.
            if (encoded == null) {
                return Unit.INSTANCE;
            }
            // Flag 0 is Base64.DEFAULT; malformed text throws IllegalArgumentException, which the
            // catch below logs.
            byte[] bs = Base64.decode(encoded, 0);
            int ordinal = collection.ordinal();
            app.storage.Record record;
            if (ordinal != 10 && ordinal != 11) {
                record = app.storage.Record.Companion.fromBytes(bs);
            } else {
                // these two collections are stored as a JSON array of objects keyed by "id"
                Map map = new LinkedHashMap<>();
                // Each array element is the JSON text of one object, stored whole under its "id";
                // an element without "id" throws and abandons this collection. A repeated id
                // replaces the earlier text but keeps the first position in the LinkedHashMap.
                JSONArray array = new JSONArray(new String(bs, Charsets.UTF_8));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    String string = array.getString(i);
                    map.put(new JSONObject(string).getString("id"), string);
                }
                record = new app.storage.Record(null, map, null, 11);
            }
            // A null record leaves storage unchanged for this profile.
            if (record == null) {
                return Unit.INSTANCE;
            }
            app.storage.Storage.put(collection, record, profile);
        } catch (Exception e) {
            app.util.AppUtils.logError(e, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 27: appends the list in extra after whatever the function in target returns for the
     * input; a result of [a, b] and extra [c] yield [a, b, c], built by CollectionsKt.plus as a
     * new list.
     */
    private final Object appendList(Object o) {
        List list = (List) o;
        return CollectionsKt.plus((Collection) ((Function1) target).invoke(list), (List) extra);
    }

    @Override
    public final Object invoke(Object o) {
        try {
            // Cases 18 to 27 delegate to the private methods above; the remaining cases are
            // written inline.
            switch (kind) {
                case 0:
                    {
                        // Stays null unless the final data part is restored, so invoke returns
                        // Unit only in that case and null otherwise.
                        Object result = null;
                        // Kind 0: target holds the restore switches, extra the profile names
                        // replayed for per-profile storage, and the argument a PackReader
                        // positioned at the backup body.
                        RestoreOptions options = (RestoreOptions) target;
                        Iterable profiles = (List) extra;
                        app.util.PackReader reader = (app.util.PackReader) o;
                        org.msgpack.core.MessageUnpacker unpacker = reader.unpacker;
                        Map map;
                        // The backup is read as a fixed sequence: a settings map, a stored-values
                        // map, then the playlists, media and data strings. Each part is read in
                        // full before its restore option is checked. That way a part that is
                        // switched off still moves the reader on to the next part, and checking
                        // the option first would misalign every later read.
                        if (unpacker.getNextFormat() == org.msgpack.core.MessageFormat.NIL) {
                            unpacker.unpackNil();
                            map = null;
                        } else {
                            int size = unpacker.unpackMapHeader();
                            map = new LinkedHashMap<>(size);
                            for (int i = 0; i < size; i++) {
                                // Each entry is a key string followed by a value string; a null
                                // read for either becomes "" so the map never holds null.
                                String key = reader.readString();
                                if (key == null) {
                                    key = "";
                                }
                                String value = reader.readString();
                                if (value == null) {
                                    value = "";
                                }
                                map.put(key, value);
                            }
                        }
                        if (map != null) {
                            // The map was read in full, so the reader has moved past it even when
                            // settings restore is off and it is dropped here.
                            if (!options.restoreSettings) {
                                map = null;
                            }
                            if (map != null) {
                                // The editor is created lazily, but the commit below calls
                                // getValue, so a local restore always creates one even when no
                                // setting changed.
                                EditorFactory factory = new EditorFactory(0);
                                Lazy editor = LazyKt.lazy(factory);
                                Settings2[] all = Settings2.values();
                                ArrayList changed = new ArrayList<>();
                                // Collects only exportable settings present in the backup whose
                                // value differs from the current getString(true), so unchanged
                                // settings are not rewritten.
                                for (Settings2 setting : all) {
                                    if (setting.exportable && map.containsKey(setting.key)
                                            && !Intrinsics.areEqual(map.get(setting.key), setting.getString(true))) {
                                        changed.add(setting);
                                    }
                                }
                                for (Settings2 setting : (ArrayList<Settings2>) changed) {
                                    try {
                                        String value = (String) map.get(setting.key);
                                        if (value == null) {
                                            continue;
                                        }
                                        // Remote restore writes each setting through
                                        // PrefsWriter.putAll with a one-entry map; local restore
                                        // stages it in the shared editor, booleans parsed with
                                        // Boolean.parseBoolean so only "true" in any letter case
                                        // gives true.
                                        if (options.remote) {
                                            Settings2.PrefsWriter.putAll(Collections.singletonMap(setting, value), true);
                                        } else if (setting.isBoolean) {
                                            ((SharedPreferences.Editor) editor.getValue())
                                                    .putBoolean(setting.key, Boolean.parseBoolean(value));
                                        } else {
                                            ((SharedPreferences.Editor) editor.getValue()).putString(setting.key, value);
                                        }
                                        // A non-blank restored language is applied to the
                                        // application immediately, on local restore only.
                                        if (!options.remote && setting == Settings2.Language && !StringsKt.isBlank(value)) {
                                            app.channel.actions.LocaleHelper.apply(BaseApplication.instance, value, true);
                                        }
                                    } catch (Exception e) {
                                        // A bad value is logged and the loop moves on to the next
                                        // changed setting.
                                        app.util.AppUtils.logError(e, null);
                                    }
                                }
                                // Local changes are committed together once and then reloaded into
                                // Settings2.prefsWriter; a remote restore has already written each
                                // value.
                                if (!options.remote) {
                                    ((SharedPreferences.Editor) editor.getValue()).commit();
                                    Settings2.prefsWriter.reload();
                                }
                            }
                        }
                        org.msgpack.core.MessageUnpacker unpacker1 = reader.unpacker;
                        Map map1;
                        if (unpacker1.getNextFormat() == org.msgpack.core.MessageFormat.NIL) {
                            unpacker1.unpackNil();
                            map1 = null;
                        } else {
                            int size = unpacker1.unpackMapHeader();
                            map1 = new LinkedHashMap<>(size);
                            for (int i = 0; i < size; i++) {
                                String key = reader.readString();
                                if (key == null) {
                                    key = "";
                                }
                                String value = reader.readString();
                                if (value == null) {
                                    value = "";
                                }
                                map1.put(key, value);
                            }
                        }
                        // The second map holds stored values. It uses the same settings switch and
                        // is copied entry by entry with Storage.putValue only on local restore; a
                        // remote restore reads it just to move past it.
                        if (map1 != null) {
                            if (!options.restoreSettings) {
                                map1 = null;
                            }
                            if (map1 != null) {
                                if (options.remote) {
                                    Lazy handler = app.util.AppUtils.handler;
                                } else {
                                    for (Map.Entry entry : (Set<Map.Entry>) map1.entrySet()) {
                                        app.epg.CollectionStore collections = app.epg.Library.collections;
                                        String key = (String) entry.getKey();
                                        String value = (String) entry.getValue();
                                        app.storage.Storage.putValue(key, value);
                                    }
                                }
                            }
                        }
                        // The schedule text is ignored when its switch is off or it is blank.
                        String schedule = reader.readString();
                        if (schedule != null) {
                            if (!options.restoreSchedule || StringsKt.isBlank(schedule)) {
                                schedule = null;
                            }
                            if (schedule != null) {
                                if (!options.remote) {
                                    // Merge keeps every existing item and adds only the parsed
                                    // playlists whose type and id are not already stored. The
                                    // key joins the two with "/", so type "m3u" with id 5 gives
                                    // "m3u/5".
                                    if (options.mergeSchedule) {
                                        app.schedule.Scheduler scheduler = app.schedule.Scheduler.INSTANCE;
                                        ArrayList parsed = app.schedule.Scheduler.parse(schedule);
                                        if (!parsed.isEmpty()) {
                                            Iterable existing = app.cast.PlaylistStore.entries;
                                            int count = CollectionsKt.collectionSizeOrDefault(existing, 10);
                                            ArrayList keys = new ArrayList<>(count);
                                            for (app.cast.PlaylistStore.Entry item : (Iterable<app.cast.PlaylistStore.Entry>) existing) {
                                                keys.add(item.type + "/" + item.id);
                                            }
                                            Set set = CollectionsKt.toMutableSet(keys);
                                            for (app.cast.PlaylistStore.Entry item : (ArrayList<app.cast.PlaylistStore.Entry>) parsed) {
                                                if (!set.contains(item.type + "/" + item.id)) {
                                                    app.schedule.Scheduler instance = app.schedule.Scheduler.INSTANCE;
                                                    instance.add(item);
                                                    instance.save(item, Settings2.PrefsWriter.getPreferences());
                                                }
                                            }
                                        }
                                    } else {
                                        // Replace mode imports the whole text into preferences,
                                        // then reloads the scheduler from those preferences.
                                        app.schedule.Scheduler scheduler = app.schedule.Scheduler.INSTANCE;
                                        SharedPreferences preferences = Settings2.PrefsWriter.getPreferences();
                                        app.schedule.Scheduler.importAll(schedule, preferences);
                                        scheduler.load(preferences);
                                    }
                                } else {
                                    // Remote restore first disables and saves every existing
                                    // entry, then adds each parsed entry with its name prefixed by
                                    // the current time, adjusted by AppUtils.timeOffset, in
                                    // month/day,hour:minute form. When nothing parses, the
                                    // existing entries are left as they are.
                                    app.schedule.Scheduler scheduler = app.schedule.Scheduler.INSTANCE;
                                    ArrayList parsed = app.schedule.Scheduler.parse(schedule);
                                    if (!parsed.isEmpty()) {
                                        Locale locale = Locale.getDefault();
                                        Format format = new SimpleDateFormat("MM/dd,HH:mm", locale);
                                        Lazy handler = app.util.AppUtils.handler;
                                        String stamp = format.format(
                                                Long.valueOf(System.currentTimeMillis() + app.util.AppUtils.timeOffset));
                                        for (app.cast.PlaylistStore.Entry item : app.cast.PlaylistStore.entries) {
                                            item.enabled = false;
                                            app.schedule.Scheduler instance = app.schedule.Scheduler.INSTANCE;
                                            instance.save(item, Settings2.PrefsWriter.getPreferences());
                                        }
                                        for (app.cast.PlaylistStore.Entry item : (ArrayList<app.cast.PlaylistStore.Entry>) parsed) {
                                            item.name = stamp + " " + item.name;
                                            app.schedule.Scheduler instance = app.schedule.Scheduler.INSTANCE;
                                            instance.add(item);
                                            instance.save(item, Settings2.PrefsWriter.getPreferences());
                                        }
                                    }
                                }
                            }
                        }
                        // The media part needs the data switch. An empty string leaves the tree
                        // unchanged; any other text clears the hidden set before refilling it from
                        // "hidden", so a backup without that array leaves nothing hidden.
                        String media = reader.readString();
                        if (media != null) {
                            if (!options.restoreData) {
                                media = null;
                            }
                            if (media != null) {
                                MediaTree tree = app.epg.Library.mediaTree;
                                if (media.length() != 0) {
                                    tree.hidden.clear();
                                    JSONObject object = new JSONObject(media);
                                    JSONArray array = object.optJSONArray("hidden");
                                    if (array != null) {
                                        int length = array.length();
                                        for (int i = 0; i < length; i++) {
                                            tree.hidden.add(array.getString(i));
                                        }
                                    }
                                    // A "fav" array replaces the favourites with a new set and
                                    // posts a FavoritesUpdate through Library.post; without the
                                    // array the current favourites stay.
                                    JSONArray array1 = object.optJSONArray("fav");
                                    if (array1 != null) {
                                        ArrayList list = new ArrayList<>();
                                        int length = array1.length();
                                        for (int i = 0; i < length; i++) {
                                            list.add(array1.getString(i));
                                        }
                                        Set set = tree.favorites = CollectionsKt.toMutableSet(list);
                                        tree.hiddenGroups = set;
                                        tree.names = set;
                                        tree.selectedIds = set;
                                        FavoritesUpdate update = new FavoritesUpdate(set);
                                        app.epg.Library.post(new app.ui.UiTask(2, update));
                                    }
                                }
                            }
                        }
                        // The data part also needs the data switch; its JSON object is the source
                        // for every selected collection and section below.
                        String data = reader.readString();
                        if (data != null) {
                            if (!options.restoreData) {
                                data = null;
                            }
                            if (data != null) {
                                Context context = app.storage.Storage.context;
                                JSONObject object = new JSONObject(data);
                                EnumEntries entries = app.storage.StoreCollection.ENTRIES;
                                // Only StoreCollection entries that pass the ActionHandler(27)
                                // filter are restored.
                                Sequence filtered = SequencesKt.map(SequencesKt.filter(new app.adapters.KeyMapper(2, entries), new ActionHandler(27)), app.storage.StoreCollection::new);
                                Iterator iterator = filtered.iterator();
                                while (iterator.hasNext()) {
                                    app.storage.StoreCollection collection = (app.storage.StoreCollection) iterator.next();
                                    SettingsTask restore = new SettingsTask(object, 26, collection);
                                    restore.invoke("<none>");
                                    if (collection.perProfile) {
                                        for (Object profile : profiles) {
                                            restore.invoke(profile);
                                        }
                                    }
                                }
                                app.util.KeyedMap<String, app.storage.StoreSection> byKey = app.storage.StoreSection.BY_KEY;
                                // Sections chosen by ActionHandler(28) follow the same
                                // shared-then-per-profile order through SectionRestore.
                                for (app.storage.StoreSection section : (List<app.storage.StoreSection>) app.storage.StoreSection.Companion
                                        .select(new ActionHandler(28))) {
                                    app.storage.SectionRestore restore = new app.storage.SectionRestore(object, section);
                                    restore.b("<none>");
                                    if (section.perProfile) {
                                        for (Object profile : profiles) {
                                            restore.b(profile);
                                        }
                                    }
                                }
                                // The cache is evicted and the index reset only after all writes,
                                // so later reads see the restored data.
                                app.storage.Storage.cache.evictAll();
                                app.storage.Storage.index.reset();
                                result = Unit.INSTANCE;
                            }
                        }
                        return result;
                    }
                case 1:
                    {
                        // Kind 1 writes a list: the codec's header first, then either an array
                        // header followed by each item through the codec's item writer, or a nil
                        // when the list is null or empty, so a reader sees both of those as nil.
                        app.util.PackWriter writer = (app.util.PackWriter) o;
                        app.codec.ListCodec codec = (app.codec.ListCodec) target;
                        writer.write(codec.header);
                        List items = (List) extra;
                        org.msgpack.core.MessagePacker packer = writer.packer;
                        if (items != null && !items.isEmpty()) {
                            packer.packArrayHeader(items.size());
                            for (Object item : items) {
                                Function2 itemWriter = codec.itemWriter;
                                itemWriter.invoke(writer, item);
                            }
                        } else {
                            packer.packNil();
                        }
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        // Kind 2 parses channel JSON from the given Reader into the map in target,
                        // with a TaskRunner of kind 2 passing updates to the ChannelUpdater in
                        // extra.
                        Map channels = (Map) target;
                        app.loader.PlaylistLoader.UpdateListener listener = (app.loader.PlaylistLoader.UpdateListener) extra;
                        Reader reader = (Reader) o;
                        Lazy config = app.util.JsonUtils.config;
                        JsonReader jsonReader = app.util.JsonUtils.newReader(reader);
                        // On failure closeFinally closes the JsonReader, attaching any close error
                        // to the original, and the original is rethrown; on success it is closed
                        // once below. Closing the JsonReader also closes the Reader it wraps.
                        try {
                            LinkedHashMap map = (LinkedHashMap) channels;
                            app.loader.ChannelUpdater updater = (app.loader.ChannelUpdater) listener;
                            app.util.JsonUtils.readRoot(jsonReader, new TaskRunner(jsonReader, map, updater, 2));
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(jsonReader, e);
                            }
                        }
                        CloseableKt.closeFinally(jsonReader, null);
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        // Kind 3 reads only a "data" array; each element object is read into a new
                        // HashMap by RowReader and handed to the consumer in extra before the next
                        // one is read, so rows are not kept here. Other names are skipped.
                        boolean isData = Intrinsics.areEqual((String) o, "data");
                        JsonReader reader = (JsonReader) target;
                        if (isData) {
                            Lazy config = app.util.JsonUtils.config;
                            Function1 consumer = (Function1) extra;
                            reader.beginArray();
                            while (reader.hasNext()) {
                                HashMap map = new HashMap<>();
                                app.util.JsonUtils.readObject(reader, new app.playlist2.RowReader(reader, map, 0));
                                consumer.invoke(map);
                            }
                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        String name = (String) o;
                        // Kind 4 fills a group from "id", "name_en" and "name_ru". The hash code
                        // only narrows the choice and equals confirms the name, so another name
                        // with the same hash is skipped.
                        int hashCode = name.hashCode();
                        app.playlist2.EpgApi.Group group = (app.playlist2.EpgApi.Group) target;
                        JsonReader reader = (JsonReader) extra;
                        if (hashCode != 3355) {
                            if (hashCode != 1721951965) {
                                if (hashCode == 1721952375 && name.equals("name_ru")) {
                                    group.nameRu = reader.nextString();
                                } else {
                                    reader.skipValue();
                                }
                            } else if (name.equals("name_en")) {
                                group.nameEn = reader.nextString();
                            } else {
                                reader.skipValue();
                            }
                        } else if (name.equals("id")) {
                            group.id = reader.nextString();
                        } else {
                            reader.skipValue();
                        }
                        return Unit.INSTANCE;
                    }
                case 5:
                    {
                        String name = (String) o;
                        // Kind 5 reads the "groups" array. Each new Group is added to the list in
                        // extra before its fields are read by a kind 4 handler sharing this
                        // reader, so a parse error leaves a partly filled group in the list.
                        boolean isGroups = Intrinsics.areEqual(name, "groups");
                        JsonReader reader = (JsonReader) target;
                        if (isGroups) {
                            Lazy config = app.util.JsonUtils.config;
                            ArrayList list = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                app.playlist2.EpgApi.Group group = new app.playlist2.EpgApi.Group();
                                ((ArrayList) extra).add(group);
                                app.util.JsonUtils.readObject(reader, new SettingsTask(group, reader, name, 4));
                                list.add(Unit.INSTANCE);
                            }
                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        String name = (String) o;
                        // Kind 6 fills a programme from "description", "text", "start" and "end",
                        // matched by hash and then equals. Start and end use nextInt, which throws
                        // NumberFormatException for values that do not fit an int.
                        int hashCode = name.hashCode();
                        app.playlist2.EpgApi.Programme programme = (app.playlist2.EpgApi.Programme) target;
                        JsonReader reader = (JsonReader) extra;
                        switch (hashCode) {
                            case -1724546052:
                                if (!name.equals("description")) {
                                    reader.skipValue();
                                    break;
                                }
                                programme.description = reader.nextString();
                                break;
                            case 100571:
                                if (!name.equals("end")) {
                                    reader.skipValue();
                                    break;
                                }
                                programme.end = reader.nextInt();
                                break;
                            case 3556653:
                                if (name.equals("text")) {
                                    programme.text = reader.nextString();
                                    break;
                                }
                                reader.skipValue();
                                break;
                            case 109757538:
                                if (!name.equals("start")) {
                                    reader.skipValue();
                                    break;
                                }
                                programme.start = reader.nextInt();
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                case 7:
                    {
                        String name = (String) o;
                        // Kind 7 reads a category's "category_id" and "category_name" as strings
                        // and skips everything else.
                        boolean isId = Intrinsics.areEqual(name, "category_id");
                        ContentApi.Category category = (ContentApi.Category) target;
                        JsonReader reader = (JsonReader) extra;
                        if (isId) {
                            category.id = reader.nextString();
                        } else if (Intrinsics.areEqual(name, "category_name")) {
                            category.name = reader.nextString();
                        } else {
                            reader.skipValue();
                        }
                        return Unit.INSTANCE;
                    }
                case 8:
                    {
                        // Kind 8 reads a top-level array of items, each filled by a FieldReader of
                        // kind 4 with the API in extra. Items gather in a local list and join
                        // target only after the array closes, so a parse error leaves target
                        // unchanged.
                        ArrayList items = (ArrayList) target;
                        ContentApi api = (ContentApi) extra;
                        Reader reader = (Reader) o;
                        Lazy config = app.util.JsonUtils.config;
                        JsonReader jsonReader = app.util.JsonUtils.newReader(reader);
                        try {
                            ArrayList list = new ArrayList<>();
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                ContentApi.Item item = new ContentApi.Item();
                                app.util.JsonUtils.readObject(jsonReader, new FieldReader(item, jsonReader, api, 4));
                                list.add(item);
                            }
                            jsonReader.endArray();
                            items.addAll(list);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(jsonReader, e);
                            }
                        }
                        CloseableKt.closeFinally(jsonReader, null);
                        return Unit.INSTANCE;
                    }
                case 9:
                    {
                        String name = (String) o;
                        // Kind 9 fills stream info from known names. "is_adult" is read as a
                        // string and is true only for "1", "direct_source" goes through
                        // trimToNull, and stream_id and both archive fields use nextInt.
                        int hashCode = name.hashCode();
                        app.playlist2.StreamApi.StreamInfo stream = (app.playlist2.StreamApi.StreamInfo) target;
                        JsonReader reader = (JsonReader) extra;
                        switch (hashCode) {
                            case -698597071:
                                if (!name.equals("direct_source")) {
                                    reader.skipValue();
                                    break;
                                }
                                stream.directSource = app.helpers.Helpers.trimToNull(reader.nextString());
                                break;
                            case -315624902:
                                if (!name.equals("stream_id")) {
                                    reader.skipValue();
                                    break;
                                }
                                stream.streamId = reader.nextInt();
                                break;
                            case 3373707:
                                if (!name.equals("name")) {
                                    reader.skipValue();
                                    break;
                                }
                                stream.name = reader.nextString();
                                break;
                            case 107645541:
                                if (!name.equals("is_adult")) {
                                    reader.skipValue();
                                    break;
                                }
                                stream.adult = Intrinsics.areEqual(reader.nextString(), "1");
                                break;
                            case 778059918:
                                if (!name.equals("tv_archive_duration")) {
                                    reader.skipValue();
                                    break;
                                }
                                stream.tvArchiveDuration = reader.nextInt();
                                break;
                            case 1537780732:
                                if (!name.equals("category_id")) {
                                    reader.skipValue();
                                    break;
                                }
                                stream.categoryId = reader.nextString();
                                break;
                            case 1544910042:
                                if (!name.equals("epg_channel_id")) {
                                    reader.skipValue();
                                    break;
                                }
                                stream.epgChannelId = reader.nextString();
                                break;
                            case 1627149784:
                                if (!name.equals("stream_icon")) {
                                    reader.skipValue();
                                    break;
                                }
                                stream.streamIcon = reader.nextString();
                                break;
                            case 1758131205:
                                if (!name.equals("tv_archive")) {
                                    reader.skipValue();
                                    break;
                                }
                                stream.tvArchive = reader.nextInt();
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                case 10:
                    {
                        // Kind 10 updates one channel through the provider sync. An Exception is
                        // logged with the channel and provider names and Unit is returned, so the
                        // failure does not propagate to the caller.
                        app.providers.ProviderSync sync = (app.providers.ProviderSync) target;
                        app.loader.PlaylistLoader.UpdateListener listener = (app.loader.PlaylistLoader.UpdateListener) extra;
                        app.epg.model.Channel channel = (app.epg.model.Channel) o;
                        Object result;
                        try {
                            result = app.providers.ProviderSync.update(sync, channel, (app.loader.ChannelUpdater) listener);
                        } catch (Exception e) {
                            Lazy handler = app.util.AppUtils.handler;
                            app.util.AppUtils.logError(e, channel.name + " of " + sync.provider.name);
                            result = Unit.INSTANCE;
                        }
                        return result;
                    }
                case 11:
                    {
                        // Kind 11 hands the created LibVLC to the player before start, then runs
                        // the optional callback in extra.
                        LibVLC vlc = (LibVLC) o;
                        app.vlc.VlcPlayer player = (app.vlc.VlcPlayer) target;
                        player.libVlc = vlc;
                        player.start();
                        Function0 callback = (Function0) extra;
                        if (callback != null) {
                            callback.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        // Kind 12 decides whether a remote file is the next version of a watched
                        // item. Files with version 0 or less are ignored. The name is lowercased
                        // in the default locale to find the entry set; the best entry is the one
                        // with the highest version among entries of the same type, with other
                        // types counting as 0. The file is queued only when its version is exactly
                        // one above that.
                        app.files.RemoteFile file = (app.files.RemoteFile) o;
                        if (file.version > 0) {
                            String name = file.name;
                            String key = name.length() != 0 ? name.toLowerCase(Locale.getDefault()) : name;
                            Iterable entries = (Set) ((HashMap) target).get(key);
                            if (entries != null) {
                                Object best = null;
                                Iterator iterator = entries.iterator();
                                if (iterator.hasNext()) {
                                    best = iterator.next();
                                    if (iterator.hasNext()) {
                                        // A set with a single entry makes it the best whatever its
                                        // type; with more entries, the first entry's version
                                        // counts only if its type matches.
                                        app.files.RemoteFile bestFile = ((app.storage.FileIndex.Entry) best).file;
                                        int bestVersion = bestFile.type == file.type ? bestFile.version : 0;
                                        do {
                                            Object next = iterator.next();
                                            app.files.RemoteFile nextFile = ((app.storage.FileIndex.Entry) next).file;
                                            int version;
                                            if (nextFile.type == file.type) {
                                                version = nextFile.version;
                                            } else {
                                                version = 0;
                                            }
                                            if (bestVersion < version) {
                                                best = next;
                                                bestVersion = version;
                                            }
                                        } while (iterator.hasNext());
                                    }
                                }
                                app.storage.FileIndex.Entry entry = (app.storage.FileIndex.Entry) best;
                                int current = 0;
                                if (entry != null) {
                                    app.files.RemoteFile entryFile = entry.file;
                                    if (entryFile != null) {
                                        current = entryFile.version;
                                    }
                                }
                                // Same-type entries at versions 2 and 3 plus another type at 5
                                // give current 3, so version 4 is queued and 5 is not; a missing
                                // best file leaves current at 0, which accepts only version 1.
                                if (file.version == current + 1) {
                                    index.model.UpdateEntry update = new index.model.UpdateEntry(file);
                                    ((TreeSet) extra).add(update);
                                }
                            }
                        }
                        // Every path returns Integer 1 rather than Unit.
                        return 1;
                    }
                case 13:
                    {
                        String name = (String) o;
                        // Kind 13 handles the playlist's top-level names "provider", "categories"
                        // and "channels". Each one is parsed only when the parser has the matching
                        // callback and skipped otherwise; any other name is skipped.
                        int hashCode = name.hashCode();
                        app.jsonlist.JsonPlaylistParser parser = (app.jsonlist.JsonPlaylistParser) target;
                        JsonReader reader = (JsonReader) extra;
                        if (hashCode != -987494927) {
                            if (hashCode != 1296516636) {
                                if (hashCode == 1432626128 && name.equals("channels")) {
                                    if (parser.callbacks.onChannels == null) {
                                        reader.skipValue();
                                    } else {
                                        Lazy config = app.util.JsonUtils.config;
                                        reader.beginArray();
                                        while (reader.hasNext()) {
                                            // A null from readChannel drops that entry. Otherwise
                                            // a value stored in the fields under ChannelField.S
                                            // replaces the returned name before the callback.
                                            Pair pair = parser.readChannel(reader);
                                            if (pair == null) {
                                                continue;
                                            }
                                            Map fields = (Map) pair.getFirst();
                                            String channelName = (String) pair.getSecond();
                                            Function2<Map<app.playlist.Playlist.ChannelField, String>, String, Unit> onChannels = parser.callbacks.onChannels;
                                            String override = (String) fields.get(app.playlist.Playlist.ChannelField.S);
                                            if (override != null) {
                                                channelName = override;
                                            }
                                            onChannels.invoke(fields, channelName);
                                        }
                                        reader.endArray();
                                    }
                                } else {
                                    reader.skipValue();
                                    Lazy handler = app.util.AppUtils.handler;
                                }
                            } else if (name.equals("categories")) {
                                app.jsonlist.ParserCallbacks callbacks = parser.callbacks;
                                if (callbacks.onCategories == null) {
                                    reader.skipValue();
                                } else {
                                    ArrayList list = new ArrayList<>();
                                    Lazy config = app.util.JsonUtils.config;
                                    app.util.JsonUtils.readObject(reader, new app.playlist2.PlaylistTask(parser, reader, list, 10));
                                    // Categories are keyed by id in read order, with capacity at
                                    // least 16; a repeated id keeps the later category.
                                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
                                    int size = capacity < 16 ? 16 : capacity;
                                    Map map = new LinkedHashMap<>(size);
                                    for (Object item : list) {
                                        map.put(((app.jsonlist.CategoryInfo) item).id, item);
                                    }
                                    callbacks.onCategories.b(map);
                                }
                            } else {
                                reader.skipValue();
                                Lazy handler = app.util.AppUtils.handler;
                            }
                        } else if (name.equals("provider")) {
                            app.jsonlist.ParserCallbacks callbacks = parser.callbacks;
                            if (callbacks.onProvider == null) {
                                reader.skipValue();
                            } else {
                                HashMap<app.playlist.Playlist.ProviderField, String> map = new HashMap<>();
                                Lazy config = app.util.JsonUtils.config;
                                app.util.JsonUtils.readObject(reader, new FieldReader(parser, reader, map, 7));
                                callbacks.onProvider.b(map);
                            }
                        } else {
                            reader.skipValue();
                            Lazy handler = app.util.AppUtils.handler;
                        }
                        return Unit.INSTANCE;
                    }
                case 14:
                    {
                        // Kind 14 opens a playlist stream and returns the parser's count. A
                        // detectFormat result of 1 wraps the buffer in GZIP, 2 in XZ, and anything
                        // else reads it unchanged; the text is decoded with the platform default
                        // charset.
                        app.loader.PlaylistParser parser = (app.loader.PlaylistParser) extra;
                        InputStream stream = (InputStream) o;
                        BufferedInputStream buffered = new BufferedInputStream(stream, 8192);
                        int count;
                        try {
                            int format = app.net.StreamDecoder.detectFormat(buffered);
                            InputStream decoded = format != 1 ? format != 2 ? buffered : new org.tukaani.xz.XZInputStream(buffered)
                                    : new GZIPInputStream(buffered, 8192);
                            InputStreamReader streamReader = new InputStreamReader(decoded);
                            BufferedReader reader = new BufferedReader(streamReader, 8192);
                            try {
                                // skip a leading byte order mark
                                reader.mark(1);
                                char[] cs = new char[1];
                                reader.read(cs);
                                // An empty stream leaves cs[0] as '\0', so the reader is also
                                // reset to the start.
                                if (cs[0] != '\ufeff') {
                                    reader.reset();
                                }
                                count = parser.parse(reader);
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(reader, e);
                                throw e;
                            }
                            // Closing the BufferedReader also closes the decoder and the buffered
                            // stream beneath it.
                            CloseableKt.closeFinally(reader, null);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(buffered, e);
                            }
                        }
                        CloseableKt.closeFinally(buffered, null);
                        return count;
                    }
                case 15:
                    {
                        app.util.PackReader reader = (app.util.PackReader) o;
                        // Kind 15 reads a cached block list stamped with a time in seconds,
                        // widened to long before multiplying so large stamps do not overflow. If
                        // that time in milliseconds plus Helpers.periodMillis(20) is earlier than
                        // the clock adjusted by AppUtils.timeOffset, nothing more is read;
                        // otherwise an EntryReader fills the list in extra for the block list in
                        // target.
                        int seconds = reader.unpacker.unpackInt();
                        Lazy handler = app.util.AppUtils.handler;
                        Unit result;
                        if (app.helpers.Helpers.periodMillis(20) + seconds * 1000L
                                < System.currentTimeMillis() + app.util.AppUtils.timeOffset) {
                            result = Unit.INSTANCE;
                        } else {
                            app.loader.BlockList blockList = (app.loader.BlockList) target;
                            ArrayList entries = (ArrayList) (List) extra;
                            reader.read(new EntryReader(reader, entries, blockList, 4));
                            result = Unit.INSTANCE;
                        }
                        return result;
                    }
                case 16:
                    {
                        // Kind 16 reads the "data" array item by item with a VodItemTask for the
                        // parser in target and skips every other name.
                        boolean isData = Intrinsics.areEqual((String) o, "data");
                        JsonReader reader = (JsonReader) extra;
                        if (isData) {
                            app.vod.VodParser parser = (app.vod.VodParser) target;
                            app.util.JsonUtils.readArray(reader, new app.vod.VodItemTask(reader, parser, 0));
                        } else {
                            Lazy handler = app.util.AppUtils.handler;
                            reader.skipValue();
                        }
                        return Unit.INSTANCE;
                    }
                case 17:
                    {
                        // Kind 17 opens the chosen channel in the picker's activity. The playback
                        // key comes from the source in extra, otherwise from the channel's own
                        // source, otherwise it stays null.
                        app.epg.model.Channel channel = (app.epg.model.Channel) o;
                        PlayerActivity activity = ((app.picker.ChannelPicker) target).activity;
                        index.model.ChannelSource source = (index.model.ChannelSource) extra;
                        String key = null;
                        if (source != null) {
                            key = source.key;
                        } else {
                            index.model.ChannelSource channelSource = channel.source;
                            if (channelSource != null) {
                                key = channelSource.key;
                            }
                        }
                        String name = channel.name;
                        PlayerActivity.open(activity, 0, null, channel, new app.playback.PlaybackSource(key, name), 0, 0L, false, 112);
                        return Unit.INSTANCE;
                    }
                case 18:
                    return renameChannel(o);
                case 19:
                    return showPath(o);
                case 20:
                    return handleBarcode(o);
                case 21:
                    return updateCheck(o);
                case 22:
                    return buildOptions(o);
                case 23:
                    return readKeys(o);
                case 24:
                    return configureTls(o);
                case 25:
                    return readValue(o);
                case 26:
                    return restoreCollection(o);
                case 27:
                    return appendList(o);
                default:
                    {
                        // The default kind searches the menu under target for leaf items whose
                        // title contains the typed text, ignoring case. A null result from
                        // trimToNull instead reposts a ReopenMenu for the same root.
                        String filter = app.helpers.Helpers.trimToNull((String) o);
                        app.menu.ActionSheet root = (app.menu.ActionSheet) target;
                        app.menu.MenuContext context = (app.menu.MenuContext) extra;
                        if (filter != null) {
                            // breadth-first search through the menu tree for items whose title contains the filter
                            ArrayList matches = new ArrayList<>();
                            HashSet visited = new HashSet<>();
                            LinkedList queue = new LinkedList<>();
                            // The queue is seeded with the root's children, each paired with the
                            // path [root] that leads to it.
                            Iterable children = root.children;
                            if (children != null) {
                                for (app.menu.ActionSheet child : (Iterable<app.menu.ActionSheet>) children) {
                                    List path = Collections.singletonList(root);
                                    queue.add(new Pair(child, path));
                                }
                            }
                            while (!queue.isEmpty()) {
                                Pair pair = (Pair) queue.poll();
                                if (pair == null) {
                                    break;
                                }
                                app.menu.ActionSheet item = (app.menu.ActionSheet) pair.getFirst();
                                List path = (List) pair.getSecond();
                                // Disabled, already visited, checkable and currently invisible
                                // items are dropped together with their subtrees; visited stops an
                                // item reachable through two parents from being searched twice.
                                if (item.enabled && visited.add(item) && !(item instanceof CheckableItem)
                                        && item.visible.b(context).booleanValue()) {
                                    List<app.menu.ActionSheet> itemChildren = item.children;
                                    // Items with children act only as containers: their children
                                    // are queued with the path extended by the item, and the item
                                    // itself is never matched.
                                    if (itemChildren != null && !itemChildren.isEmpty()) {
                                        for (app.menu.ActionSheet child : itemChildren) {
                                            List childPath = CollectionsKt.plus(path, item);
                                            queue.add(new Pair(child, childPath));
                                        }
                                        continue;
                                    }
                                    Function1<app.menu.MenuContext, String> titleFn = item.title;
                                    if (titleFn != null) {
                                        String title = titleFn.invoke(context);
                                        if (title != null) {
                                            String trimmed = app.helpers.Helpers.trimToNull(title);
                                            // For filter "vol", a leaf titled "Volume boost"
                                            // matches and one titled "Video" does not.
                                            if (trimmed != null && StringsKt.contains(trimmed, filter, true)) {
                                                // A match is a copy of the leaf that keeps every
                                                // property except its action, which is replaced by a
                                                // PlaylistTask holding the original item, the
                                                // context and the path.
                                                app.playlist2.PlaylistTask action = new app.playlist2.PlaylistTask(item, context, path, 21);
                                                boolean separator = item.separator;
                                                boolean enabled = item.enabled;
                                                boolean header = item.header;
                                                Function1<app.menu.MenuContext, String> titleOf = item.title;
                                                Function1<app.menu.MenuContext, CharSequence> subtitleOf = item.subtitle;
                                                Function1<app.menu.MenuContext, Object> image = item.image;
                                                Function1<app.menu.MenuContext, Integer> colorOf = item.color;
                                                Function1<app.menu.MenuContext, app.icons.Icon> glyph = item.glyph;
                                                Settings2 setting = item.setting;
                                                app.storage.StoreSection section = item.section;
                                                Function1<app.menu.MenuContext, Map<String, String>> optionsOf = item.options;
                                                Function1<app.menu.MenuContext, List<String>> valuesOf = item.values;
                                                Function1<app.menu.MenuContext, List<String>> labelsOf = item.labels;
                                                Function1<app.menu.MenuContext, Boolean> visibleOf = item.visible;
                                                List<app.menu.ActionSheet> childrenOf = item.children;
                                                Function1<app.menu.MenuContext, Unit> onLongClick = item.onLongClick;
                                                Function1<app.menu.MenuContext, Unit> onFocus = item.onFocus;
                                                boolean closeOnClick = item.closeOnClick;
                                                Function1<app.menu.MenuContext, Unit> onShow = item.onShow;
                                                boolean dense = item.dense;
                                                boolean disabled = item.disabled;
                                                matches.add(new app.menu.ActionSheet(header, titleOf, subtitleOf, action, image,
                                                        colorOf, glyph, setting, section, optionsOf, valuesOf, labelsOf,
                                                        visibleOf, childrenOf, onLongClick, onFocus, closeOnClick, onShow,
                                                        dense, disabled, separator, enabled));
                                            }
                                        }
                                    }
                                }
                            }
                            // With no match a message is shown, then after 1 * 1000 = 1000 ms a
                            // StringPromptTask for the same root is posted.
                            if (matches.isEmpty()) {
                                app.channel.actions.UiUtils toasts = app.channel.actions.UiUtils.INSTANCE;
                                Activity activity = context.activity;
                                app.channel.actions.UiUtils.showMessage(activity, BaseApplication.instance.getString(2131951993), null);
                                Lazy handler = app.util.AppUtils.handler;
                                long delay = (long) (Integer.valueOf(1).doubleValue() * 1000L);
                                app.menu.StringPromptTask retry = new app.menu.StringPromptTask(context, root);
                                if (delay <= 0L) {
                                    ((Handler) app.util.AppUtils.handler.getValue()).post(retry);
                                } else {
                                    ((Handler) app.util.AppUtils.handler.getValue()).postDelayed(retry, delay);
                                }
                            } else {
                                // The matches become the children of a new sheet, shown over the
                                // root in the context's activity.
                                app.menu.MenuLabel label = new app.menu.MenuLabel(20);
                                app.dialog.FilterAction filterAction = new app.dialog.FilterAction(filter, 1);
                                new app.menu.ActionSheet(false, label, null, filterAction, null, null, null, null, null, null,
                                        null, null, null, matches, null, null, false, null, false, false, false, 4186101)
                                        .show(context.activity, root);
                            }
                        } else {
                            Lazy handler = app.util.AppUtils.handler;
                            // The value -1 is not positive, so the branch below always posts
                            // immediately.
                            long longValue = Integer.valueOf(-1).longValue();
                            app.menu.ReopenMenu reopen = new app.menu.ReopenMenu(context, root);
                            if (longValue <= 0L) {
                                ((Handler) app.util.AppUtils.handler.getValue()).post(reopen);
                            } else {
                                ((Handler) app.util.AppUtils.handler.getValue()).postDelayed(reopen, longValue);
                            }
                        }
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable undeclared) {
            // Any throwable from a case, including IOException and JSONException, is rethrown as
            // it is rather than wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    /** Kind 10: a portal guide loaded channel by channel into the collector. */
    public SettingsTask(epg.EpgRepository repository, int kind, app.epg2.EpgBatchCollector collector) {
        // The repository is wrapped in a ProviderSync as target and the collector in a
        // ChannelUpdater as extra, the types kind 10 casts to.
        this(new app.providers.ProviderSync(repository), kind, new app.loader.ChannelUpdater(collector));
    }

    /** Kind 17: a reminder's channel started in the timer's player, from the group given. */
    public SettingsTask(app.framerate.PlaybackTimer timer, int kind, app.epg.model.ChannelGroup group) {
        // Only the timer's activity is kept, inside the ChannelPicker that kind 17 takes its
        // activity from; the group is stored as extra.
        this(new app.picker.ChannelPicker(timer.activity), kind, group);
    }

    /** Kind 22: the guide's options for a channel, on the presenter's favourites. */
    public SettingsTask(Object channel, int kind, app.guide.ChannelPresenter presenter) {
        // The presenter is wrapped in ChannelOptions, the extra type kind 22 reads.
        this(channel, kind, new app.prefs.ChannelOptions(presenter));
    }

    /**
     * Primary constructor; callers must pair kind with a target and extra of the types invoke
     * casts to for that kind.
     */
    public SettingsTask(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /** Kind 12: the continue-watching scan, given the watched items by title; it reads them as a FileIndex. */
    public SettingsTask(java.util.HashMap history, int kind, java.util.TreeSet queue) {
        // For any kind other than 12 the map is stored as target unchanged.
        this(kind == 12 ? app.storage.FileIndex.of(history) : history, kind, (Object) queue);
    }

    public SettingsTask(Object target, JsonReader reader, String name, int kind) {
        // The name argument is not stored; the reader becomes extra, where the JSON field kinds
        // expect it.
        this.kind = kind;
        this.target = target;
        extra = reader;
    }

    public SettingsTask(ArrayList entries, app.loader.BlockList blockList) {
        // Always kind 15, for reading a cached block list into the given list.
        kind = 15;
        extra = entries;
        target = blockList;
    }

    // lets checked exceptions pass through b(), which declares none
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged and the
        // RuntimeException return is never produced; it only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
