/*
 * Turns a playlist, read from a Reader or streamed from a URL, into up to three top-level VodItem
 * groups for videos, series and everything else. The nested classes are plain holders for parsed
 * JSON. fillFromSources copies their values onto VodItems, taking each field from the first of up
 * to three sources that has it. Lists of names pass through internList, which keeps one instance
 * per distinct content in groupCache for as long as the parser lives. loadGroups drives the parse
 * and returns only the groups that ended up with children.
 */
package app.playlist3;

import android.content.Context;
import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.cast.PlaylistStore;
import app.core.AppGlobals;
import app.util.UrlBuilder;
import app.epg.ConstantProvider;
import app.epg.MediaTree;
import app.channel.actions.LocaleHelper;
import app.epg.model.ItemKind;
import app.http.WebFetcher;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import app.tasks.CachePackWriter;
import app.tasks.SwitchedAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlaylistParser2 {
    public final PlaylistStore.Entry entry;
    public final MediaTree.LoadProgress progress;
    /** progress under the name the import reports its errors to. */
    public final MediaTree.LoadProgress result;
    /**
     * Holds the separator strings used to split combined genres; the list is built once, on first
     * use in fillFromSources.
     */
    public final Lazy separators;
    public final VodItem videoGroup;
    public final VodItem seriesGroup;
    public final VodItem vodGroup;
    /**
     * Maps a list's ";"-joined content to the first list instance seen with that content; see
     * internList.
     */
    public final HashMap<String, List<String>> groupCache;
    public Set<String> excludedTags;
    /** The same set under the name most readers use; both are set only here. */
    public Set<String> key;

    public PlaylistParser2(PlaylistStore.Entry studioPlaylistEntry, MediaTree.LoadProgress loadProgress) {
        this.entry = studioPlaylistEntry;
        this.progress = loadProgress;
        this.result = loadProgress;
        this.separators = LazyKt.lazy(new ConstantProvider(18));
        // The three fixed groups are created without a parent. Their fixedOrder values rise from
        // video to series to other.
        this.videoGroup = new VodItem(null, ItemKind.GROUP);
        this.seriesGroup = new VodItem(null, ItemKind.GROUP);
        this.vodGroup = new VodItem(null, ItemKind.GROUP);
        this.groupCache = new HashMap<>();
        this.excludedTags = EmptySet.INSTANCE;
        // Assigned after excludedTags, so both names start on the same empty set. Assigning a new
        // set to one of them later does not change the other.
        this.key = this.excludedTags;
        this.videoGroup.setTitle(TreeUtils.vodVideoLabel());
        this.videoGroup.fixedOrder = 559;
        this.seriesGroup.setTitle(TreeUtils.vodSeriesLabel());
        this.seriesGroup.fixedOrder = 817;
        Context context = BaseApplication.instance;
        // The "other" group takes its title from resources through the application instance, so
        // BaseApplication.instance must be set before a parser is built.
        this.vodGroup.setTitle(context.getString(R.string.action_other));
        this.vodGroup.fixedOrder = 2103;
    }

    public static final class InfoGroup {
        /**
         * These defaults give depth 1 and an empty source list when the JSON omits them.
         */
        public int depth = 1;
        public List<SourceConfig> sources = EmptyList.INSTANCE;
        public ParsedInfo info;
        /* The JSON names the season reader fills ("info", "episodes", "season"); it copies each to
           info, sources and depth as it reads them. */
        public ParsedInfo data;
        public List<SourceConfig> episodes;
        public int season;
    }

    public static final class SourceConfig {
        /**
         * format starts at 1 and prefix at the empty string when the JSON leaves them out.
         */
        public int format = 1;
        public String prefix = "";
        public String group;
        public String tags;
        public String tag;
        public String title;
        public String url;
        public String path;
        public Map<String, String> headers;
        public ParsedInfo metadata;
        public int limit;
        /** prefix, tag and tags under the names the episode builder reads; copied where read. */
        public String key;
        public String label;
        public String streamUrl;
    }

    public static final class ChannelInfo {
        public String name;
        public String id;
        public String key;
        public String url;
        public String category;
        public String label;
        public boolean hidden;
        public String epg;
        public String logo;
        public String group;
        public ParsedInfo info;
        public String prefix;
        public Map<String, String> headers;
        public List<InfoGroup> children;

        @Override
        public final String toString() {
            // Only name and category are shown; all other fields are left out of the text.
            return "{name=" + this.name + ";cat=" + this.category + "}";
        }
    }

    public static final class ParsedInfo {
        /** The item's poster (JSON "poster"; it lands in info.category) and its backdrop (JSON "bg"). */
        public String altTitle;
        public String originalTitle;
        public String description;
        public List<String> actors;
        public List<String> writers;
        public List<String> tags;
        public String rating;
        public Integer year;
        public List<String> genres;
        public Integer duration;
        public Integer stopTime;
        public Boolean adult;
        public Integer sortKey;
        public String bdi;
        public String trailer;
        /* The JSON names the info reader fills; cast is copied to actors and plot to description. */
        public int ttl;
        public List<String> cast;
        public String plot;
        public int addedTs;
        public List<String> directors;
        public List<String> countries;
    }

    // A tag written as "name:lang" is kept only for the current language; otherwise its value is skipped.
    public static String parseTag(String str, JsonReader jsonReader) throws IOException {
        // A name without a colon passes through unchanged.
        if (!StringsKt.contains(str, ':', false)) {
            return str;
        }
        // Only the first two pieces are used. For "title:en", "en" is compared with the language
        // from LocaleHelper.getLanguage2. On a match the result is "title"; otherwise the value is
        // skipped and the result is null.
        List parts = StringsKt.split(str, new char[]{':'}, false, 0);
        String name = (String) parts.get(0);
        if (Intrinsics.areEqual((String) parts.get(1), LocaleHelper.getLanguage2(null))) {
            return name;
        }
        Lazy lazyConfig = AppGlobals.mainHandler;
        // Skipping consumes the value that follows the name. The caller must therefore call this
        // right after reading the name, and treat null as meaning that value is already consumed.
        jsonReader.skipValue();
        return null;
    }

    public static void addRequestInfo(VodItem vodItem, String str, String str2, String str3, HashMap map) {
        // When every argument is null, this returns early and nothing is written.
        if (str == null && str2 == null && str3 == null && map == null) {
            return;
        }
        if (str != null) {
            vodItem.putAttribute("d-t", str);
        }
        if (str2 != null) {
            vodItem.putAttribute(StringsKt.contains(str2, "://", false) ? "d-u" : "d-k", str2);
        }
        if (str3 != null) {
            vodItem.putAttribute("d-d", str3);
        }
        // A null or empty header map writes nothing; otherwise the whole map is stored as one JSON
        // object string under "http-h".
        if (map == null || !(!map.isEmpty())) {
            return;
        }
        vodItem.putAttribute("http-h", new JSONObject(map).toString());
    }

    public static String applyCredentials(String str, PlaylistStore.Entry studioPlaylistEntry) {
        // Without an entry the string comes back as given, with no unescaping or placeholder
        // replacement; null becomes "".
        if (studioPlaylistEntry == null) {
            return str == null ? "" : str;
        }
        if (str == null) {
            return "";
        }
        // Escaped slashes are undone first. Placeholders are then replaced, but only when a "$" is
        // present: ${token}, ${login} and ${password} each become the entry's value, or "" when
        // that value is null. For example, "x\/${login}" with login "u" gives "x/u".
        String path = StringsKt.replace(str, "\\/", "/", false);
        return StringsKt.contains(path, "$", false) ? StringsKt.replace(StringsKt.replace(StringsKt.replace(path, "${token}", studioPlaylistEntry.token == null ? "" : studioPlaylistEntry.token, false), "${login}", studioPlaylistEntry.login == null ? "" : studioPlaylistEntry.login, false), "${password}", studioPlaylistEntry.pass == null ? "" : studioPlaylistEntry.pass, false) : path;
    }

    // Each value is taken from the first of the three sources that has it.
    public final void fillFromSources(VodItem vodItem, ParsedInfo parsedInfo, ParsedInfo parsedInfo2, ParsedInfo parsedInfo3) {
        String originalTitle = parsedInfo != null ? parsedInfo.originalTitle : null;
        if (originalTitle == null && parsedInfo2 != null) {
            originalTitle = parsedInfo2.originalTitle;
        }
        if (originalTitle == null && parsedInfo3 != null) {
            originalTitle = parsedInfo3.originalTitle;
        }
        vodItem.originalTitle = originalTitle;

        // The alternative title is stored in info.category, not in a title field.
        String altTitle = parsedInfo != null ? parsedInfo.altTitle : null;
        if (altTitle == null && parsedInfo2 != null) {
            altTitle = parsedInfo2.altTitle;
        }
        if (altTitle == null && parsedInfo3 != null) {
            altTitle = parsedInfo3.altTitle;
        }
        vodItem.info.category = altTitle;

        List<String> genres = parsedInfo != null ? parsedInfo.genres : null;
        if (genres == null && parsedInfo2 != null) {
            genres = parsedInfo2.genres;
        }
        if (genres == null && parsedInfo3 != null) {
            genres = parsedInfo3.genres;
        }
        // A null or empty list skips this normalisation, and internList then stores null.
        if (genres != null && !genres.isEmpty()) {
            ArrayList<String> arrayList = new ArrayList<>(genres.size());
            outer:
            for (String genre : genres) {
                // Genres are lowercased in the default locale, and only genres containing a space
                // are checked against the separators.
                String lowerCase = genre.length() != 0 ? genre.toLowerCase(Locale.getDefault()) : genre;
                if (StringsKt.contains(lowerCase, ' ', false)) {
                    // Genres joined by a known separator become separate entries
                    for (String separator : (List<String>) this.separators.getValue()) {
                        if (StringsKt.contains(lowerCase, separator, false)) {
                            arrayList.addAll(StringsKt.split(lowerCase, new String[]{separator}, false, 0));
                            continue outer;
                        }
                    }
                }
                arrayList.add(lowerCase);
            }
            genres = arrayList;
        }
        vodItem.info.genres = internList(genres);

        String description = parsedInfo != null ? parsedInfo.description : null;
        if (description == null && parsedInfo2 != null) {
            description = parsedInfo2.description;
        }
        if (description == null && parsedInfo3 != null) {
            description = parsedInfo3.description;
        }
        vodItem.info.description = description;

        List<String> actors = parsedInfo != null ? parsedInfo.actors : null;
        if (actors == null && parsedInfo2 != null) {
            actors = parsedInfo2.actors;
        }
        if (actors == null && parsedInfo3 != null) {
            actors = parsedInfo3.actors;
        }
        vodItem.info.actors = internList(actors);

        List<String> writers = parsedInfo != null ? parsedInfo.writers : null;
        if (writers == null && parsedInfo2 != null) {
            writers = parsedInfo2.writers;
        }
        if (writers == null && parsedInfo3 != null) {
            writers = parsedInfo3.writers;
        }
        vodItem.info.writers = internList(writers);

        List<String> tags = parsedInfo != null ? parsedInfo.tags : null;
        if (tags == null && parsedInfo2 != null) {
            tags = parsedInfo2.tags;
        }
        if (tags == null && parsedInfo3 != null) {
            tags = parsedInfo3.tags;
        }
        vodItem.info.tags = internList(tags);

        String rating = parsedInfo != null ? parsedInfo.rating : null;
        if (rating == null && parsedInfo2 != null) {
            rating = parsedInfo2.rating;
        }
        if (rating == null && parsedInfo3 != null) {
            rating = parsedInfo3.rating;
        }
        Double ratingValue;
        // A rating that is missing or does not parse as a number becomes 0.0; "7.5" gives 7.5.
        vodItem.info.rating = (rating != null && (ratingValue = StringsKt.toDoubleOrNull(rating)) != null) ? ratingValue : 0.0;

        Integer year = parsedInfo != null ? parsedInfo.year : null;
        if (year == null && parsedInfo2 != null) {
            year = parsedInfo2.year;
        }
        if (year == null && parsedInfo3 != null) {
            year = parsedInfo3.year;
        }
        // A missing year becomes 0, and the same holds for duration below. The "year" sort in
        // ChannelComparator treats 0 as unknown and places it last.
        vodItem.info.year = year != null ? year : 0;

        Integer duration = parsedInfo != null ? parsedInfo.duration : null;
        if (duration == null && parsedInfo2 != null) {
            duration = parsedInfo2.duration;
        }
        if (duration == null && parsedInfo3 != null) {
            duration = parsedInfo3.duration;
        }
        vodItem.info.duration = duration != null ? duration : 0;

        Integer stopTime = parsedInfo != null ? parsedInfo.stopTime : null;
        if (stopTime == null && parsedInfo2 != null) {
            stopTime = parsedInfo2.stopTime;
        }
        if (stopTime == null && parsedInfo3 != null) {
            stopTime = parsedInfo3.stopTime;
        }
        // stopTime is multiplied by 1000 as a long, so 90 becomes 90000. syncAliases runs only
        // after year, duration and stopTime are all stored.
        vodItem.info.stopTime = (stopTime != null ? stopTime : 0) * 1000L;
        vodItem.info.syncAliases();

        Boolean adult = parsedInfo != null ? parsedInfo.adult : null;
        if (adult == null && parsedInfo2 != null) {
            adult = parsedInfo2.adult;
        }
        if (adult == null && parsedInfo3 != null) {
            adult = parsedInfo3.adult;
        }
        // Only an explicit true gives 18; false and missing both give 0.
        vodItem.info.ageRating = Intrinsics.areEqual(adult, Boolean.TRUE) ? 18 : 0;

        Integer sortKey = parsedInfo != null ? parsedInfo.sortKey : null;
        if (sortKey == null && parsedInfo2 != null) {
            sortKey = parsedInfo2.sortKey;
        }
        if (sortKey == null && parsedInfo3 != null) {
            sortKey = parsedInfo3.sortKey;
        }
        int sortKeyValue = sortKey != null ? sortKey : 0;
        // Only a positive sort key is written, scaled by 1000, so 3 becomes 3000. Zero or a
        // negative value leaves the item's existing sortKey alone.
        if (sortKeyValue > 0) {
            vodItem.sortKey = sortKeyValue * 1000L;
        }

        String trailer = parsedInfo != null ? parsedInfo.trailer : null;
        if (trailer == null && parsedInfo2 != null) {
            trailer = parsedInfo2.trailer;
        }
        if (trailer == null && parsedInfo3 != null) {
            trailer = parsedInfo3.trailer;
        }
        // Trailer and bdi are written as attributes only when some source has them; otherwise
        // nothing is written for them.
        if (trailer != null) {
            vodItem.putAttribute("trl", trailer);
        }

        String bdi = parsedInfo != null ? parsedInfo.bdi : null;
        if (bdi == null && parsedInfo2 != null) {
            bdi = parsedInfo2.bdi;
        }
        if (bdi == null && parsedInfo3 != null) {
            bdi = parsedInfo3.bdi;
        }
        if (bdi != null) {
            vodItem.putAttribute("bdi", bdi);
        }
    }

    // Equal lists share one instance.
    public final List<String> internList(List<String> list) {
        // Returns null for a null or empty list, so items never receive an empty list from here.
        if (list == null || list.isEmpty()) {
            return null;
        }
        // The key joins the entries with ";" and no length limit, so ["a","b"] gives "a;b".
        String key = CollectionsKt.joinToString(list, ";", "", "", -1, "...", null);
        List<String> list2 = this.groupCache.get(key);
        if (list2 != null) {
            return list2;
        }
        // The first list stored becomes the shared instance. Many items may hold it, so changing
        // it changes every item that received it.
        this.groupCache.put(key, list);
        return list;
    }

    public final ArrayList<VodItem> loadGroups(UrlBuilder url, Reader reader) {
        try {
            SwitchedAction switchedAction = new SwitchedAction(12, this);
            // A reader takes precedence over the URL. With neither, nothing is parsed and the
            // groups are checked as they are.
            if (reader != null) {
                switchedAction.invoke(reader);
            } else if (url != null) {
                // Streamed content reaches the same parse action through a CachePackWriter
                // wrapper.
                WebFetcher.streamContent(url.uri.toString(), null, false, null, null, null, new CachePackWriter(switchedAction, 3), 62);
            }
        } catch (Exception e) {
            // I/O failures are ignored, anything else is reported
            if (!(e instanceof IOException)) {
                AppGlobals.logError(e, null);
            }
        }
        // Results keep the order video, series, other.
        Iterable iterable = CollectionsKt.listOf(new VodItem[]{this.videoGroup, this.seriesGroup, this.vodGroup});
        // Only groups that received items are returned
        ArrayList<VodItem> list = new ArrayList<>();
        for (Object item : iterable) {
            if (!((VodItem) item).children.isEmpty()) {
                list.add((VodItem) item);
            }
        }
        return list;
    }

    /** Switch indexes by token kind for the source config reader: 1 for an object, 2 for a string. */
    public static final class TokenSwitch {
        /**
         * Other token kinds stay at 0, which selects the switch's default branch.
         */
        public static final int[] $SwitchMap$android$util$JsonToken;

        static {
            int[] map = new int[android.util.JsonToken.values().length];
            map[android.util.JsonToken.BEGIN_OBJECT.ordinal()] = 1;
            map[android.util.JsonToken.STRING.ordinal()] = 2;
            $SwitchMap$android$util$JsonToken = map;
        }

        private TokenSwitch() {
        }
    }
}
