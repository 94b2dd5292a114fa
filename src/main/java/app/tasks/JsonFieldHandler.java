/*
 * Runs one Function1 callback for many jobs, chosen by the kind field, with three untyped slots
 * whose meaning depends on that kind. Most kinds read JSON fields: invoke receives one member
 * name, reads that member's value from the shared JsonReader in second, and stores it on the
 * target object in first. The targets are source entries, accounts, EPG channels, series, channel
 * settings, source-info maps, menu items, category values and portal rows. The other kinds run
 * whole jobs: reading a VOD document from a Reader, filling MovieInfo from its free-text
 * description, starting a source task, exporting a backup value as Base64, and renaming a playlist
 * title prefix. Each field branch must consume exactly one JSON value, or the reader falls out of
 * step with the object loop that called it.
 */
package app.tasks;

import android.app.Activity;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;

import backup.BackupReader;
import backup.BackupSection;
import backup.BinaryValue;

import catalog.CatalogScreen;
import catalog.Group;
import catalog.ItemType;


import core.AppState;
import app.epg.ChannelInfo;
import core.ExtraField;
import app.cast.PlaylistStore;

import html.HtmlText;

import info.InfoParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import json.ErrorLog;
import json.JsonUtil;

import media.DetailsListener;
import media.SourceInfo;

import menu.MenuItem;
import menu.MenuItemFieldHandler;

import movie.MovieInfo;

import org.json.JSONObject;

import parsing.DescriptionParser;

import prefs.PrefixHolder;
import app.menu.Settings2;
import prefs.SettingsPage;
import prefs.SettingsUi;

import provider.AccountInfo;
import provider.Epg;
import provider.VodParser;
import provider.VodRootHandler;

import screens.SourcesCallback;
import screens.SourcesScreen;

import source.SourceConfig;
import source.SourceList;
import source.SourceManager;

import tokenize.Splitter;

import ui.SourceTask;
import ui.WaitIndicator;

import app.upnp.StringUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Each instance does one job: kind picks the branch in invoke, and first, second and third carry
 * that branch's inputs, which are cast back to the types the branch expects, so a handler built
 * with the wrong objects fails with ClassCastException on its first call rather than at
 * construction.
 */
public final class JsonFieldHandler implements Function1 {
    /**
     * Kinds 0 to 11 are switch cases; PORTAL_JS and NAMED_VALUE are intercepted before the switch;
     * any other value runs the default case that renames the playlist prefix.
     */
    public final int kind;
    /**
     * For the field-reading kinds, first is the target object, second is the JsonReader shared
     * with the caller, and third is an extra input such as a string, a HashMap or a Ref.LongRef.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds kind 3 for an EPG channel; only first, second and third are kept, so the fieldName
     * argument has no effect on later calls.
     */
    public JsonFieldHandler(Epg.Channel first, JsonReader second, String fieldName, String third) {
        kind = 3;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object o) {
        // Function1.invoke cannot declare checked exceptions, yet JsonReader throws IOException,
        // so the whole body sits in one try and any Throwable leaves unchanged through rethrow.
        try {
            // Set only in the default case, and only to a new prefix that differs from the current
            // one; null there means nothing is renamed.
            String replacement = null;
            // The kinds the overloading constructors below build for callers that hand in other
            // types: the portal "js" reader, a category name/id pair, and an EPG record parsed as
            // movie details.
            if (kind == PORTAL_JS) {
                // Here o is one member name of the portal's "js" object, and first holds the
                // reader instead of the target.
                return readPortalField((String) o);
            }
            // Here o is one member name inside a category list entry, handled before the switch so
            // it never reaches case 7.
            if (kind == NAMED_VALUE) {
                return readNamedValue((String) o);
            }
            // A kind 8 handler can also receive an EPG record; it is wrapped as MovieInfo first,
            // so case 8 below only has to handle one type.
            if (kind == 8 && o instanceof epg2.EpgRecord) {
                o = new MovieInfo((epg2.EpgRecord) o);
            }
            // A kind 11 handler built around a CacheRequest hands the work to a new kind 11
            // handler whose first is a BackupSection, so the delegate cannot take this path again,
            // and its transform is adapted through BackupSection.wrap.
            if (kind == 11 && first instanceof app.storage.CacheRequest) {
                return new JsonFieldHandler(new BackupSection((app.storage.CacheRequest) first),
                        BackupSection.wrap((Function2) second), third, 11).invoke(o);
            }
            // Every case returns Unit.INSTANCE; the branches differ only in what they read and in
            // the objects they change.
            switch (kind) {
                // Input prompt: a null or blank entry shows the prompt again for the same request;
                // any other entry is trimmed, stored on the request and passed to a posted
                // InputTask together with a wait indicator for the activity.
                case 0:
                    {
                        String text = StringUtils.trimToNull((String) o);
                        InputPrompt prompt = (InputPrompt) first;
                        Activity activity = (Activity) second;
                        InputRequest request = (InputRequest) third;
                        if (text == null) {
                            prompt.show(activity, request);
                        } else {
                            // The text must be on the request before the task is built, because
                            // the posted task receives the request object itself.
                            request.text = text;
                            long delay = Integer.valueOf(10).longValue();
                            WaitIndicator indicator = new WaitIndicator(activity, delay);
                            // The InputTask is given the prompt and the activity along with the
                            // indicator, so the task can work with them once it runs.
                            AppState.post(new InputTask(request, indicator, activity, prompt, 0));
                        }
                        return Unit.INSTANCE;
                    }
                // Source list entry: the name is switched on by String.hashCode and then confirmed
                // with equals, so another name with the same hash is skipped in the same way as an
                // unknown member.
                case 1:
                    {
                        String fieldName = (String) o;
                        int hashCode = fieldName.hashCode();
                        SourceList.Entry entry = (SourceList.Entry) first;
                        JsonReader reader = (JsonReader) second;
                        switch (hashCode) {
                            case -1422950650:
                                {
                                    // Each case checks equals before reading; on a mismatch the
                                    // value is skipped, so exactly one value is consumed whichever
                                    // path runs.
                                    if (!fieldName.equals("active")) {
                                        Lazy logInit = ErrorLog.instance;
                                        reader.skipValue();
                                        break;
                                    }
                                    Lazy jsonInit = JsonUtil.instance;
                                    // JsonUtil.readBoolean supplies the value for enabled; the
                                    // other members of the entry are read as plain strings or
                                    // ints.
                                    entry.enabled = JsonUtil.readBoolean(reader);
                                    break;
                                }
                            case -905826493:
                                if (!fieldName.equals("server")) {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                                entry.server = reader.nextString();
                                break;
                            case 3355:
                                if (!fieldName.equals("id")) {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                                // __key is set to the same number as id, so the two stay equal
                                // straight after loading.
                                entry.id = reader.nextInt();
                                entry.__key = entry.id;
                                break;
                            case 116079:
                                if (!fieldName.equals("url")) {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                                entry.url = reader.nextString();
                                break;
                            case 3373707:
                                if (!fieldName.equals("name")) {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                                entry.name = reader.nextString();
                                break;
                            case 3433489:
                                if (!fieldName.equals("pass")) {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                                entry.pass = reader.nextString();
                                break;
                            case 3575610:
                                if (!fieldName.equals("type")) {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                                entry.type = reader.nextString();
                                break;
                            case 92659968:
                                {
                                    // The stored number is added to the offset in int arithmetic
                                    // and only then widened to long by the multiply; for example
                                    // 100 gives (100 + 1562871850) * 1000 = 1562871950000, and the
                                    // result goes into the caller's LongRef in third, not into the
                                    // entry.
                                    if (!fieldName.equals("added")) {
                                        Lazy logInit = ErrorLog.instance;
                                        reader.skipValue();
                                        break;
                                    }
                                    // stored as seconds relative to a fixed offset, converted to epoch millis
                                    long added = (reader.nextInt() + 1562871850) * 1000L;
                                    ((Ref.LongRef) third).element = added;
                                    break;
                                }
                            case 93152418:
                                {
                                    if (!fieldName.equals("attrs")) {
                                        Lazy logInit = ErrorLog.instance;
                                        reader.skipValue();
                                        break;
                                    }
                                    Lazy jsonInit = JsonUtil.instance;
                                    // attrs must be a JSON object; any other value is skipped
                                    // whole, so the reader stays aligned and attrs is left
                                    // unchanged.
                                    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                                        Lazy logInit = ErrorLog.instance;
                                        reader.skipValue();
                                        break;
                                    }
                                    reader.beginObject();
                                    while (reader.hasNext()) {
                                        String attrName = reader.nextName();
                                        // Null attribute values are consumed and left out of
                                        // attrs; the other values are read with nextString, which
                                        // in Android's JsonReader also returns numbers as their
                                        // text.
                                        if (reader.peek() == JsonToken.NULL) {
                                            reader.nextNull();
                                            continue;
                                        }
                                        entry.attrs.put(attrName, reader.nextString());
                                        Unit unit = Unit.INSTANCE;
                                    }
                                    // endObject closes the attrs object so that the caller's loop
                                    // resumes at the next member of the entry.
                                    reader.endObject();
                                    break;
                                }
                            case 103149417:
                                if (!fieldName.equals("login")) {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                                entry.login = reader.nextString();
                                break;
                            case 110541305:
                                if (!fieldName.equals("token")) {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                                entry.token = reader.nextString();
                                break;
                            default:
                                {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                        }
                        return Unit.INSTANCE;
                    }
                // Account info: each known member goes to one AccountInfo field, and every other
                // member is skipped without being logged.
                case 2:
                    {
                        String fieldName = (String) o;
                        int hashCode = fieldName.hashCode();
                        AccountInfo account = (AccountInfo) first;
                        JsonReader reader = (JsonReader) second;
                        switch (hashCode) {
                            case -905826493:
                                if (!fieldName.equals("server")) {
                                    reader.skipValue();
                                    break;
                                }
                                // server and package are stored exactly as read, with no trimming.
                                account.server = reader.nextString();
                                break;
                            case -807062458:
                                if (!fieldName.equals("package")) {
                                    reader.skipValue();
                                    break;
                                }
                                account.packageName = reader.nextString();
                                break;
                            case 116939:
                                {
                                    if (!fieldName.equals("vod")) {
                                        reader.skipValue();
                                        break;
                                    }
                                    Lazy jsonInit = JsonUtil.instance;
                                    // vod goes through JsonUtil.readBoolean, like the boolean
                                    // members of the other kinds.
                                    account.vod = JsonUtil.readBoolean(reader);
                                    break;
                                }
                            case 966054973:
                                if (!fieldName.equals("private_token")) {
                                    reader.skipValue();
                                    break;
                                }
                                // The token gets a suffix taken from third: for third "abc_42" and
                                // token "T" the result is "T_42", and when third has no '_'
                                // substringAfter returns its fallback, giving "T_1".
                                account.privateToken = reader.nextString() + "_" + StringsKt.substringAfter((String) third, '_', "1");
                                break;
                            case 1725551537:
                                if (!fieldName.equals("end_time")) {
                                    reader.skipValue();
                                    break;
                                }
                                // nextInt accepts a JSON number or a numeric string that fits in
                                // an int and throws otherwise; the exception leaves invoke through
                                // rethrow.
                                account.endTime = reader.nextInt();
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                // EPG channel: only id and epg are read and every other member is skipped; the
                // channel is synced after each member, whichever path ran.
                case 3:
                    {
                        String fieldName = (String) o;
                        boolean isId = Intrinsics.areEqual(fieldName, "id");
                        Epg.Channel channel = (Epg.Channel) first;
                        JsonReader reader = (JsonReader) second;
                        if (isId) {
                            channel.id = reader.nextString();
                        } else if (Intrinsics.areEqual(fieldName, "epg")) {
                            Lazy jsonInit = JsonUtil.instance;
                            ArrayList list = new ArrayList<>();
                            // epg must be an array; each element becomes a new Programme that is
                            // added to the channel before ProgrammeFieldHandler fills it from the
                            // same reader, so a failure part-way leaves a partly filled programme
                            // in the list.
                            reader.beginArray();
                            while (reader.hasNext()) {
                                Epg.Programme programme = new Epg.Programme();
                                channel.programmes.add(programme);
                                Lazy objectInit = JsonUtil.instance;
                                String extra = (String) third;
                                JsonUtil.readObject(reader, new ProgrammeFieldHandler(programme, reader, extra, fieldName));
                                list.add(Unit.INSTANCE);
                            }
                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                        // A provider's channel category takes the id and programmes read so far.
                        channel.sync();
                        return Unit.INSTANCE;
                    }
                // Series details: the name is matched by hash and equals as in the other kinds,
                // and each recognised member fills one field of SeriesInfo.
                case 4:
                    {
                        String fieldName = (String) o;
                        int hashCode = fieldName.hashCode();
                        VodParser.SeriesInfo series = (VodParser.SeriesInfo) first;
                        JsonReader reader = (JsonReader) second;
                        switch (hashCode) {
                            // release_date and releaseDate write the same field, so when both
                            // appear the later one in the document wins.
                            case -1965855514:
                                if (!fieldName.equals("release_date")) {
                                    reader.skipValue();
                                    break;
                                }
                                series.releaseDate = reader.nextString();
                                break;
                            case -938102371:
                                {
                                    if (!fieldName.equals("rating")) {
                                        reader.skipValue();
                                        break;
                                    }
                                    String rating = StringUtils.trimToNull(reader.nextString());
                                    if (rating != null) {
                                        char firstChar = rating.charAt(0);
                                        // only short values starting with a digit are taken as ratings
                                        if ('0' > firstChar || firstChar >= ':' || rating.length() >= 10) {
                                            rating = null;
                                        }
                                        if (rating != null) {
                                            series.rating = StringsKt.toDoubleOrNull(rating.replace(',', '.'));
                                        }
                                    }
                                    break;
                                }
                            case -922846610:
                                {
                                    if (!fieldName.equals("backdrop_path")) {
                                        reader.skipValue();
                                        break;
                                    }
                                    // VodParser.readImage consumes the backdrop value, whatever
                                    // its form, and returns what is stored.
                                    series.backdrop = VodParser.readImage(reader);
                                    break;
                                }
                            case -569586717:
                                if (!fieldName.equals("series_id")) {
                                    reader.skipValue();
                                    break;
                                }
                                series.seriesId = reader.nextInt();
                                break;
                            case -28366254:
                                if (!fieldName.equals("last_modified")) {
                                    reader.skipValue();
                                    break;
                                }
                                series.lastModified = reader.nextString();
                                break;
                            case 3046207:
                                if (!fieldName.equals("cast")) {
                                    reader.skipValue();
                                    break;
                                }
                                // cast, plot, genre, director and cover are stored exactly as
                                // read, without trimming.
                                series.cast = reader.nextString();
                                break;
                            case 3373707:
                                if (!fieldName.equals("name")) {
                                    reader.skipValue();
                                    break;
                                }
                                series.name = reader.nextString();
                                break;
                            case 3443937:
                                if (!fieldName.equals("plot")) {
                                    reader.skipValue();
                                    break;
                                }
                                series.plot = reader.nextString();
                                break;
                            case 3704893:
                                {
                                    if (!fieldName.equals("year")) {
                                        reader.skipValue();
                                        break;
                                    }
                                    // The value is read as text and parsed in base 10: "2014"
                                    // gives 2014, while "0", negative numbers and non-numeric text
                                    // leave the year as it was.
                                    Number number = StringsKt.toIntOrNull(reader.nextString(), 10);
                                    if (number != null) {
                                        int intValue = number.intValue();
                                        if (intValue > 0) {
                                            series.year = intValue;
                                        }
                                    }
                                    break;
                                }
                            case 94852023:
                                if (!fieldName.equals("cover")) {
                                    reader.skipValue();
                                    break;
                                }
                                series.cover = reader.nextString();
                                break;
                            case 98240899:
                                if (!fieldName.equals("genre")) {
                                    reader.skipValue();
                                    break;
                                }
                                series.genre = reader.nextString();
                                break;
                            case 110371416:
                                {
                                    if (!fieldName.equals("title")) {
                                        reader.skipValue();
                                        break;
                                    }
                                    // title replaces name only when it is not blank, so an empty
                                    // title never erases a name read from the "name" member.
                                    String title = StringUtils.trimToNull(reader.nextString());
                                    series.name = title == null ? series.name : title;
                                    break;
                                }
                            case 212873301:
                                if (!fieldName.equals("releaseDate")) {
                                    reader.skipValue();
                                    break;
                                }
                                series.releaseDate = reader.nextString();
                                break;
                            case 246043532:
                                if (!fieldName.equals("director")) {
                                    reader.skipValue();
                                    break;
                                }
                                series.director = reader.nextString();
                                break;
                            case 1121358871:
                                if (!fieldName.equals("youtube_trailer")) {
                                    reader.skipValue();
                                    break;
                                }
                                // A blank trailer is stored as null, not as an empty string.
                                series.trailer = StringUtils.trimToNull(reader.nextString());
                                break;
                            case 1537780732:
                                if (!fieldName.equals("category_id")) {
                                    reader.skipValue();
                                    break;
                                }
                                // category_id is read as a string, even when the document has it
                                // as a number.
                                series.categoryId = reader.nextString();
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                // Whole VOD document: o is a Reader, wrapped in a new JsonReader and read from its
                // root by VodRootHandler, which receives the parser, the import batch, the reader
                // and the output list from the slots.
                case 5:
                    {
                        VodParser parser = (VodParser) first;
                        PlaylistStore.Import batch = (PlaylistStore.Import) second;
                        ArrayList list = (ArrayList) third;
                        Reader input = (Reader) o;
                        Lazy jsonInit = JsonUtil.instance;
                        JsonReader reader = JsonUtil.newReader(input);
                        // On failure, closeFinally closes the reader, attaching any error from
                        // close as suppressed, and the original exception is thrown again; on
                        // success the reader is closed straight after the try.
                        try {
                            JsonUtil.readRoot(reader, new VodRootHandler(parser, batch, reader, list));
                            Unit unit = Unit.INSTANCE;
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(reader, e);
                            }
                        }
                        CloseableKt.closeFinally(reader, null);
                        return Unit.INSTANCE;
                    }
                // Channel settings: recognised members fill ChannelInfo, some into two or more
                // fields at once, and any other member is offered to the registered extra-field
                // serializers.
                case 6:
                    {
                        String fieldName = (String) o;
                        int hashCode = fieldName.hashCode();
                        ChannelInfo settings = (ChannelInfo) first;
                        JsonReader reader = (JsonReader) second;
                        // A recognised member leaves with break parsed and skips the extra-field
                        // lookup; an unknown name, or a hash match whose equals fails, leaves the
                        // switch with a plain break and reaches the lookup below.
                        parsed: {
                            switch (hashCode) {
                                case -2089800981:
                                    if (!fieldName.equals("subTrack")) {
                                        break;
                                    }
                                    // subTrack is stored twice, in subTrack and in subtitleTrack;
                                    // the same paired assignment follows for soundSoft,
                                    // restricted, tz, cnt, name and logoFile.
                                    settings.subTrack = reader.nextInt();
                                    settings.subtitleTrack = settings.subTrack;
                                    break parsed;
                                case -1812524583:
                                    {
                                        if (!fieldName.equals("soundSoft")) {
                                            break;
                                        }
                                        Lazy jsonInit = JsonUtil.instance;
                                        settings.soundSoft = JsonUtil.readBoolean(reader);
                                        settings.softAudio = settings.soundSoft;
                                        break parsed;
                                    }
                                case -1297282981:
                                    {
                                        if (!fieldName.equals("restricted")) {
                                            break;
                                        }
                                        Lazy jsonInit = JsonUtil.instance;
                                        settings.restricted = JsonUtil.readBoolean(reader);
                                        settings.locked = settings.restricted;
                                        break parsed;
                                    }
                                case -934437708:
                                    if (!fieldName.equals("resize")) {
                                        break;
                                    }
                                    // resize is read through JsonUtil.readString and then trimmed,
                                    // so a blank value is stored as null in both resize and
                                    // resizeMode.
                                    settings.resize = StringUtils.trimToNull(JsonUtil.readString(reader, null, null));
                                    settings.resizeMode = settings.resize;
                                    break parsed;
                                case 3355:
                                    if (!fieldName.equals("id")) {
                                        break;
                                    }
                                    // id goes to channelId only, with no second field.
                                    settings.channelId = reader.nextString();
                                    break parsed;
                                case 3718:
                                    if (!fieldName.equals("tz")) {
                                        break;
                                    }
                                    settings.timeZone = reader.nextInt();
                                    settings.timeShift = settings.timeZone;
                                    break parsed;
                                case 98665:
                                    if (!fieldName.equals("cnt")) {
                                        break;
                                    }
                                    settings.cntViewed = reader.nextInt();
                                    settings.viewCount = settings.cntViewed;
                                    break parsed;
                                case 101147:
                                    {
                                        if (!fieldName.equals("fav")) {
                                            break;
                                        }
                                        Lazy jsonInit = JsonUtil.instance;
                                        settings.favorite = JsonUtil.readBoolean(reader);
                                        break parsed;
                                    }
                                case 109446:
                                    if (!fieldName.equals("num")) {
                                        break;
                                    }
                                    settings.num = reader.nextInt();
                                    break parsed;
                                case 3095058:
                                    {
                                        if (!fieldName.equals("dup1")) {
                                            break;
                                        }
                                        Lazy jsonInit = JsonUtil.instance;
                                        settings.dup1 = JsonUtil.readBoolean(reader);
                                        settings.primary = settings.dup1;
                                        break parsed;
                                    }
                                case 3202370:
                                    {
                                        if (!fieldName.equals("hide")) {
                                            break;
                                        }
                                        Lazy jsonInit = JsonUtil.instance;
                                        settings.hidden = JsonUtil.readBoolean(reader);
                                        settings.enabled = settings.hidden;
                                        settings.rating = settings.hidden;
                                        break parsed;
                                    }
                                case 3373707:
                                    if (!fieldName.equals("name")) {
                                        break;
                                    }
                                    settings.name = reader.nextString();
                                    settings.alias = settings.name;
                                    break parsed;
                                case 3744723:
                                    if (!fieldName.equals("zoom")) {
                                        break;
                                    }
                                    settings.zoom = reader.nextInt();
                                    break parsed;
                                case 50511102:
                                    if (!fieldName.equals("category")) {
                                        break;
                                    }
                                    settings.category = reader.nextString();
                                    break parsed;
                                case 94631196:
                                    {
                                        if (!fieldName.equals("child")) {
                                            break;
                                        }
                                        Lazy jsonInit = JsonUtil.instance;
                                        settings.child = JsonUtil.readBoolean(reader);
                                        break parsed;
                                    }
                                case 94834710:
                                    if (!fieldName.equals("codec")) {
                                        break;
                                    }
                                    settings.codec = reader.nextInt();
                                    break parsed;
                                case 106006350:
                                    if (!fieldName.equals("order")) {
                                        break;
                                    }
                                    settings.listorder = reader.nextInt();
                                    // order goes into listorder and then, through the chained
                                    // assignment, into sortIndex, order and position, so all four
                                    // hold the same number.
                                    settings.sortIndex = settings.order = settings.position = settings.listorder;
                                    break parsed;
                                case 1523983181:
                                    if (!fieldName.equals("audioDelay")) {
                                        break;
                                    }
                                    settings.audioDelay = reader.nextInt();
                                    break parsed;
                                case 1539136277:
                                    if (!fieldName.equals("audioTrack")) {
                                        break;
                                    }
                                    settings.audioTrack = reader.nextInt();
                                    break parsed;
                                case 2027119047:
                                    if (!fieldName.equals("logoFile")) {
                                        break;
                                    }
                                    settings.logoFile = reader.nextString();
                                    settings.iconName = settings.logoFile;
                                    break parsed;
                                default:
                                    break;
                            }
                            // fields not handled above may belong to a registered extra field
                            ExtraField extra = (ExtraField) ((Map) ChannelInfo.SERIALIZERS.getValue()).get(fieldName);
                            // The extra field's parser receives the caller's HashMap from third
                            // and must consume the value itself; without a registered field the
                            // value is skipped, which keeps the reader aligned.
                            if (extra != null) {
                                extra.parser.g((HashMap) third, reader);
                            } else {
                                Lazy logInit = ErrorLog.instance;
                                reader.skipValue();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                // Source info: InfoParser.resolveKey turns the member name into a key, and each
                // recognised key writes one SourceInfo.Field into the HashMap in third as a
                // string.
                case 7:
                    {
                        String fieldName = (String) o;
                        InfoParser infoParser = (InfoParser) first;
                        JsonReader reader = (JsonReader) second;
                        String key = InfoParser.resolveKey(fieldName, reader);
                        Unit result;
                        // When resolveKey gives null, this branch reads nothing further and
                        // returns at once.
                        if (key == null) {
                            result = Unit.INSTANCE;
                        } else {
                            int hashCode = key.hashCode();
                            Map map = (HashMap) third;
                            switch (hashCode) {
                                case -1814390893:
                                    {
                                        if (!key.equals("user_message")) {
                                            reader.skipValue();
                                            Lazy logInit = ErrorLog.instance;
                                            break;
                                        }
                                        SourceInfo.Field field = SourceInfo.Field.BILLED_MSG;
                                        Lazy jsonInit = JsonUtil.instance;
                                        // JsonUtil.readString is given the key and the parser's
                                        // current base64Keys set, in the same way as every other
                                        // string-valued field here.
                                        map.put(field, JsonUtil.readString(reader, key, infoParser.base64Keys));
                                        break;
                                    }
                                case -1684475468:
                                    {
                                        if (!key.equals("archive_days")) {
                                            reader.skipValue();
                                            Lazy logInit = ErrorLog.instance;
                                            break;
                                        }
                                        // archive_days is read as an int and stored as decimal
                                        // text, so 7 is stored as "7".
                                        map.put(SourceInfo.Field.CATCHUP_DAYS, String.valueOf(reader.nextInt()));
                                        break;
                                    }
                                case -1683976041:
                                    {
                                        if (!key.equals("archive_type")) {
                                            reader.skipValue();
                                            Lazy logInit = ErrorLog.instance;
                                            break;
                                        }
                                        SourceInfo.Field field = SourceInfo.Field.CATCHUP_TYPE;
                                        Lazy jsonInit = JsonUtil.instance;
                                        map.put(field, JsonUtil.readString(reader, key, infoParser.base64Keys));
                                        break;
                                    }
                                case -1396204209:
                                    if (!key.equals("base64")) {
                                        reader.skipValue();
                                        Lazy logInit = ErrorLog.instance;
                                        break;
                                    }
                                    // base64 replaces the whole base64Keys set with the
                                    // comma-separated names it holds; fields are read in document
                                    // order, so only fields that come after "base64" are read with
                                    // the new set.
                                    infoParser.base64Keys = CollectionsKt.toMutableSet(StringsKt.split(reader.nextString(), new char[]{','}, false, 0));
                                    break;
                                case -426218758:
                                    {
                                        if (!key.equals("max_connections")) {
                                            reader.skipValue();
                                            Lazy logInit = ErrorLog.instance;
                                            break;
                                        }
                                        map.put(SourceInfo.Field.MAX_CONN, String.valueOf(reader.nextInt()));
                                        break;
                                    }
                                case -321836009:
                                    {
                                        if (!key.equals("refresh_at")) {
                                            reader.skipValue();
                                            Lazy logInit = ErrorLog.instance;
                                            break;
                                        }
                                        SourceInfo.Field field = SourceInfo.Field.REFRESH_AT;
                                        Lazy jsonInit = JsonUtil.instance;
                                        map.put(field, JsonUtil.readString(reader, key, infoParser.base64Keys));
                                        break;
                                    }
                                case 100636:
                                    {
                                        if (!key.equals("epg")) {
                                            reader.skipValue();
                                            Lazy logInit = ErrorLog.instance;
                                            break;
                                        }
                                        SourceInfo.Field field = SourceInfo.Field.URL_TVG;
                                        Lazy jsonInit = JsonUtil.instance;
                                        // Both epg and vod_library are read with readJoined, which
                                        // produces one string from the value; epg uses ";" as the
                                        // separator and vod_library uses ",".
                                        map.put(field, JsonUtil.readJoined(reader, ";", key, infoParser.base64Keys));
                                        break;
                                    }
                                case 242587975:
                                    {
                                        if (!key.equals("vod_library")) {
                                            reader.skipValue();
                                            Lazy logInit = ErrorLog.instance;
                                            break;
                                        }
                                        SourceInfo.Field field = SourceInfo.Field.VOD_LIBRARY;
                                        Lazy jsonInit = JsonUtil.instance;
                                        map.put(field, JsonUtil.readJoined(reader, ",", key, infoParser.base64Keys));
                                        break;
                                    }
                                case 412371835:
                                    {
                                        if (!key.equals("refresh_minutes")) {
                                            reader.skipValue();
                                            Lazy logInit = ErrorLog.instance;
                                            break;
                                        }
                                        // refresh_minutes is multiplied by 60 before it is stored,
                                        // so 15 becomes "900" under REFRESH.
                                        map.put(SourceInfo.Field.REFRESH, String.valueOf(reader.nextInt() * 60));
                                        break;
                                    }
                                case 544514158:
                                    {
                                        if (!key.equals("billed_till")) {
                                            reader.skipValue();
                                            Lazy logInit = ErrorLog.instance;
                                            break;
                                        }
                                        // billed_till, like max_connections, must fit in an int
                                        // and is stored as decimal text.
                                        map.put(SourceInfo.Field.BILLED_TILL, String.valueOf(reader.nextInt()));
                                        break;
                                    }
                                default:
                                    {
                                        reader.skipValue();
                                        Lazy logInit = ErrorLog.instance;
                                        break;
                                    }
                            }
                            result = Unit.INSTANCE;
                        }
                        return result;
                    }
                // Movie details: the description is split into sentences, labelled and year-like
                // sentences fill the structured fields, and the sentences that remain become the
                // new description; the result is then sent to the details listener.
                case 8:
                    {
                        MovieInfo movieInfo = (MovieInfo) o;
                        // The parser comes from a Lazy, whose value is created once and then
                        // shared, so its sets and buffers are reused by every call and must be
                        // reset before each parse.
                        DescriptionParser parser = (DescriptionParser) ((Lazy) first).getValue();
                        String description = movieInfo.getDescription();
                        // A null or empty description is left as it is; when the parser is
                        // disabled, the description is only trimmed.
                        if (description != null && !description.isEmpty()) {
                            if (!parser.enabled) {
                                movieInfo.description = description.trim();
                            } else {
                                // The working sets, the summary buffer, the year, the rating and
                                // the sentence lists are cleared, because they still hold the
                                // results of the previous movie.
                                Set directors = parser.directors;
                                directors.clear();
                                Set cast = parser.cast;
                                cast.clear();
                                Set genres = parser.genres;
                                genres.clear();
                                Set countries = parser.countries;
                                countries.clear();
                                StringBuilder summary = parser.text;
                                summary.delete(0, summary.length());
                                parser.year = 0;
                                parser.rating = 0.0;
                                ArrayList lines = parser.lines;
                                lines.clear();
                                String desc = movieInfo.getDescription();
                                if (desc != null) {
                                    // A literal backslash followed by n, as it can arrive in raw
                                    // text, is first turned into a real line break.
                                    if (desc.contains("\\n")) {
                                        desc = desc.replace("\\n", "\n");
                                    }
                                    // Line breaks become periods before splitting, so
                                    // splitSentences also ends a sentence at each line break.
                                    if (desc.contains("\n")) {
                                        Splitter.splitSentences(desc.replace('\n', '.'), lines);
                                    } else {
                                        Splitter.splitSentences(desc, lines);
                                    }
                                    // lineNo counts only the non-empty sentences, starting at 1,
                                    // while lines.size() counts every entry, including empty ones.
                                    int lineNo = 0;
                                    for (String line : (ArrayList<String>) lines) {
                                        if (line.isEmpty()) {
                                            continue;
                                        }
                                        lineNo++;
                                        // 58 is the code of ':'; a colon at index 0 does not mark
                                        // the line as a labelled line.
                                        int colon = line.indexOf(58);
                                        ArrayList words = parser.words;
                                        if (colon > 0) {
                                            // The collect calls are tried in order against fixed
                                            // label prefixes, and the first one that returns true
                                            // ends work on the line; two further label prefixes
                                            // are dropped without storing anything.
                                            if (parser.collect(line, "\u0420\u0435\u0436\u0438\u0441\u0441\u0435\u0440: ", directors)
                                                    || parser.collect(line,
                                                    "\u0420\u0435\u0436\u0438\u0441\u0441\u0435\u0440(\u044b): ", directors)
                                                    || parser.collect(line, "\u0420\u0435\u0436.: ", directors)
                                                    || parser.collect(line, "\u0412 \u0440\u043e\u043b\u044f\u0445: ", cast)
                                                    || parser.collect(line, "\u0412\u0435\u0434.: ", cast)
                                                    || parser.collect(line, "\u0416\u0430\u043d\u0440: ", genres)
                                                    || line.startsWith("\u041d\u0430\u0437\u0432\u0430\u043d\u0438\u0435: ")
                                                    || line.startsWith("\u041e\u0440\u0438\u0433\u0438\u043d\u0430\u043b\u044c\u043d\u043e\u0435 \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u0435: ")) {
                                                continue;
                                            }
                                            // The production line holds countries in its first
                                            // part and a year at the start of its second part,
                                            // both taken from the text after the colon.
                                            if (line.startsWith("\u041f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0441\u0442\u0432\u043e: ")
                                                    || line.startsWith("\u041f\u0440-\u0432\u043e: ")) {
                                                // The colon is known to be present because colon >
                                                // 0, so splitting at ':' gives at least two pieces
                                                // and get(1) has a piece to return.
                                                String value = ((String) Splitter.split(line, ':', null).get(1)).trim();
                                                ArrayList parts = parser.parts;
                                                Splitter.splitParts(value, parts);
                                                if (parts.size() > 1) {
                                                    Splitter.splitWords((String) parts.get(1), words);
                                                    if (words.isEmpty()) {
                                                        continue;
                                                    }
                                                    String yearWord = (String) words.get(0);
                                                    // Only a four-digit first word counts as the year;
                                                    // any other first word leaves the year unchanged.
                                                    if (yearWord.length() == 4 && Splitter.isDigits(yearWord)) {
                                                        parser.year = Splitter.parseInt(0, yearWord);
                                                    }
                                                }
                                                Splitter.splitWords(((String) parts.get(0)).trim(), words);
                                                // countries are kept only if none of the words is ignored
                                                Iterator iterator = words.iterator();
                                                // If any word is in IGNORED_WORDS the loop stops
                                                // before addAll, so none of that line's words become
                                                // countries.
                                                while (true) {
                                                    if (!iterator.hasNext()) {
                                                        countries.addAll(words);
                                                        break;
                                                    }
                                                    if (DescriptionParser.IGNORED_WORDS.contains(iterator.next())) {
                                                        break;
                                                    }
                                                }
                                                continue;
                                            }
                                            if (line.startsWith("\u0420\u0435\u0439\u0442\u0438\u043d\u0433 \u043a\u0438\u043d\u043e\u043f\u043e\u0438\u0441\u043a\u0430:")) {
                                                // The first 19 characters are dropped and the rest
                                                // is parsed as a double; an empty or unparsable rest
                                                // keeps the previous rating.
                                                String value = line.substring(19).trim();
                                                if (!value.isEmpty()) {
                                                    double rating = parser.rating;
                                                    try {
                                                        rating = Double.parseDouble(value);
                                                    } catch (NumberFormatException e) {}
                                                    parser.rating = rating;
                                                }
                                                continue;
                                            }
                                        }
                                        // A six-character line that starts with a digit and ends
                                        // in a space and one fixed letter gives its first four
                                        // characters as the year, and the line is not added to the
                                        // summary.
                                        if (line.length() == 6 && line.endsWith(" \u0433") && Splitter.isDigit(line.charAt(0))) {
                                            parser.year = Splitter.parseInt(0, line.substring(0, 4));
                                        } else {
                                            yearList: {
                                                // Only the first four non-empty sentences are
                                                // scanned for a bare year, and only when they have a
                                                // comma after index 0 or contain no space.
                                                if (lineNo < 5) {
                                                    int comma = line.indexOf(44);
                                                    if (comma > 0 || !line.contains(" ")) {
                                                        ArrayList tokens = parser.tokens;
                                                        if (comma > 0) {
                                                            Splitter.split(line, ',', tokens);
                                                            // Lines whose comma-separated tokens average more
                                                            // than 10 characters are taken as prose and skip the
                                                            // year scan; for example "2010, 2011" has length 10
                                                            // and 2 tokens, and 10 / 2 = 5 lets the scan go on.
                                                            if (line.length() / tokens.size() > 10) {
                                                                break yearList;
                                                            }
                                                        } else {
                                                            tokens.clear();
                                                            tokens.add(line);
                                                        }
                                                        boolean found = false;
                                                        for (String token : (ArrayList<String>) tokens) {
                                                            String trimmed = token.trim();
                                                            // A token counts when, after trimming, it is 4 or 5
                                                            // characters long and starts with four digits; each
                                                            // match overwrites the year, so in "2010, 2011" the
                                                            // year ends as 2011 and the line is dropped.
                                                            if (trimmed.length() >= 4 && trimmed.length() < 6
                                                                    && Splitter.isDigit(trimmed.charAt(0)) && Splitter.isDigit(trimmed.charAt(1))
                                                                    && Splitter.isDigit(trimmed.charAt(2)) && Splitter.isDigit(trimmed.charAt(3))) {
                                                                parser.year = Splitter.parseInt(0, trimmed.substring(0, 4));
                                                                found = true;
                                                            }
                                                        }
                                                        if (found) {
                                                            continue;
                                                        }
                                                    }
                                                }
                                            }
                                            // a last comma separated line without colon may list year and genres
                                            boolean genreLine;
                                            // A genre line must be the last sentence, come before
                                            // any genres are found, and have a comma but no colon;
                                            // since lineNo counts only non-empty sentences, the
                                            // last-line test matches only when no entry of lines
                                            // was empty.
                                            if (genres.isEmpty() && lineNo == lines.size() && line.indexOf(44) != -1
                                                    && line.indexOf(58) == -1) {
                                                genreLine = true;
                                            } else {
                                                genreLine = false;
                                            }
                                            if (genreLine) {
                                                // The line is known to contain a comma, so commas is
                                                // at least 1 and the division below cannot divide by
                                                // zero.
                                                int commas = 0;
                                                for (int i = 0; i < line.length(); i++) {
                                                    if (line.charAt(i) == ',') {
                                                        commas++;
                                                    }
                                                }
                                                // Lines with 17 or more characters per comma are
                                                // taken as prose: "2005, drama, comedy" has 19
                                                // characters and 2 commas, which gives 9 and keeps
                                                // it as a genre line.
                                                if (line.length() / commas >= 17) {
                                                    genreLine = false;
                                                }
                                            }
                                            if (genreLine) {
                                                Splitter.splitWords(line, words);
                                                boolean yearFound = false;
                                                // The first four-digit word sets the year, and only
                                                // words of three or more characters after it are
                                                // added as genres; a line with no such word goes on
                                                // to the summary.
                                                for (int i = 0; i < words.size(); i++) {
                                                    String word = (String) words.get(i);
                                                    if (!yearFound && word.length() == 4 && Splitter.isDigits(word)) {
                                                        parser.year = Splitter.parseInt(0, word);
                                                        yearFound = true;
                                                    } else if (yearFound && word.length() >= 3) {
                                                        genres.add(word);
                                                    }
                                                }
                                                if (yearFound) {
                                                    continue;
                                                }
                                            }
                                            // Every sentence that remains is added to the summary
                                            // with a period after it and a single space before the
                                            // next one.
                                            if (summary.length() > 0) {
                                                summary.append(' ');
                                            }
                                            summary.append(line);
                                            summary.append('.');
                                        }
                                    }
                                }
                                // A year of 0 means that none was found, so the movie keeps its
                                // own year.
                                int year = parser.year;
                                if (year != 0) {
                                    movieInfo.year = year;
                                }
                                // Each non-empty parsed set is merged with the values the movie
                                // already had, and the set is copied into a new list, because the
                                // set is cleared again on the next parse.
                                if (!cast.isEmpty()) {
                                    if (movieInfo.getCast() != null) {
                                        cast.addAll(movieInfo.getCast());
                                    }
                                    movieInfo.cast = new ArrayList<>(cast);
                                }
                                if (!directors.isEmpty()) {
                                    if (movieInfo.getDirectors() != null) {
                                        directors.addAll(movieInfo.getDirectors());
                                    }
                                    movieInfo.directors = new ArrayList<>(directors);
                                }
                                if (!genres.isEmpty()) {
                                    if (movieInfo.getGenres() != null) {
                                        genres.addAll(movieInfo.getGenres());
                                    }
                                    movieInfo.genres = new ArrayList<>(genres);
                                }
                                if (!countries.isEmpty()) {
                                    if (movieInfo.getCountries() != null) {
                                        countries.addAll(movieInfo.getCountries());
                                    }
                                    movieInfo.countries = new ArrayList<>(countries);
                                }
                                // The description is always replaced by the summary, which is
                                // empty when every sentence was used as metadata.
                                movieInfo.description = summary.toString();
                                double rating = parser.rating;
                                // Ratings below 1.0, including the 0.0 reset value, leave the
                                // movie's rating unchanged.
                                if (rating >= 1.0) {
                                    movieInfo.rating = rating;
                                }
                            }
                        }
                        // The listener receives the id of the group's source, or 0 when the screen
                        // has no group or the group has no source.
                        DetailsListener listener = (DetailsListener) ((Lazy) second).getValue();
                        Group group = ((CatalogScreen) third).group;
                        SourceConfig config;
                        int sourceId;
                        if (group != null && (config = group.source) != null) {
                            sourceId = config.id;
                        } else {
                            sourceId = 0;
                        }
                        listener.onDetails(sourceId, movieInfo);
                        return Unit.INSTANCE;
                    }
                // Menu item: fields of one menu entry from JSON; submenu recurses into child items
                // and other members set the type, title, logo or URLs.
                case 9:
                    {
                        String fieldName = (String) o;
                        int hashCode = fieldName.hashCode();
                        MenuItem item = (MenuItem) first;
                        JsonReader reader = (JsonReader) second;
                        switch (hashCode) {
                            case -1867795553:
                                {
                                    if (!fieldName.equals("submenu")) {
                                        Lazy logInit = ErrorLog.instance;
                                        reader.skipValue();
                                        break;
                                    }
                                    Lazy jsonInit = JsonUtil.instance;
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        ItemType type = ItemType.ITEM;
                                        // Each child is created with this item as its parent,
                                        // filled by MenuItemFieldHandler from the same reader, and
                                        // added to children only after its object has been read
                                        // whole.
                                        MenuItem child = new MenuItem(item, type);
                                        Lazy objectInit = JsonUtil.instance;
                                        String extra = (String) third;
                                        JsonUtil.readObject(reader, new MenuItemFieldHandler(child, reader, extra, fieldName));
                                        item.children.add(child);
                                        Unit unit = Unit.INSTANCE;
                                    }
                                    reader.endArray();
                                    break;
                                }
                            case -1194425296:
                                if (!fieldName.equals("stream_url")) {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                                // A stream_url makes the item a STREAM, whatever type was set
                                // before.
                                item.type = ItemType.STREAM;
                                item.streamUrl = reader.nextString();
                                break;
                            case -1189657148:
                                if (!fieldName.equals("logo_30x30")) {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                                item.info.logo = reader.nextString();
                                break;
                            case 100049392:
                                if (!fieldName.equals("ident")) {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                                // ident is recognised but its value is consumed without being
                                // stored.
                                reader.skipValue();
                                break;
                            case 110371416:
                                {
                                    if (!fieldName.equals("title")) {
                                        Lazy logInit = ErrorLog.instance;
                                        reader.skipValue();
                                        break;
                                    }
                                    // The title is HTML-unescaped, split at line breaks, and its
                                    // blank lines are dropped before the rest is trimmed and
                                    // joined with spaces: "  News\n\n Today " becomes "News
                                    // Today".
                                    Iterable titleLines = StringsKt.split(HtmlText.unescape(reader.nextString()), new String[]{"\n"}, false, 0);
                                    ArrayList list = new ArrayList<>();
                                    for (String titleLine : (Iterable<String>) titleLines) {
                                        String trimmed = StringUtils.trimToNull(titleLine);
                                        if (trimmed != null) {
                                            list.add(trimmed);
                                        }
                                    }
                                    item.setTitle(CollectionsKt.joinToString(list, " ", "", "", -1, "...", null));
                                    break;
                                }
                            case 580533634:
                                {
                                    if (!fieldName.equals("playlist_url")) {
                                        Lazy logInit = ErrorLog.instance;
                                        reader.skipValue();
                                        break;
                                    }
                                    String url = reader.nextString();
                                    // The literal value "submenu" marks the item as SUBMENU and
                                    // leaves playlistUrl as it was; any other value is stored as
                                    // the URL.
                                    if (Intrinsics.areEqual(url, "submenu")) {
                                        item.type = ItemType.SUBMENU;
                                        break;
                                    }
                                    item.playlistUrl = url;
                                    break;
                                }
                            default:
                                {
                                    Lazy logInit = ErrorLog.instance;
                                    reader.skipValue();
                                    break;
                                }
                        }
                        return Unit.INSTANCE;
                    }
                // Source added: o is the new SourceList.Entry, and a SourceTask for it is started
                // on the activity with a kind 2 SourcesCallback for the screen.
                case 10:
                    {
                        SourceList.Entry entry = (SourceList.Entry) o;
                        SourcesScreen screen = (SourcesScreen) third;
                        SourcesCallback callback = new SourcesCallback(screen, 2);
                        SourceManager manager = (SourceManager) first;
                        new SourceTask(entry, false, manager, callback, 2).start((Activity) second);
                        return Unit.INSTANCE;
                    }
                // Backup export: reads the section's value for key o, optionally transforms it,
                // encodes it as Base64, and puts it into the JSONObject in third; each failure is
                // reported and ends the call without writing anything.
                case 11:
                    {
                        BackupSection section = (BackupSection) first;
                        JSONObject object = (JSONObject) third;
                        String key = (String) o;
                        Object value;
                        try {
                            // A null value means there is nothing to export for this key.
                            value = BackupReader.read(section, key);
                            if (value == null) {
                                return Unit.INSTANCE;
                            }
                        } catch (Exception e) {
                            ErrorLog.report(e, null);
                            return Unit.INSTANCE;
                        }
                        Function2 transform = (Function2) second;
                        String encoded;
                        boolean isNone;
                        try {
                            // The transform in second is optional; when it returns null, nothing
                            // is written.
                            if (transform != null) {
                                value = transform.invoke(section, value);
                                if (value == null) {
                                    return Unit.INSTANCE;
                                }
                            }
                            byte[] bs;
                            // Only BinaryValue and String values can be exported, strings as UTF-8
                            // bytes; a value of any other type is dropped without being reported.
                            if (value instanceof BinaryValue) {
                                bs = ((BinaryValue) value).toBytes();
                            } else if (value instanceof String) {
                                bs = ((String) value).getBytes(Charsets.UTF_8);
                            } else {
                                bs = null;
                            }
                            if (bs == null) {
                                return Unit.INSTANCE;
                            }
                            // Base64 flags 0 means the DEFAULT encoder, which wraps lines and ends
                            // with a line break; trimToNull removes the outer whitespace, and an
                            // empty result is not written.
                            encoded = StringUtils.trimToNull(Base64.encodeToString(bs, 0));
                            if (encoded == null) {
                                return Unit.INSTANCE;
                            }
                            isNone = Intrinsics.areEqual(key, "<none>");
                        } catch (Exception e) {
                            ErrorLog.report(e, null);
                            return Unit.INSTANCE;
                        }
                        String name = section.name;
                        try {
                            object.put(!isNone ? "PS" + key + "/" + name : name, encoded);
                        } catch (Exception e) {
                            ErrorLog.report(e, null);
                        }
                        return Unit.INSTANCE;
                    }
                // Prefix change: a new non-blank prefix that differs from the current one is
                // swapped into the titles of the top-level playlist items and saved; the settings
                // page is refreshed in every case.
                default:
                    {
                        String newPrefix = StringUtils.trimToNull((String) o);
                        if (newPrefix != null) {
                            PrefixHolder holder = (PrefixHolder) second;
                            // A prefix equal to the current one leaves replacement null, so
                            // nothing is renamed or saved.
                            if (!newPrefix.equals(holder.prefix)) {
                                replacement = newPrefix;
                            }
                            if (replacement != null) {
                                PlaylistStore store = AppState.playlist;
                                String oldPrefix = holder.prefix;
                                CopyOnWriteArrayList<MenuItem> children = store.root.children;
                                ArrayList list = new ArrayList<>();
                                // Only children at level 0 are collected; iterating a
                                // CopyOnWriteArrayList walks a snapshot, so changes made to it
                                // meanwhile do not affect this pass.
                                for (MenuItem child : children) {
                                    if (child.level == 0) {
                                        list.add(child);
                                    }
                                }
                                // rename top level items that carry the old prefix
                                for (MenuItem item : (ArrayList<MenuItem>) list) {
                                    // Every occurrence of the old prefix in a title is replaced,
                                    // matching case: with "Old" replaced by "New", "Old VOD"
                                    // becomes "New VOD".
                                    if (StringsKt.contains(item.info.title, oldPrefix, false)) {
                                        item.setTitle(StringsKt.replace(item.info.title, oldPrefix, replacement, false));
                                    }
                                }
                                // The old prefix was read before this line, so the titles are
                                // renamed from the previous value before the holder takes the new
                                // one.
                                holder.prefix = replacement;
                                // The list in third is saved as UserVods joined by ";"; an empty
                                // list joins to an empty string, which trimToNull turns into null.
                                Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.UserVods,
                                        StringUtils.trimToNull(CollectionsKt.joinToString((ArrayList) third, ";", "", "", -1, "...", null)));
                            }
                        }
                        // The page is refreshed even when nothing changed.
                        SettingsUi.refresh((SettingsPage) first);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable undeclared) {
            // rethrow passes the original Throwable on unchanged, including checked exceptions
            // such as IOException.
            throw rethrow(undeclared);
        }
    }

    /**
     * The general constructor; the typed overloads below build their slot objects and delegate
     * here.
     */
    public JsonFieldHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Internal kind of the portal "js" reader (TaskAction kind 5 builds it as kind 3 with a collector). */
    private static final int PORTAL_JS = 103;
    /** Internal kind of the category name/id reader (TaskAction kind 9 builds it as kind 7). */
    private static final int NAMED_VALUE = 107;

    /** Kind 3 for a provider's channel category: the channel's id and programmes are copied into it. */
    public JsonFieldHandler(app.playlist2.XtreamProvider.ChannelCategory category, JsonReader second, String fieldName, String third) {
        // The channel is built around the category, so the kind 3 branch, writing to the channel,
        // reaches the category through sync.
        this(new Epg.Channel(category), second, fieldName, third);
    }

    /** Kind 5 for an account's content API: its streams document goes into list. */
    public JsonFieldHandler(app.playlist2.ContentApi api, app.epg.MediaTree.LoadProgress progress, java.util.List list, int kind) {
        // The kind is passed through unchanged, so only kind 5 matches these slot types.
        this(new VodParser(api), new PlaylistStore.Import(progress), list, kind);
    }

    /** Kind 10 after a provider's PIN: the new entry opens in the playlists dialog. */
    public JsonFieldHandler(app.cast.Provider provider, Activity activity, app.actions.SourceDialog dialog, int kind) {
        // The activity goes in second, where case 10 passes it to SourceTask.start.
        this(new SourceManager(provider), activity, new SourcesScreen(dialog), kind);
    }

    /**
     * Kind 8 for an EPG batch: parser gives the description parser, titles the title parser, and
     * the channel's group type is handed to it.
     */
    public JsonFieldHandler(Lazy parser, Lazy titles, app.epg.model.Channel channel, int kind) {
        // The DetailsListener is wrapped in its own Lazy, so it is built from titles only when
        // case 8 first calls getValue.
        this(parser, kotlin.LazyKt.lazy(() -> new DetailsListener(titles)), new CatalogScreen(channel), kind);
    }

    /** Kind 7 for a category list entry: category_id and category_name fill the value. */
    public JsonFieldHandler(app.playlist2.ContentApi.NamedValue value, JsonReader reader, String action, int kind) {
        // Only kind 7 is remapped to NAMED_VALUE; any other kind is kept and its branch casts the
        // slots to its own types.
        this((Object) value, reader, action, kind == 7 ? NAMED_VALUE : kind);
    }

    /** Kind 3 with a collector: the portal reply's "js" object, whose "data" rows go to the collector. */
    public JsonFieldHandler(JsonReader reader, int kind, app.playlist2.ItemCollector collector) {
        // The reader goes in first and the collector in second, the order readPortalField expects;
        // only kind 3 is remapped to PORTAL_JS.
        this(reader, collector, null, kind == 3 ? PORTAL_JS : kind);
    }

    /** One member of a category list entry. */
    private Object readNamedValue(String name) throws java.io.IOException {
        // A null value is consumed and leaves the NamedValue unchanged, so a later non-null member
        // is still read.
        app.playlist2.ContentApi.NamedValue value = (app.playlist2.ContentApi.NamedValue) first;
        JsonReader reader = (JsonReader) second;
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return Unit.INSTANCE;
        }
        switch (name) {
            case "category_id":
                value.id = reader.nextString();
                break;
            case "category_name":
                value.name = reader.nextString();
                // category_name fills both name and value, so the two hold the same text.
                value.value = value.name;
                break;
            default:
                reader.skipValue();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * One member of the portal's "js" object: each row of "data" is read as a map of its values as
     * text and handed to the collector (kind 0 takes all rows as one array, other kinds one map).
     */
    private Object readPortalField(String name) throws java.io.IOException {
        JsonReader reader = (JsonReader) first;
        app.playlist2.ItemCollector collector = (app.playlist2.ItemCollector) second;
        // Only an array under "data" is read; any other member, or a "data" that is not an array,
        // is skipped whole.
        if (!"data".equals(name) || reader.peek() != JsonToken.BEGIN_ARRAY) {
            reader.skipValue();
            return Unit.INSTANCE;
        }
        ArrayList<Map<String, String>> rows = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // Array elements that are not objects are skipped, so each row comes from exactly one
            // object.
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                reader.skipValue();
                continue;
            }
            HashMap<String, String> row = new HashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                JsonToken token = reader.peek();
                // A null value is stored as an empty string, while nested arrays and objects are
                // skipped and leave no key in the row.
                if (token == JsonToken.NULL) {
                    reader.nextNull();
                    row.put(key, "");
                } else if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.BEGIN_OBJECT) {
                    reader.skipValue();
                } else {
                    // nextString returns numbers as their text, so every row value is a string.
                    row.put(key, reader.nextString());
                }
            }
            reader.endObject();
            rows.add(row);
        }
        reader.endArray();
        // A collector of kind 0 receives all rows in a single JSONArray; any other collector
        // receives each row map in turn, in document order.
        if (collector.kind == 0) {
            org.json.JSONArray array = new org.json.JSONArray();
            for (Map<String, String> row : rows) {
                array.put(new JSONObject(row));
            }
            collector.invoke(array);
        } else {
            for (Map<String, String> row : rows) {
                collector.invoke(row);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original Throwable is thrown unchanged
     * without being declared; the RuntimeException return type only lets callers write throw
     * rethrow(e), and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
