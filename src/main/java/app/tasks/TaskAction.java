/*
 * Implements one Kotlin Function1 whose behaviour depends on the integer kind fixed at
 * construction, so a single class serves as many small callbacks. These include JSON field
 * handlers that copy named fields from an android JsonReader into model objects, and whole-stream
 * readers that open a JsonReader over a Reader and always close it. Others are filters and range
 * checks over channels and VOD items, an export writer for settings, marks and cached entries, an
 * EPG source loader, and UI reactions such as starting playback or filling a text field. target
 * and extra hold the two captured values each kind needs. Their runtime types must match what that
 * case casts them to, or invoke throws ClassCastException. Any throwable raised inside invoke,
 * checked or not, leaves through sneakyThrow unchanged.
 */
package app.tasks;

import app.api.ApiClient;

import org.msgpack.core.MessageUnpacker;
import org.msgpack.core.MessagePack;

import app.cast.PlaylistStore;

import app.channel.actions.NetworkHelper;
import app.channel.actions.SystemUtils;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.collections.SlidingWindow;

import app.dialog.ActionSheet;
import app.dialog.ActionTask;
import app.dialog.ChannelGridPresenter;
import app.dialog.ItemFactory2;
import app.dialog.TextInputDialog;

import app.epg.ChannelAttributes;
import app.epg.ChannelMarks;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.Favorites;
import app.epg.FragmentTask;
import app.epg.JsonEntry;
import app.epg.RowFormatter;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupRegistry;

import app.epg2.ChannelEntries;
import app.epg2.EpgBatchCollector;
import app.epg2.EpgLoadState;
import app.epg2.EpgLoader;
import app.epg2.EpgRunContext;
import app.epg2.EpgSource;
import app.epg2.XmltvParser;

import app.framerate.KeyHandler;


import app.grid.ConfigMapper;


import app.adapters.KeyMapper;

import app.media.MiscUtils;

import app.menu.Settings2;

import app.activity.BreadCrumb;

import app.net.HttpRequest;

import app.profile.PlaybackEvent;

import app.playlist2.ChannelCallback;
import app.playlist2.ChannelJsonReader;
import app.playlist2.ContentApi;
import app.playlist2.InfoFieldReader;
import app.playlist2.ItemCollector;
import app.playlist2.PortalClient;
import app.playlist2.XtreamProvider;

import app.playlist3.ItemBuilder;
import app.playlist3.ItemListReader;
import app.playlist3.VodItem;



import app.serial.ArrayDecoder;

import app.storage.CacheRequest;
import app.storage.EntryCallback;
import app.storage.Flag;


import app.upnp.AppUtils;
import app.upnp.StringUtils;

import app.core.AppGlobals;
import app.util.FieldWriter;
import app.util.JsonFieldReader;
import app.util.JsonHelper;

import epg2.EpgRecord;

import studio.daldefen.ottnavigator.PlayerActivity;

import java.io.ByteArrayInputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.sequences.Sequence;

/**
 * Multi-purpose callback; {@code kind} selects which action {@link #apply(Object)} performs
 * on {@code target} and {@code extra}.
 */
public final class TaskAction implements Function1 {
    /**
     * Selects the switch branch in invoke. Values 0 through 28 and 30 have their own case. Any
     * other value, 29 included, falls to the default branch, which treats target as a
     * ChannelGridPresenter and extra as a ChannelGroup.
     */
    public final int kind;
    /**
     * First captured value; its expected type depends on kind. For example, it is a JsonReader for
     * kinds 5 and 24 but the model object being filled for kinds 6, 8 and 11.
     */
    public final Object target;
    /**
     * Second captured value, also typed per kind. It may be null where the case allows it, as for
     * kind 30 or the optional callback of kind 26.
     */
    public final Object extra;

    /**
     * General constructor taking kind first; the trailing String is neither stored nor read.
     */
    public TaskAction(int kind, Object target, Object extra, String ignored) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Builds the kind 6 field handler, which copies id, name, records and groups from the reader
     * in extra into the channel info in target; both String arguments are ignored.
     */
    public TaskAction(XtreamProvider.ChannelInfo target, JsonReader extra, String ignored, String ignored2) {
        this.kind = 6;
        this.target = target;
        this.extra = extra;
    }

    /**
     * The memory-trim action EpgCache registers (it passes its own number 27): kind 30, which
     * empties the cache's in-memory days; the day files stay on disk.
     */
    public TaskAction(int cacheKind, epg2.EpgCache cache) {
        // cacheKind is not stored, so whatever number the caller passes, invoke always runs case
        // 30 for this object.
        this.kind = 30;
        this.target = cache;
        this.extra = null;
    }

    /**
     * Same fields as the first constructor, but the argument order here is target, then kind, then
     * extra.
     */
    public TaskAction(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Kind 17 channel-name filter built from array lists. extra holds the strings tested with
     * startsWith and target the strings tested with endsWith against the lower-cased name.
     */
    public TaskAction(ArrayList extra, ArrayList target) {
        this.kind = 17;
        this.extra = extra;
        this.target = target;
    }

    /** The same kind 17 filter for callers that hold the prefixes and suffixes as plain lists. */
    public TaskAction(List extra, List target) {
        this.kind = 17;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Runs the action chosen by kind on obj, the single argument the caller supplies. Most kinds
     * return Unit.INSTANCE. Kind 4 returns a Pair, kinds 14 and 17 return a Boolean, and kind 18
     * returns a Long timestamp, so callers must know which kind they hold before using the result.
     */
    @Override
    public final Object invoke(Object obj) {
        // The outer try wraps every branch, so checked exceptions from readers, msgpack, gzip and
        // JSONObject escape through sneakyThrow without a throws clause on invoke.
        try {
            switch (this.kind) {
                // Export writer: obj is a FieldWriter, and exactly five values are written in
                // fixed order: the settings map, the row map, the playlist string, the marks JSON
                // and the cache JSON. A reader of this output must consume the same five slots in
                // the same order, even when some are empty or null.
                case 0: {
                    ArchiveCache archiveCache = (ArchiveCache) this.target;
                    // list holds the source values that are added once each for every request or
                    // flag marked perSource.
                    List list = (List) this.extra;
                    FieldWriter writer = (FieldWriter) obj;
                    Map emptyMap = MapsKt.emptyMap();
                    Map settingsMap;
                    // Only exported settings whose current string is non-null and differs from the
                    // default are kept. They are keyed by the setting key, and the stored value
                    // comes from getString(true), while the filter uses getString(false).
                    if (archiveCache.includeSettings) {
                        Settings2[] settings2Arr = Settings2.values();
                        ArrayList arrayList = new ArrayList();
                        for (Settings2 settings2 : settings2Arr) {
                            if (settings2.exported && settings2.getString(false) != null && !Intrinsics.areEqual(settings2.getString(false), settings2.getDefault())) {
                                arrayList.add(settings2);
                            }
                        }
                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        // The map capacity is derived from the filtered count and never drops
                        // below 16. A LinkedHashMap keeps the settings in enum declaration order.
                        settingsMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            Settings2 settings22 = (Settings2) it.next();
                            settingsMap.put(settings22.key, settings22.getString(true));
                        }
                    } else {
                        settingsMap = emptyMap;
                    }
                    // When includeSettings is off, an empty map is still written, so the slot
                    // count of the export does not change.
                    writer.writeMap(settingsMap);
                    Map rowMap = emptyMap;
                    if (archiveCache.includeSettings) {
                        // The six fixed keys are mapped through RowFormatter, and mapNotNull drops
                        // those for which it yields null. The surviving pairs become the row map
                        // in key order, and a later duplicate first element overwrites an earlier
                        // one.
                        Sequence rows = SequencesKt.mapNotNull(ArraysKt.asSequence(new String[]{"117", "118", "119", "125", "126", "127"}), new RowFormatter(1));
                        LinkedHashMap pairs = new LinkedHashMap();
                        Iterator rowIterator = rows.iterator();
                        while (rowIterator.hasNext()) {
                            Pair pair2 = (Pair) rowIterator.next();
                            pairs.put(pair2.getFirst(), pair2.getSecond());
                        }
                        // Zero pairs keep the shared empty map, exactly one pair becomes an
                        // immutable singleton map, and two or more keep the LinkedHashMap as
                        // built.
                        int size = pairs.size();
                        if (size != 0) {
                            if (size != 1) {
                                rowMap = pairs;
                            } else {
                                Map.Entry entry = (Map.Entry) pairs.entrySet().iterator().next();
                                rowMap = Collections.singletonMap(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    writer.writeMap(rowMap);
                    // The playlist slot is null unless includePlaylists is set. isFull picks
                    // whether the full store or the current store is exported.
                    writer.writeString(!archiveCache.includePlaylists ? null : archiveCache.isFull() ? PlaylistStore.export(PlaylistStore.full) : PlaylistStore.export(PlaylistStore.current));
                    String marksJson = null;
                    // Marks are written as a JSON object holding "hidden" and "fav" arrays from
                    // the global ChannelMarks, or as null when includeMarks is off.
                    if (archiveCache.includeMarks) {
                        ChannelMarks marks = Dispatcher.marks;
                        JSONObject marksObject = new JSONObject();
                        marksObject.put("hidden", new JSONArray(marks.hidden));
                        marksObject.put("fav", new JSONArray(marks.favorites));
                        marksJson = marksObject.toString();
                    }
                    writer.writeString(marksJson);
                    boolean full = archiveCache.isFull();
                    // The same isFull value chosen above also selects which flags ConfigMapper
                    // lets through below, so playlists and flags follow one mode.
                    ActionCallback actionCallback = new ActionCallback(0, archiveCache);
                    JSONObject jSONObject = new JSONObject();
                    Sequence requests = SequencesKt.filter(new KeyMapper(2, CacheRequest.entries), new ItemFactory2(14));
                    Iterator requestIterator = requests.iterator();
                    while (requestIterator.hasNext()) {
                        CacheRequest cacheRequest = (CacheRequest) requestIterator.next();
                        IconLoader iconLoader = new IconLoader(cacheRequest, actionCallback, jSONObject, 11);
                        iconLoader.add("<none>");
                        if (cacheRequest.perSource) {
                            Iterator it2 = list.iterator();
                            while (it2.hasNext()) {
                                iconLoader.add(it2.next());
                            }
                        }
                    }
                    // Flags returned by the query get the same treatment as requests. Because both
                    // loops fill the one jSONObject, it is serialized only after both have
                    // finished.
                    Iterator iterator = ((List) Flag.Query.select(new ConfigMapper(1, full))).iterator();
                    while (iterator.hasNext()) {
                        Flag flag = (Flag) iterator.next();
                        EntryCallback entryCallback = new EntryCallback(flag, jSONObject);
                        entryCallback.add("<none>");
                        if (flag.perSource) {
                            Iterator it3 = list.iterator();
                            while (it3.hasNext()) {
                                entryCallback.add(it3.next());
                            }
                        }
                    }
                    writer.writeString(jSONObject.toString());
                    return Unit.INSTANCE;
                }
                // Array decoder step: obj is a JsonFieldReader over a msgpack unpacker. A tag byte
                // is read first, then either a nil or an array header giving the element count.
                case 1: {
                    JsonFieldReader jsonFieldReader = (JsonFieldReader) obj;
                    byte tag = jsonFieldReader.unpacker.unpackByte();
                    MessageUnpacker unpacker = jsonFieldReader.unpacker;
                    Object count;
                    // A nil in place of the header counts as zero elements. Any count of zero or
                    // less returns at once without reading further.
                    if (unpacker.getNextFormat() == org.msgpack.core.MessageFormat.NIL) {
                        unpacker.unpackNil();
                        count = 0;
                    } else {
                        count = Integer.valueOf(unpacker.unpackArrayHeader());
                    }
                    if (((Number) count).intValue() <= 0) {
                        count = null;
                    }
                    if (count == null) {
                        return Unit.INSTANCE;
                    }
                    int intValue = ((Number) count).intValue();
                    // Each element is decoded by the ArrayDecoder's elementReader with the same
                    // tag and appended to the list in extra. For a header of 3, three elements are
                    // read and added in order, all sharing the tag byte read once above.
                    for (int i2 = 0; i2 < intValue; i2++) {
                        ArrayDecoder arrayDecoder = (ArrayDecoder) this.target;
                        Function2 action2 = arrayDecoder.elementReader;
                        Object element = action2.invoke(jsonFieldReader, tag);
                        ((ArrayList) this.extra).add(element);
                    }
                    return Unit.INSTANCE;
                }
                // Stream reader: obj is wrapped in a JsonReader, and one object is read whose
                // fields ChannelCallback handles. It receives the ChannelJsonReader from target
                // and the source string from extra.
                case 2: {
                    String source = (String) this.extra;
                    Reader reader = (Reader) obj;
                    JsonReader jsonReader = JsonHelper.newReader(reader);
                    try {
                        JsonHelper.readObject(jsonReader, new ChannelCallback(jsonReader, (ChannelJsonReader) this.target, source, 1));
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            MiscUtils.closeFinally(jsonReader, th);
                        }
                    }
                    MiscUtils.closeFinally(jsonReader, null);
                    return Unit.INSTANCE;
                }
                // Drains the Reader into the StringBuilder in extra, using the char array in
                // target as a reusable buffer. read returns -1 at end of stream, which ends the
                // loop. A read of 0 characters appends nothing and loops again.
                case 3: {
                    Reader reader2 = (Reader) obj;
                    while (true) {
                        char[] cArr = (char[]) this.target;
                        int read = reader2.read(cArr);
                        if (read >= 0) {
                            ((StringBuilder) this.extra).append(cArr, 0, read);
                        } else {
                            return Unit.INSTANCE;
                        }
                    }
                }
                // Classifies a VOD item as a Pair of the item and a flag. A non-zero status gives
                // false and a null sourceKey gives true. Otherwise PortalClient.compare checks the
                // part after the first colon against extra with "*", and a result of 0 gives true.
                case 4: {
                    VodItem vodItem = (VodItem) obj;
                    Pair result;
                    if (vodItem.status != 0) {
                        result = new Pair(vodItem, Boolean.FALSE);
                    } else {
                        String str = vodItem.sourceKey;
                        if (str == null) {
                            result = new Pair(vodItem, Boolean.TRUE);
                        } else {
                            // split on ':' keeps every part, so "a:b:c" yields "b" here. A
                            // sourceKey must contain at least one colon, since a single part makes
                            // get(1) throw IndexOutOfBoundsException.
                            String str2 = (String) StringsKt.split(str, new char[]{':'}, false, 0).get(1);
                            Boolean matches = ((PortalClient) this.target).compare(str2, "*", (String) this.extra) == 0;
                            result = new Pair(vodItem, matches);
                        }
                    }
                    return result;
                }
                // Field handler: only a field named "js" is read, as an object handled by a
                // JsonFieldHandler that feeds the ItemCollector in extra. Any other field is
                // skipped, so the reader stays positioned at the next name.
                case 5: {
                    boolean equal = Intrinsics.areEqual((String) obj, "js");
                    JsonReader jsonReader = (JsonReader) this.target;
                    if (equal) {
                        JsonHelper.readObject(jsonReader, new JsonFieldHandler(jsonReader, 3, (ItemCollector) this.extra));
                    } else {
                        jsonReader.skipValue();
                    }
                    return Unit.INSTANCE;
                }
                // Field handler for channel info. The switch on field.hashCode() stands for a
                // switch on the names "groups", "id", "name" and "records", and each branch also
                // checks equals, so a different name with a colliding hash is skipped rather than
                // misread.
                case 6: {
                    String field = (String) obj;
                    XtreamProvider.ChannelInfo channelInfo = (XtreamProvider.ChannelInfo) this.target;
                    JsonReader jsonReader2 = (JsonReader) this.extra;
                    int hashCode = field.hashCode();
                    if (hashCode != -1237460524) {
                        if (hashCode != 3355) {
                            if (hashCode != 3373707) {
                                if (hashCode == 1082596930 && field.equals("records")) {
                                    // records and groups are read with nextInt, so a non-numeric
                                    // value there throws out of invoke. Every unknown name falls
                                    // to skipValue, which must consume the value or the next name
                                    // read would fail.
                                    channelInfo.records = jsonReader2.nextInt();
                                } else {
                                    jsonReader2.skipValue();
                                }
                            } else if (field.equals("name")) {
                                channelInfo.name = jsonReader2.nextString();
                            } else {
                                jsonReader2.skipValue();
                            }
                        } else if (field.equals("id")) {
                            channelInfo.id = jsonReader2.nextString();
                        } else {
                            jsonReader2.skipValue();
                        }
                    } else if (field.equals("groups")) {
                        channelInfo.groups = jsonReader2.nextInt();
                    } else {
                        jsonReader2.skipValue();
                    }
                    return Unit.INSTANCE;
                }
                // Reads one object from the Reader with InfoFieldReader, which fills the
                // VodDetails in target using the ContentApi in extra. The reader is closed on both
                // the success path and the failure path, as in kind 2.
                case 7: {
                    ContentApi.VodDetails vodDetails = (ContentApi.VodDetails) this.target;
                    ContentApi contentApi = (ContentApi) this.extra;
                    Reader reader3 = (Reader) obj;
                    JsonReader jsonReader = JsonHelper.newReader(reader3);
                    try {
                        JsonHelper.readObject(jsonReader, new InfoFieldReader(jsonReader, vodDetails, contentApi));
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } finally {
                            MiscUtils.closeFinally(jsonReader, th2);
                        }
                    }
                    MiscUtils.closeFinally(jsonReader, null);
                    return Unit.INSTANCE;
                }
                // Field handler for StreamInfo. The switch on hashCode is confirmed by equals in
                // every case, and every unmatched name, including a hash collision, is skipped so
                // the value is consumed.
                case 8: {
                    String str3 = (String) obj;
                    ContentApi.StreamInfo streamInfo = (ContentApi.StreamInfo) this.target;
                    JsonReader jsonReader3 = (JsonReader) this.extra;
                    switch (str3.hashCode()) {
                        case -1965855514:
                            if (!str3.equals("release_date")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            streamInfo.releaseDate = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        case -1454475775:
                            if (str3.equals("container_extension")) {
                                streamInfo.containerExtension = jsonReader3.nextString();
                                return Unit.INSTANCE;
                            }
                            jsonReader3.skipValue();
                            return Unit.INSTANCE;
                        case -1067215565:
                            if (!str3.equals("trailer")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            // A match on "trailer" breaks out of the switch to the shared trailer
                            // assignment after it, as does "youtube_trailer" below.
                            break;
                        case -938102371: {
                            if (!str3.equals("rating")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            // The rating text is trimmed to null first, so a blank value changes
                            // nothing.
                            String rating = StringUtils.trimToNull(jsonReader3.nextString());
                            if (rating != null) {
                                char charAt = rating.charAt(0);
                                String number = null;
                                // only short values starting with a digit are treated as ratings
                                if ('0' <= charAt && charAt < ':' && rating.length() < 10) {
                                    number = rating;
                                }
                                // A comma decimal separator becomes a dot before parsing, so "7,5"
                                // stores 7.5. A value that passes the digit check but does not
                                // parse, such as "7.5/10", stores null, while text such as "N/A"
                                // leaves rating untouched.
                                if (number != null) {
                                    streamInfo.rating = StringsKt.toDoubleOrNull(number.replace(',', '.'));
                                }
                            }
                            return Unit.INSTANCE;
                        }
                        case -698597071:
                            if (str3.equals("direct_source")) {
                                // direct_source and plot are trimmed to null, so blank values are
                                // stored as null rather than empty strings.
                                streamInfo.directSource = StringUtils.trimToNull(jsonReader3.nextString());
                                return Unit.INSTANCE;
                            }
                            jsonReader3.skipValue();
                            return Unit.INSTANCE;
                        case -315624902:
                            if (!str3.equals("stream_id")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            // stream_id and added are read with nextInt, so they must be JSON
                            // numbers or numeric strings the reader accepts.
                            streamInfo.streamId = jsonReader3.nextInt();
                            return Unit.INSTANCE;
                        case 3046207:
                            if (!str3.equals("cast")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            streamInfo.cast = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        case 3373707:
                            if (!str3.equals("name")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            streamInfo.name = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        case 3443937:
                            if (!str3.equals("plot")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            streamInfo.plot = StringUtils.trimToNull(jsonReader3.nextString());
                            return Unit.INSTANCE;
                        case 3704893: {
                            if (!str3.equals("year")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            // year is parsed as base-10 text and kept only when it is positive, so
                            // "0", "-1" or "unknown" leave the previous year in place.
                            Number year = StringsKt.toIntOrNull(jsonReader3.nextString(), 10);
                            if (year != null) {
                                int yearValue = year.intValue();
                                if (yearValue > 0) {
                                    streamInfo.year = yearValue;
                                }
                            }
                            return Unit.INSTANCE;
                        }
                        case 92659968:
                            if (!str3.equals("added")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            streamInfo.added = jsonReader3.nextInt();
                            return Unit.INSTANCE;
                        case 98240899: {
                            if (!str3.equals("genre")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            // genre is read through readValue and then trimmed. A blank result
                            // keeps the previous genre instead of clearing it.
                            String genre = StringUtils.trimToNull(JsonHelper.readValue(jsonReader3, null, null));
                            if (genre != null) {
                                streamInfo.genre = genre;
                            }
                            return Unit.INSTANCE;
                        }
                        case 107645541:
                            if (!str3.equals("is_adult")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            // is_adult is true only for the exact string "1"; "true" or "yes" give
                            // false.
                            streamInfo.adult = Intrinsics.areEqual(jsonReader3.nextString(), "1");
                            return Unit.INSTANCE;
                        case 110371416: {
                            if (!str3.equals("title")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            // title replaces name only when it is non-blank, so an empty title
                            // after a name keeps the name already read.
                            String title = StringUtils.trimToNull(jsonReader3.nextString());
                            streamInfo.name = title == null ? streamInfo.name : title;
                            return Unit.INSTANCE;
                        }
                        case 246043532:
                            if (!str3.equals("director")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            streamInfo.director = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        case 1121358871:
                            if (!str3.equals("youtube_trailer")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            break;
                        case 1537780732:
                            if (!str3.equals("category_id")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            streamInfo.categoryId = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        case 1627149784:
                            if (!str3.equals("stream_icon")) {
                                jsonReader3.skipValue();
                                return Unit.INSTANCE;
                            }
                            streamInfo.streamIcon = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        default:
                            jsonReader3.skipValue();
                            return Unit.INSTANCE;
                    }
                    // "trailer" and "youtube_trailer"
                    String trailer = StringUtils.trimToNull(jsonReader3.nextString());
                    // A blank trailer keeps the earlier value, so of "trailer" and
                    // "youtube_trailer" the last non-blank one read wins.
                    if (trailer != null) {
                        streamInfo.trailer = trailer;
                    }
                    return Unit.INSTANCE;
                }
                // Reads a JSON array of objects, each into a new NamedValue through
                // JsonFieldHandler with the string in extra. Items are gathered in a temporary
                // list that is added to target only after endArray succeeds, so a parse error
                // leaves target unchanged.
                case 9: {
                    ArrayList arrayList2 = (ArrayList) this.target;
                    String str4 = (String) this.extra;
                    Reader reader4 = (Reader) obj;
                    JsonReader jsonReader = JsonHelper.newReader(reader4);
                    try {
                        ArrayList arrayList3 = new ArrayList();
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            ContentApi.NamedValue namedValue = new ContentApi.NamedValue();
                            JsonHelper.readObject(jsonReader, new JsonFieldHandler(namedValue, jsonReader, str4, 7));
                            arrayList3.add(namedValue);
                        }
                        jsonReader.endArray();
                        arrayList2.addAll(arrayList3);
                    } catch (Throwable th3) {
                        try {
                            throw th3;
                        } finally {
                            MiscUtils.closeFinally(jsonReader, th3);
                        }
                    }
                    MiscUtils.closeFinally(jsonReader, null);
                    return Unit.INSTANCE;
                }
                // Copies only direct_source into the VodDetails in target, trimmed to null; every
                // other field is skipped.
                case 10: {
                    boolean equal = Intrinsics.areEqual((String) obj, "direct_source");
                    JsonReader jsonReader = (JsonReader) this.extra;
                    if (equal) {
                        String directSource = StringUtils.trimToNull(jsonReader.nextString());
                        ((ContentApi.VodDetails) this.target).directSource = directSource;
                    } else {
                        jsonReader.skipValue();
                    }
                    return Unit.INSTANCE;
                }
                // Field handler for an EpgRecord whose title and description arrive as
                // Base64-encoded UTF-8 text and whose start and stop arrive as whole seconds.
                case 11: {
                    String str5 = (String) obj;
                    EpgRecord epgRecord = (EpgRecord) this.target;
                    JsonReader jsonReader4 = (JsonReader) this.extra;
                    switch (str5.hashCode()) {
                        case -1724546052:
                            if (str5.equals("description")) {
                                // Base64 flag 0 is DEFAULT decoding. The decoded text is trimmed
                                // to null, so a blank description is stored as null.
                                byte[] decode = Base64.decode(jsonReader4.nextString(), 0);
                                epgRecord.description = StringUtils.trimToNull(new String(decode, Charsets.UTF_8));
                                break;
                            }
                            jsonReader4.skipValue();
                            break;
                        case -1526966919:
                            if (str5.equals("start_timestamp")) {
                                // Seconds become milliseconds by a multiply with 1000L, which
                                // promotes to long before the product, so 3600 becomes 3600000
                                // without int overflow for current timestamps. Each timestamp
                                // write is followed by syncFromAliases so that call sees the value
                                // just stored.
                                epgRecord.start = jsonReader4.nextInt() * 1000L;
                                epgRecord.syncFromAliases();
                                break;
                            }
                            jsonReader4.skipValue();
                            break;
                        case -1365274343:
                            if (str5.equals("stop_timestamp")) {
                                epgRecord.stop = jsonReader4.nextInt() * 1000L;
                                epgRecord.syncFromAliases();
                                break;
                            }
                            jsonReader4.skipValue();
                            break;
                        case 110371416:
                            if (str5.equals("title")) {
                                byte[] decode2 = Base64.decode(jsonReader4.nextString(), 0);
                                String title = StringUtils.trimToNull(new String(decode2, Charsets.UTF_8));
                                // A blank title is stored as the empty string, not null, and
                                // syncAliases then runs with it.
                                epgRecord.title = title == null ? "" : title;
                                epgRecord.syncAliases();
                                break;
                            }
                            jsonReader4.skipValue();
                            break;
                        default:
                            jsonReader4.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                }
                // Field handler filling a JsonEntry from a group object. Booleans go through
                // readBoolean, counters and sort keys through nextInt, and unknown or colliding
                // names are skipped.
                case 12: {
                    String key = (String) obj;
                    JsonEntry groupEntry = (JsonEntry) this.target;
                    JsonReader jsonReader5 = (JsonReader) this.extra;
                    switch (key.hashCode()) {
                        case -1297282981:
                            if (key.equals("restricted")) {
                                groupEntry.restricted = JsonHelper.readBoolean(jsonReader5);
                                break;
                            }
                            jsonReader5.skipValue();
                            break;
                        case -1268966290:
                            if (key.equals("folder")) {
                                groupEntry.folder = jsonReader5.nextString();
                                break;
                            }
                            jsonReader5.skipValue();
                            break;
                        case 3355:
                            if (key.equals("id")) {
                                groupEntry.itemId = jsonReader5.nextString();
                                // id is copied into both itemId and id, so the two hold the same
                                // string after this field.
                                groupEntry.id = groupEntry.itemId;
                                break;
                            }
                            jsonReader5.skipValue();
                            break;
                        case 98665:
                            if (key.equals("cnt")) {
                                groupEntry.count = jsonReader5.nextInt();
                                break;
                            }
                            jsonReader5.skipValue();
                            break;
                        case 3202370:
                            if (key.equals("hide")) {
                                groupEntry.hidden = JsonHelper.readBoolean(jsonReader5);
                                break;
                            }
                            jsonReader5.skipValue();
                            break;
                        case 3536286:
                            if (key.equals("sort")) {
                                groupEntry.sort = jsonReader5.nextInt();
                                break;
                            }
                            jsonReader5.skipValue();
                            break;
                        case 3575610:
                            if (key.equals("type")) {
                                groupEntry.type = jsonReader5.nextString();
                                break;
                            }
                            jsonReader5.skipValue();
                            break;
                        case 106006350:
                            if (key.equals("order")) {
                                groupEntry.order = jsonReader5.nextInt();
                                break;
                            }
                            jsonReader5.skipValue();
                            break;
                        default:
                            jsonReader5.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                }
                // Wraps another Function1. A non-null result is appended to the
                // CopyOnWriteArrayList in extra, which accepts additions from several threads. A
                // null result adds nothing.
                case 13: {
                    Function1 consumer = (Function1) this.target;
                    CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.extra;
                    try {
                        // Any Exception from the wrapped call stays inside this case, so one
                        // failing input neither stops the caller nor reaches sneakyThrow; only
                        // Errors propagate.
                        Object applied = consumer.invoke(obj);
                        if (applied != null) {
                            copyOnWriteArrayList.add(applied);
                        }
                    } catch (Exception e6) {
                        // interruptions are ignored silently
                        if (!(e6 instanceof InterruptedException)) {
                            AppGlobals.logError(e6, null);
                        }
                    }
                    return Unit.INSTANCE;
                }
                // PIN check: obj is the entered text. If it equals the event's pin, a FragmentTask
                // for the event and the activity in extra is posted to the main handler. The
                // returned Boolean tells the caller whether it matched.
                case 14: {
                    String str6 = (String) obj;
                    PlaybackEvent playbackEvent = (PlaybackEvent) this.target;
                    boolean equal3 = Intrinsics.areEqual(str6, playbackEvent.pin);
                    if (equal3) {
                        long longValue = 50L;
                        FragmentActivity activity = (FragmentActivity) this.extra;
                        FragmentTask fragmentTask = new FragmentTask(playbackEvent, activity);
                        // The delay is the constant 50, so the postDelayed branch runs and the
                        // task starts 50 ms later on the main thread.
                        if (longValue <= 0) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(fragmentTask);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(fragmentTask, longValue);
                        }
                    }
                    return Boolean.valueOf(equal3);
                }
                // Collects later episodes. An item with the same title as target is added to extra
                // only when it comes strictly after target by season, then episode, then part.
                // Excluded items and other titles are ignored, and the result is Unit in every
                // branch.
                case 15: {
                    VodItem vodItem2 = (VodItem) obj;
                    if (vodItem2.excluded) {
                        return Unit.INSTANCE;
                    }
                    String str7 = vodItem2.info.title;
                    VodItem vodItem3 = (VodItem) this.target;
                    // With target at season 2, episode 3, part 1, items at 2/3/2, 2/4/0 or 3/1/0
                    // are added, while 2/3/1 or 1/9/9 are not, since equal parts count as not
                    // later.
                    return Intrinsics.areEqual(str7, vodItem3.info.title) ? vodItem2.info.seasonNumber < vodItem3.info.seasonNumber ? Unit.INSTANCE : vodItem2.info.seasonNumber == vodItem3.info.seasonNumber && vodItem2.info.episodeNumber < vodItem3.info.episodeNumber ? Unit.INSTANCE : vodItem2.info.seasonNumber == vodItem3.info.seasonNumber && vodItem2.info.episodeNumber == vodItem3.info.episodeNumber && vodItem2.info.partNumber <= vodItem3.info.partNumber ? Unit.INSTANCE : ((ArrayList) this.extra).add(vodItem2) ? Unit.INSTANCE : Unit.INSTANCE : Unit.INSTANCE;
                }
                // Handles an ApiClient result; a failed status does nothing. Otherwise the code
                // string becomes a string map and a string list. A DeferredTask with the list and
                // the ApiClient in extra is scheduled, and the map goes to the optional consumer
                // in target.
                case 16: {
                    ApiClient.Result result = (ApiClient.Result) obj;
                    if (!result.status) {
                        return Unit.INSTANCE;
                    }
                    String str8 = result.code;
                    Pair pair;
                    // A null or blank code yields an empty map and an empty list. The deferred
                    // task is still scheduled and the consumer still called in that case.
                    if (str8 != null && !StringsKt.isBlank(str8)) {
                        HashMap map = new HashMap();
                        ArrayList arrayList4 = new ArrayList();
                        // The code must have odd length: one header character followed by
                        // character pairs. An even length throws NullPointerException out of
                        // invoke.
                        if (str8.length() % 2 != 1) {
                            throw new NullPointerException();
                        }
                        String header = StringsKt.take(str8, 1);
                        AppUtils.checkRadix(32);
                        // the leading character must be a base-32 digit
                        Integer.parseInt(header, 32);
                        String body = StringsKt.drop(str8, 1);
                        // The body is cut into two-character chunks, and each is parsed as a
                        // base-23 number and cast to byte, keeping the low 8 bits. For example,
                        // "ab" is 10 × 23 + 11 = 241, which becomes the byte -15. A six-character
                        // body gives three bytes.
                        SlidingWindow.checkSizeAndStep(2, 2);
                        int length2 = body.length();
                        int i3 = length2 / 2;
                        // Because the length check leaves an even body, remainder is always 0 here
                        // and every chunk has exactly two characters.
                        int remainder = length2 % 2 == 0 ? 0 : 1;
                        ArrayList arrayList5 = new ArrayList(i3 + remainder);
                        int next;
                        for (int i4 = 0; i4 >= 0 && i4 < length2; i4 = next) {
                            next = i4 + 2;
                            String chunk = body.subSequence(i4, next >= 0 && next <= length2 ? next : length2).toString();
                            AppUtils.checkRadix(23);
                            arrayList5.add(Byte.valueOf((byte) Integer.parseInt(chunk, 23)));
                        }
                        byte[] bArr = CollectionsKt.toByteArray(arrayList5);
                        // The bytes are reversed before unmasking, so mask positions count from
                        // the last parsed chunk.
                        ArraysKt.reverse(bArr);
                        // undo the 8-byte repeating XOR mask
                        int index = 0;
                        for (byte b : bArr) {
                            int nextIndex = index + 1;
                            int value = b & 0xff;
                            int mask;
                            switch (index % 8) {
                                case 0:
                                    mask = -54;
                                    break;
                                case 1:
                                    mask = -2;
                                    break;
                                case 2:
                                    mask = -66;
                                    break;
                                case 3:
                                    mask = -17;
                                    break;
                                case 4:
                                    mask = 105;
                                    break;
                                case 5:
                                    mask = 72;
                                    break;
                                case 6:
                                    mask = 20;
                                    break;
                                default:
                                    mask = 54;
                                    break;
                            }
                            // Each byte is XORed with the entry for its index modulo 8, so the
                            // byte at index 9 uses the same entry as index 1. The array is changed
                            // in place.
                            bArr[index] = (byte) (value ^ mask);
                            index = nextIndex;
                        }
                        // The unmasked bytes must form a gzip stream. It is read fully, closed on
                        // both paths, and the output is reversed once more before msgpack parsing.
                        GZIPInputStream gZIPInputStream = new GZIPInputStream(new ByteArrayInputStream(bArr));
                        byte[] bArr2;
                        try {
                            bArr2 = StringUtils.readBytes(gZIPInputStream);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                MiscUtils.closeFinally(gZIPInputStream, th);
                            }
                        }
                        MiscUtils.closeFinally(gZIPInputStream, null);
                        ArraysKt.reverse(bArr2);
                        // The payload must be a msgpack array of strings followed by a map from
                        // string to string. These fill arrayList4 and map in that order, and the
                        // unpacker is closed on success and on failure.
                        MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(bArr2);
                        try {
                            int count = unpacker.unpackArrayHeader();
                            for (int i6 = 0; i6 < count; i6++) {
                                arrayList4.add(unpacker.unpackString());
                            }
                            int entries = unpacker.unpackMapHeader();
                            for (int i2 = 0; i2 < entries; i2++) {
                                map.put(unpacker.unpackString(), unpacker.unpackString());
                            }
                        } catch (Throwable th2) {
                            try {
                                throw th2;
                            } finally {
                                MiscUtils.closeFinally(unpacker, th2);
                            }
                        }
                        MiscUtils.closeFinally(unpacker, null);
                        pair = new Pair(map, arrayList4);
                    } else {
                        pair = new Pair(MapsKt.emptyMap(), EmptyList.INSTANCE);
                    }
                    Map map2 = (Map) pair.getFirst();
                    List list2 = (List) pair.getSecond();
                    // The delay is random, between minutesToMillis(1) and minutesToMillis(5).
                    long delay = StringUtils.randomBetween(StringUtils.minutesToMillis(1), StringUtils.minutesToMillis(5));
                    AppGlobals.postDelayed(delay, new DeferredTask(list2, 12, (ApiClient) this.extra));
                    // The consumer in target is optional and is called after scheduling, so it
                    // runs before the deferred task.
                    Function1 consumer2 = (Function1) this.target;
                    if (consumer2 != null) {
                        consumer2.invoke(map2);
                    }
                    return Unit.INSTANCE;
                }
                // Channel filter that returns true to keep a channel. Names without a space are
                // always kept. Otherwise the lower-cased name is dropped if it starts with any
                // string in extra or ends with any string in target.
                case 17: {
                    Channel channel = (Channel) obj;
                    boolean accepted = true;
                    // With "test" in extra and " hd" in target, "Test News" and "News HD" are
                    // dropped while "News" is kept, having no space. The list entries are not
                    // lower-cased, so they must already be lower case to match.
                    if (StringsKt.contains(channel.name, ' ', false)) {
                        String name = channel.name;
                        if (name.length() != 0) {
                            // Lower-casing uses the default locale, so results can vary with the
                            // device language for letters such as I.
                            name = name.toLowerCase(Locale.getDefault());
                        }
                        boolean matched = false;
                        Iterator it4 = ((List) this.extra).iterator();
                        while (!matched && it4.hasNext()) {
                            if (StringsKt.startsWith(name, (String) it4.next(), false)) {
                                matched = true;
                            }
                        }
                        if (!matched) {
                            Iterator it5 = ((List) this.target).iterator();
                            while (!matched && it5.hasNext()) {
                                if (StringsKt.endsWith(name, (String) it5.next(), false)) {
                                    matched = true;
                                }
                            }
                        }
                        accepted = !matched;
                    }
                    return Boolean.valueOf(accepted);
                }
                // Returns the time from which EPG data is wanted for a channel id. "Now" here is
                // the system clock plus AppGlobals.timeOffset. Unknown ids also increment the
                // counter in target, so the caller can tell how many ids had no channel.
                case 18: {
                    String str9 = (String) obj;
                    Channel channel2 = ChannelRepository2.findChannel(Dispatcher.fetchTask, str9);
                    Long since;
                    if (channel2 == null) {
                        Ref.IntRef counter = (Ref.IntRef) this.target;
                        counter.element++;
                        // seven days back
                        since = Long.valueOf(System.currentTimeMillis() + AppGlobals.timeOffset - 604800000L);
                    } else {
                        Long l3 = (Long) this.extra;
                        long latest;
                        if (l3 == null) {
                            latest = channel2.latestTime();
                        } else {
                            // With a window in extra, the reference is the later of the channel's
                            // latest time and now minus the window. For example, if latest is ten
                            // hours ago and the window is two hours, the reference is now minus
                            // two hours, and the result is eight hours ago.
                            latest = Math.max(channel2.latestTime(), System.currentTimeMillis() + AppGlobals.timeOffset - l3.longValue());
                        }
                        // six hours back
                        since = Long.valueOf(latest - 21600000L);
                    }
                    return since;
                }
                // Loads one EPG source. It picks the channel index for the source's group ids and
                // builds a run context. For a usable URL, it downloads and parses the source while
                // writing progress lines to the shared log in the load state.
                case 19: {
                    EpgSource epgSource = (EpgSource) obj;
                    List groupIds = epgSource.groupIds;
                    EpgLoadState epgLoadState = (EpgLoadState) this.target;
                    EpgLoadState.ChannelIndex channelIndex;
                    // No group ids uses the default index, and a single id is looked up directly
                    // and may be null. Several ids gather the indexes that exist, and two or more
                    // are merged into a new index holding all their channels.
                    if (groupIds == null) {
                        channelIndex = epgLoadState.defaultIndex;
                    } else if (groupIds.size() == 1) {
                        channelIndex = epgLoadState.indexes.get(((Number) CollectionsKt.first(groupIds)).intValue());
                    } else {
                        ArrayList found = new ArrayList();
                        Iterator idIterator = groupIds.iterator();
                        while (idIterator.hasNext()) {
                            int id = ((Number) idIterator.next()).intValue();
                            EpgLoadState.ChannelIndex index = epgLoadState.indexes.get(id);
                            if (index != null) {
                                found.add(index);
                            }
                        }
                        // With fewer than two found, the single index or null is used as is,
                        // avoiding a copy.
                        if (found.size() < 2) {
                            channelIndex = (EpgLoadState.ChannelIndex) CollectionsKt.firstOrNull(found);
                        } else {
                            ArrayList<Channel> merged = new ArrayList<>(1000);
                            for (EpgLoadState.ChannelIndex index : (ArrayList<EpgLoadState.ChannelIndex>) found) {
                                merged.addAll(index.channels);
                            }
                            channelIndex = new EpgLoadState.ChannelIndex(merged, true);
                        }
                    }
                    // A missing or empty index returns without loading or logging anything.
                    if (channelIndex != null) {
                        if (!channelIndex.channels.isEmpty()) {
                            String a2 = epgSource.displayName();
                            EpgLoader epgLoader = (EpgLoader) this.extra;
                            EpgRunContext epgRunContext = new EpgRunContext(epgLoadState, a2, epgLoader, channelIndex, epgSource, 0);
                            String url = epgSource.url;
                            // A null URL finishes the run context at once. A blank URL, or one
                            // without a dot, returns without finishing it and without a log line.
                            if (url == null) {
                                epgRunContext.finish();
                                return Unit.INSTANCE;
                            } else if (StringsKt.isBlank(url)) {
                                return Unit.INSTANCE;
                            } else {
                                if (!StringsKt.contains(url, '.', false)) {
                                    return Unit.INSTANCE;
                                }
                                CopyOnWriteArrayList copyOnWriteArrayList2 = epgLoadState.log;
                                copyOnWriteArrayList2.add("loading epg source " + a2 + "\u2026");
                                EpgBatchCollector epgBatchCollector = new EpgBatchCollector(epgLoadState, epgSource);
                                // The start time includes the time offset, so the elapsed seconds
                                // in the end line are measured on the same clock.
                                long currentTimeMillis = System.currentTimeMillis() + AppGlobals.timeOffset;
                                try {
                                    XzMethod xzMethod = new XzMethod(epgLoadState, channelIndex, epgBatchCollector, epgSource, 4);
                                    String fullUrl = NetworkHelper.withScheme(NetworkHelper.INSTANCE, url);
                                    // execute parses the response through the XmltvParser opened
                                    // by xzMethod. A non-zero result hands over to
                                    // loadFallbackSource with the same method and that result.
                                    int execute = new HttpRequest(fullUrl, false).execute((XmltvParser) xzMethod.open(), epgLoadState, epgSource, epgRunContext);
                                    if (execute != 0) {
                                        EpgLoader.loadFallbackSource(epgSource, epgLoadState, xzMethod, execute);
                                    }
                                } catch (Exception e7) {
                                    // Errors go to both the run log and the global error log, and
                                    // the loop over other sources continues.
                                    copyOnWriteArrayList2.add(a2 + ": ERR:" + e7.getClass().getSimpleName() + ":" + e7.getMessage());
                                    AppGlobals.logError(e7, null);
                                } finally {
                                    // The finally block always writes an end line with elapsed
                                    // whole seconds, for example "src: end (12s)", and flushes
                                    // pending batches, even after an exception.
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(a2);
                                    sb.append(": ");
                                    sb.append("end");
                                    sb.append(" (");
                                    sb.append((System.currentTimeMillis() + AppGlobals.timeOffset - currentTimeMillis) / 1000);
                                    sb.append("s)");
                                    copyOnWriteArrayList2.add(sb.toString());
                                    epgBatchCollector.flushPending();
                                }
                                return Unit.INSTANCE;
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                // Adds two attributes to a channel: the first EPG id paired with "epg", and a hex
                // source hash joined by a colon to the channel id paired with "epgl". epgIds must
                // be non-empty, or first throws.
                case 20: {
                    ChannelAttributes channelAttributes = (ChannelAttributes) obj;
                    ChannelEntries.ProgramEntry programEntry = (ChannelEntries.ProgramEntry) this.target;
                    channelAttributes.put((String) CollectionsKt.first(programEntry.epgIds), "epg");
                    ChannelEntries.EpgKey epgKey = (ChannelEntries.EpgKey) this.extra;
                    // For a source hash of -255 and channel id 42 this gives "ff:42". Math.abs
                    // leaves Integer.MIN_VALUE negative, which prints as "80000000".
                    channelAttributes.put(Integer.toHexString(Math.abs(epgKey.source.hashCode())) + ":" + programEntry.channelId, "epgl");
                    return Unit.INSTANCE;
                }
                // Copies the trimmed url into the Person in target and skips every other field.
                case 21: {
                    boolean equal4 = Intrinsics.areEqual((String) obj, "url");
                    JsonReader jsonReader6 = (JsonReader) this.extra;
                    if (equal4) {
                        String url = StringsKt.trim(jsonReader6.nextString()).toString();
                        ((ItemBuilder.Person) this.target).url = url;
                    } else {
                        jsonReader6.skipValue();
                    }
                    return Unit.INSTANCE;
                }
                // The trimmed title is stored as both the title and the value of the Label in
                // target; other fields are skipped.
                case 22: {
                    boolean equal5 = Intrinsics.areEqual((String) obj, "title");
                    JsonReader jsonReader7 = (JsonReader) this.extra;
                    if (equal5) {
                        String title = StringsKt.trim(jsonReader7.nextString()).toString();
                        ((ItemBuilder.Label) this.target).title = title;
                        ((ItemBuilder.Label) this.target).value = title;
                    } else {
                        jsonReader7.skipValue();
                    }
                    return Unit.INSTANCE;
                }
                // Reads the item list into importState.element. A parse Exception is logged with
                // the reader's description and leaves element as it was. Other throwables close
                // the reader and propagate.
                case 23: {
                    Ref.ObjectRef importState = (Ref.ObjectRef) this.target;
                    ItemListReader itemListReader = (ItemListReader) this.extra;
                    Reader reader5 = (Reader) obj;
                    JsonReader jsonReader = JsonHelper.newReader(reader5);
                    try {
                        try {
                            importState.element = itemListReader.read(jsonReader);
                        } catch (Exception e9) {
                            AppGlobals.logError(e9, jsonReader.toString());
                        }
                    } catch (Throwable th3) {
                        try {
                            throw th3;
                        } finally {
                            MiscUtils.closeFinally(jsonReader, th3);
                        }
                    }
                    MiscUtils.closeFinally(jsonReader, null);
                    return Unit.INSTANCE;
                }
                // Field handler filling a VodItem's info record. List fields are comma-separated
                // text, and each part is trimmed with blank parts dropped.
                case 24: {
                    String str11 = (String) obj;
                    JsonReader jsonReader8 = (JsonReader) this.target;
                    VodItem vodItem = (VodItem) this.extra;
                    switch (str11.hashCode()) {
                        case -982450867: {
                            if (!str11.equals("poster")) {
                                jsonReader8.skipValue();
                                return Unit.INSTANCE;
                            }
                            EpgRecord posterInfo = vodItem.info;
                            String poster = StringUtils.trimToNull(jsonReader8.nextString());
                            // A poster value is written into the category field; a blank poster
                            // keeps the current category, and syncAliases then runs.
                            posterInfo.category = poster == null ? vodItem.info.category : poster;
                            posterInfo.syncAliases();
                            return Unit.INSTANCE;
                        }
                        case -551298755: {
                            if (!str11.equals("released")) {
                                jsonReader8.skipValue();
                                return Unit.INSTANCE;
                            }
                            EpgRecord releaseInfo = vodItem.info;
                            String released = jsonReader8.nextString();
                            int radix = 10;
                            AppUtils.checkRadix(radix);
                            // released must be a plain base-10 integer, since any other text, even
                            // "2019-05", throws NumberFormatException out of invoke.
                            releaseInfo.year = Integer.parseInt(released, radix);
                            return Unit.INSTANCE;
                        }
                        case 3046207: {
                            if (!str11.equals("cast")) {
                                jsonReader8.skipValue();
                                return Unit.INSTANCE;
                            }
                            // For example, "A, B,,C" becomes [A, B, C], replacing any earlier cast
                            // list. genre, director and country below follow the same rule.
                            Iterable parts = StringsKt.split(jsonReader8.nextString(), new char[]{','}, false, 0);
                            ArrayList<String> cast = new ArrayList<>();
                            Iterator partIterator = parts.iterator();
                            while (partIterator.hasNext()) {
                                String member = StringUtils.trimToNull((String) partIterator.next());
                                if (member != null) {
                                    cast.add(member);
                                }
                            }
                            vodItem.info.cast = cast;
                            return Unit.INSTANCE;
                        }
                        case 3373707: {
                            if (!str11.equals("name")) {
                                jsonReader8.skipValue();
                                return Unit.INSTANCE;
                            }
                            // The name is normalized and split on newlines, blank lines are
                            // dropped, and the rest are joined with single spaces. An existing
                            // non-blank title is kept, so name only fills an empty title.
                            Iterable lines = StringsKt.split(SystemUtils.normalizeText(jsonReader8.nextString()), new String[]{"\n"}, false, 0);
                            ArrayList nameParts = new ArrayList();
                            Iterator lineIterator = lines.iterator();
                            while (lineIterator.hasNext()) {
                                String line = StringUtils.trimToNull((String) lineIterator.next());
                                if (line != null) {
                                    nameParts.add(line);
                                }
                            }
                            String joined = StringUtils.trimToNull(CollectionsKt.joinToString(nameParts, " ", "", "", -1, "...", null));
                            if (joined == null) {
                                return Unit.INSTANCE;
                            }
                            String current = StringUtils.trimToNull(vodItem.info.title);
                            vodItem.setTitle(current != null ? current : joined);
                            return Unit.INSTANCE;
                        }
                        case 92611469: {
                            if (!str11.equals("about")) {
                                jsonReader8.skipValue();
                                return Unit.INSTANCE;
                            }
                            EpgRecord aboutInfo = vodItem.info;
                            String about = StringUtils.trimToNull(jsonReader8.nextString());
                            // A blank about falls back to info.summary() instead of clearing the
                            // description.
                            aboutInfo.description = about == null ? vodItem.info.summary() : about;
                            return Unit.INSTANCE;
                        }
                        case 98240899: {
                            if (!str11.equals("genre")) {
                                jsonReader8.skipValue();
                                return Unit.INSTANCE;
                            }
                            Iterable parts = StringsKt.split(jsonReader8.nextString(), new char[]{','}, false, 0);
                            ArrayList<String> genres = new ArrayList<>();
                            Iterator partIterator = parts.iterator();
                            while (partIterator.hasNext()) {
                                String genre = StringUtils.trimToNull((String) partIterator.next());
                                if (genre != null) {
                                    genres.add(genre);
                                }
                            }
                            vodItem.info.genres = genres;
                            return Unit.INSTANCE;
                        }
                        case 246043532: {
                            if (!str11.equals("director")) {
                                jsonReader8.skipValue();
                                return Unit.INSTANCE;
                            }
                            Iterable parts = StringsKt.split(jsonReader8.nextString(), new char[]{','}, false, 0);
                            ArrayList<String> directors = new ArrayList<>();
                            Iterator partIterator = parts.iterator();
                            while (partIterator.hasNext()) {
                                String director = StringUtils.trimToNull((String) partIterator.next());
                                if (director != null) {
                                    directors.add(director);
                                }
                            }
                            vodItem.info.directors = directors;
                            return Unit.INSTANCE;
                        }
                        case 344555335:
                            if (!str11.equals("rating_kp")) {
                                jsonReader8.skipValue();
                                return Unit.INSTANCE;
                            }
                            // rating_kp and rating_imdb both write the same rating field, so
                            // whichever appears later in the object wins.
                            vodItem.info.rating = jsonReader8.nextDouble();
                            return Unit.INSTANCE;
                        case 405135876:
                            if (!str11.equals("rating_imdb")) {
                                jsonReader8.skipValue();
                                return Unit.INSTANCE;
                            }
                            vodItem.info.rating = jsonReader8.nextDouble();
                            return Unit.INSTANCE;
                        case 957831062: {
                            if (!str11.equals("country")) {
                                jsonReader8.skipValue();
                                return Unit.INSTANCE;
                            }
                            Iterable parts = StringsKt.split(jsonReader8.nextString(), new char[]{','}, false, 0);
                            ArrayList<String> countries = new ArrayList<>();
                            Iterator partIterator = parts.iterator();
                            while (partIterator.hasNext()) {
                                String country = StringUtils.trimToNull((String) partIterator.next());
                                if (country != null) {
                                    countries.add(country);
                                }
                            }
                            vodItem.info.countries = countries;
                            return Unit.INSTANCE;
                        }
                        default:
                            jsonReader8.skipValue();
                            return Unit.INSTANCE;
                    }
                }
                // Starts playback of a channel. The group in target is kept only if it lists the
                // channel. Otherwise a group is resolved from the breadcrumb, favorites and the
                // channel's own group, and playback starts with a breadcrumb of the chosen group
                // key and the channel id.
                case 25: {
                    Channel channel3 = (Channel) obj;
                    ChannelRepository2 repository = Dispatcher.fetchTask;
                    Object selection = this.target;
                    ChannelGroup group = (ChannelGroup) selection;
                    if (!ChannelRepository2.listChannels(repository, group, false, false, false, false, 54).contains(channel3)) {
                        group = null;
                    }
                    KeyHandler keyHandler = (KeyHandler) this.extra;
                    if (group == null) {
                        BreadCrumb breadCrumb = keyHandler.host.breadcrumb;
                        ChannelGroup resolved;
                        // A favorite channel resolves to the favorites group only when the host's
                        // breadcrumb already points at that group; otherwise its own group is
                        // used.
                        if (Favorites.contains(channel3)) {
                            String crumbKey = breadCrumb != null ? breadCrumb.groupKey : null;
                            Lazy favorites = GroupRegistry.favorites;
                            if (Intrinsics.areEqual(crumbKey, ((ChannelGroup) favorites.getValue()).key)) {
                                resolved = (ChannelGroup) favorites.getValue();
                            } else {
                                resolved = channel3.group;
                            }
                        } else {
                            resolved = channel3.group;
                        }
                        String groupKey;
                        // If no group resolved, the channel's own group key is used, which may
                        // itself be null.
                        if (resolved != null) {
                            groupKey = resolved.key;
                        } else {
                            ChannelGroup ownGroup = channel3.group;
                            groupKey = ownGroup != null ? ownGroup.key : null;
                        }
                        group = new BreadCrumb(groupKey, channel3.id).resolveGroup();
                    }
                    PlayerActivity playerActivity = keyHandler.host.activity;
                    String key = null;
                    // If resolution still produced no group, the key falls back to the channel's
                    // own group key, or to null.
                    if (group != null) {
                        key = group.key;
                    } else {
                        ChannelGroup ownGroup = channel3.group;
                        if (ownGroup != null) {
                            key = ownGroup.key;
                        }
                    }
                    PlayerActivity.startStreamWithDefaults(playerActivity, 0, null, channel3, new BreadCrumb(key, channel3.id), 0, 0L, false, 112);
                    return Unit.INSTANCE;
                }
                // Renames a channel: the trimmed text becomes its preferred name in the
                // repository, and then the optional callback in extra runs.
                case 26: {
                    String str14 = (String) obj;
                    ChannelRepository2 repository = Dispatcher.fetchTask;
                    String trimmed = StringsKt.trim(str14).toString();
                    repository.setPreferredName((Channel) this.target, trimmed);
                    Function0 callback = (Function0) this.extra;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
                // Marks the action item selected exactly when the id set in target contains the id
                // of the playlist entry in extra.
                case 27:
                    ((ActionSheet.ActionItem) obj).setSelected(((HashSet) this.target).contains(((PlaylistStore.Entry) this.extra).id));
                    return Unit.INSTANCE;
                // Fills a text input from suggestions. An empty list does nothing, and one entry
                // is written into the text view with focus moved. Several entries are offered in
                // an ActionSheet, each item carrying an ActionTask for its string, shown on the
                // Activity in extra.
                case 28: {
                    List list3 = (List) obj;
                    TextInputDialog textInputDialog = (TextInputDialog) this.target;
                    if (list3.isEmpty()) {
                        return Unit.INSTANCE;
                    }
                    if (list3.size() == 1) {
                        TextView textView = textInputDialog.textView;
                        textView.setText((CharSequence) CollectionsKt.first(list3));
                        View view = textInputDialog.focusView;
                        view.requestFocus();
                        return Unit.INSTANCE;
                    }
                    ActionSheet actionSheet = new ActionSheet(6, null, null, false);
                    for (String str15 : (List<String>) list3) {
                        ActionSheet.addItem(actionSheet, str15, null, null, false, false, null, null, null, null, null, false, null, null, null, false, new ActionTask(textInputDialog, 6, str15), 65534);
                    }
                    actionSheet.show((Activity) this.extra);
                    return Unit.INSTANCE;
                }
                case 30:
                    ((epg2.EpgCache) this.target).dayCache.evictAll();
                    return Unit.INSTANCE;
                // Any kind not matched above lands here. The grid presenter's cache is cleared,
                // then onSelect receives the group in extra if it still lists the channel, else
                // null, together with the channel.
                default: {
                    Channel channel4 = (Channel) obj;
                    ChannelGridPresenter.CacheHelper.clearCache();
                    Function2 action2 = ((ChannelGridPresenter) this.target).onSelect;
                    ChannelRepository2 repository = Dispatcher.fetchTask;
                    ChannelGroup channelGroup = (ChannelGroup) this.extra;
                    action2.invoke(ChannelRepository2.listChannels(repository, channelGroup, false, false, false, false, 54).contains(channel4) ? channelGroup : null, channel4);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets invoke end here without a
            // return value. The original throwable is thrown unchanged, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows checked exceptions from readers and JSON writers without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown as it is.
        throw (T) thrown;
    }
}
