/*
 * Turns an XML channel playlist fetched from a URL into VodItem entries and fills each entry's
 * EpgRecord from its description text. loadChannels runs an XML pull loop in which each channel
 * element builds one item. Child tags set that item's title, year, logo, flags and URLs, and the
 * element's closing tag decides whether the item is returned. Query parameters captured by
 * parseQueryParams are appended to every stream and playlist URL found, so that call has to come
 * first. One instance remembers the URLs it has fetched and gathers season items across calls,
 * while ChannelMetaParser turns description lines into metadata fields.
 */
package app.playlist3;

import app.epg.MediaTree;

import android.net.Uri;

import app.channel.actions.SignatureCheck;

import app.epg.ArchiveDefaults;

import app.cast.Analytics;

import app.epg.model.ItemKind;

import app.http.WebFetcher;

import app.channel.actions.LocaleHelper;

import app.channel.actions.SystemUtils;

import app.nullvalue.Collections2;

import app.upnp.StringUtils;

import app.core.AppGlobals;

import app.genres.GenreMapper;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;






import epg2.EpgRecord;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class PlaylistParser3 {
    /**
     * Season items found by loadChannels, taken from any call on this instance; nothing in this
     * class clears the list, so it grows with every season-titled channel parsed.
     */
    public final ArrayList<VodItem> channels;
    /**
     * Scratch list reused by loadChannels when splitting a season title; it is shared state, so
     * one instance must not parse from two threads at once.
     */
    public final ArrayList<String> parts;
    /**
     * Parameters captured by parseQueryParams and appended by appendQueryParams; it is replaced on
     * each parseQueryParams call.
     */
    public final HashMap<String, String> queryParams;
    /**
     * URLs already handed to loadChannels; a URL is added before it is fetched, so a fetch that
     * failed is not retried on this instance.
     */
    public final HashSet<String> visitedUrls;
    /** Whether season and episode titles in Russian are recognised. */
    public final boolean enabled;

    /**
     * The locale check runs once here, so a parser built earlier keeps its setting even if the
     * locale changes later.
     */
    public PlaylistParser3() {
        this.channels = new ArrayList();
        this.parts = new ArrayList();
        this.queryParams = new HashMap();
        this.visitedUrls = new HashSet();
        this.enabled = LocaleHelper.isRussianLocale();
    }

    public final String appendQueryParams(String url) {
        if (url == null) {
            return url;
        }

        if (this.queryParams.isEmpty()) {
            return url;
        }

        Uri parsedUri = Uri.parse(url);
        Uri.Builder builder = parsedUri.buildUpon();

        for (Map.Entry<String, String> entry : this.queryParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        url = builder.toString();
        return url;
    }

    /**
     * Keeps the listed query parameters of the given URL that have a value.
     */
    public final void parseQueryParams(String url) {
        // Clearing happens before the loop, so parameters from an earlier URL never survive a
        // later call, even when the new URL carries none of the keys.
        Uri parsedUri = Uri.parse(url);
        this.queryParams.clear();

        // The key names come from the lazily built SettingsHolder.settings list; only those keys
        // are read from the URL, and any other query parameters are ignored.
        for (String key : (List<String>) SettingsHolder.settings.getValue()) {
            String value = parsedUri.getQueryParameter(key);
            // A value that trimToNull turns into null is skipped, so the key is simply absent from
            // queryParams rather than stored empty.
            value = StringUtils.trimToNull(value);
            boolean hasValue = value != null;

            if (hasValue) {
                this.queryParams.put(key, value);
            }
        }
    }

    /**
     * Reads an XML playlist and returns its items.
     */
    public final ArrayList<VodItem> loadChannels(String url, VodItem parent, MediaTree.LoadProgress progress) {
        try {
            ArrayList<VodItem> result = new ArrayList<VodItem>();
            // Returning an empty list for a URL seen before keeps nested playlists that point back
            // at each other from being fetched again.
            boolean visited = this.visitedUrls.contains(url);

            if (visited) {
                return result;
            } else if (StringsKt.contains(StringsKt.substringAfterLast(url, '/', url), "", false)) {
                return result;
            } else {
                this.visitedUrls.add(url);
                String message;
                BufferedReader reader;

                try {
                    reader = WebFetcher.openReader(url, null, null, 14);
                } catch (Exception ex) {
                    // A failed open is recorded as a text message on the progress object, reported
                    // to Analytics, and results in an empty list rather than an exception.
                    message = "error (" + ex.getMessage() + ")";
                    progress.messages.add(message);
                    Analytics.reportError(ex);
                    return result;
                }

                BufferedReader ior = reader;

                if (ior == null) {
                    return result;
                } else {
                    // Only content with a '<' in its first 256 chars is parsed as XML
                    char[] buf = new char[256];
                    // mark and reset let the first characters be inspected and then handed to the
                    // XML parser unread; without reset the parser would start 256 characters in. A
                    // single read may fill fewer than 256 slots, and the untouched slots stay
                    // '\0', so the full-length scan below stays in bounds.
                    ior.mark(256);
                    ior.read(buf);
                    ior.reset();

                    boolean correct = false;

                    for (int i=0; i<256; i++) {
                        if (buf[i] == '<') {
                            correct = true;
                            break;
                        }
                    }

                    if (!correct) {
                        Lazy appLazy = AppGlobals.mainHandler;
                        return result;
                    }

                    // channel holds the item of the channel element currently open and is null
                    // between elements; m3u holds that element's playlist URL.
                    XmlPullParser parser = SignatureCheck.createParser(ior);
                    VodItem channel = null;
                    String m3u = null;

                    // Each handler that needs a tag's text calls parser.next() itself to reach the
                    // TEXT event, and the next() at the bottom of the loop then steps past it.
                    while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        String name;
                        switch (parser.getEventType()) {
                            case XmlPullParser.START_TAG:
                                name = parser.getName();

                                if (name != null) {
                                    switch (name) {
                                        case "channel":
                                            // A new item starts for each channel element, and m3u
                                            // is reset so a playlist URL from the previous element
                                            // cannot attach to this one.
                                            channel = new VodItem(parent, ItemKind.CHANNEL);
                                            m3u = null;
                                            break;

                                        case "description":
                                            if (channel == null) {
                                                break;
                                            }

                                            if (parser.next() == XmlPullParser.TEXT) {
                                                String meta = parser.getText();
                                                EpgRecord epg = channel.info;
                                                // The description text goes to ChannelMetaParser,
                                                // which first copies fields from the parent item and
                                                // then parses the text into this item's info.
                                                ChannelMetaParser.applyMetadata(epg, meta, parent, this.enabled);
                                            }

                                            break;

                                        case "stream_url":
                                            // parser.next() runs before the null check, so the
                                            // text is consumed even when the tag appears outside a
                                            // channel element.
                                            if (parser.next() == XmlPullParser.TEXT && channel != null) {
                                                // type and kind are kept equal wherever the item
                                                // type changes. The URL gets the stored query
                                                // parameters, and url mirrors streamUrl.
                                                channel.type = ItemKind.STREAM;
                                                channel.kind = channel.type;
                                                String url2 = parser.getText();
                                                channel.streamUrl = appendQueryParams(url2);
                                                channel.url = channel.streamUrl;
                                            }

                                            break;

                                        case "playlist_url":
                                            if (parser.next() == XmlPullParser.TEXT && channel != null) {
                                                m3u = parser.getText();
                                                // The playlist URL is only held in m3u here; it is
                                                // attached to the item when the channel element
                                                // closes.
                                                m3u = appendQueryParams(m3u);
                                            }

                                            break;

                                        case "added":
                                            if (channel == null) {
                                                break;
                                            }

                                            if (parser.next() == XmlPullParser.TEXT) {
                                                String days = parser.getText();
                                                // The text is parsed with 0 passed as the fallback
                                                // argument to parseIntOr.
                                                channel.info.added = StringUtils.parseIntOr(0, days);
                                            }

                                            break;

                                        case "adult":
                                            if (channel == null) {
                                                break;
                                            }

                                            // The item counts as adult only when the text is
                                            // exactly "1"; any other text, or no text, clears the
                                            // flag.
                                            boolean isAdult = parser.next() == XmlPullParser.TEXT && Intrinsics.areEqual(parser.getText(), "1");
                                            channel.isAdult = isAdult;
                                            break;

                                        case "title":
                                            // The title is cleaned of HTML first, and a trailing
                                            // "()" is dropped, so "Movie ()" becomes "Movie".
                                            if (parser.next() != XmlPullParser.TEXT || channel == null) {
                                                break;
                                            }

                                            String title = parser.getText();
                                            title = SystemUtils.stripHtml(title);

                                            if (StringsKt.endsWith(title, "()", false)) {
                                                title = StringsKt.trim(StringsKt.dropLast(title, 2)).toString();
                                            }

                                            boolean endsWithYear = StringsKt.endsWith(title, ')', false);

                                            // A trailing "(yyyy)" is taken as the year and cut from the title
                                            if (title.length() > 6 && endsWithYear && title.charAt(title.length() - 6) == '(') {
                                                // For "Movie (2015)" the length is 12, position 6
                                                // holds '(', and substring(7, 11) gives "2015". When
                                                // accepted, dropping 6 characters and trimming
                                                // leaves "Movie".
                                                String year = title.substring(title.length() - 5, title.length() - 1);
                                                boolean isNum = Collections2.isNumeric(year);

                                                // The year is accepted only if it is numeric, starts
                                                // with "19" or '2', and lies between 1900 and the
                                                // current year. Otherwise the bracket stays in the
                                                // title and info.year is not set.
                                                if (isNum && (StringsKt.startsWith(year, "19", false) || StringsKt.startsWith(year, '2', false))) {
                                                    int y = Collections2.parseInt(0, year);
                                                    int maxYear = ((Number) ArchiveDefaults.currentYear.getValue()).intValue();

                                                    if (1900 <= y && y <= maxYear) {
                                                        channel.info.year = y;
                                                        title = StringsKt.trim(StringsKt.dropLast(title, 6)).toString();
                                                    }
                                                }
                                            }

                                            // Episodes take the series title: from the grandparent below a season, else from the parent
                                            if (this.enabled && StringsKt.startsWith(title, "\u0421\u0435\u0440\u0438\u044f \u2116", false)) {
                                                VodItem p = channel.parent;
                                                String parentTitle;

                                                // When no parent title is found, the episode keeps
                                                // its own cleaned title.
                                                if (p != null && (parentTitle = p.info.title) != null
                                                        && StringsKt.startsWith(parentTitle, "\u0421\u0435\u0437\u043e\u043d \u2116", false)) {
                                                    VodItem p2 = channel.parent;

                                                    if (p2 != null && p2.parent != null) {
                                                        String t2 = p2.parent.info.title;

                                                        if (t2 != null) {
                                                            title = t2;
                                                        }
                                                    }
                                                }
                                                else {
                                                    VodItem p1 = channel.parent;

                                                    if (p1 != null) {
                                                        String t2 = p1.info.title;

                                                        if (t2 != null) {
                                                            title = t2;
                                                        }
                                                    }
                                                }
                                            }

                                            channel.setTitle(title);
                                            break;

                                        case "logo_30x30":
                                            // The text event is consumed before the channel check,
                                            // as with stream_url.
                                            if (parser.next() != XmlPullParser.TEXT) {
                                                break;
                                            }

                                            if (channel == null) {
                                                break;
                                            }

                                            String logo = parser.getText();
                                            channel.info.logo = logo;
                                            break;

                                        case "search_on":
                                            if (channel == null) {
                                                break;
                                            }

                                            // The tag's presence alone marks the item as a search
                                            // entry; its content is not read, and a later playlist
                                            // URL does not override this type.
                                            channel.type = ItemKind.SEARCH;
                                            channel.kind = channel.type;
                                            break;
                                    }
                                }

                                break;

                            case XmlPullParser.END_TAG:
                                name = parser.getName();

                                if (name != null) {
                                    switch (name) {
                                        case "channel":
                                            if (channel == null) {
                                                break;
                                            }

                                            // Checking the title here, at the closing tag, means
                                            // the title set from the title tag is already in info.
                                            EpgRecord info = channel.info;
                                            String title = info.title;

                                            if (this.enabled && StringsKt.startsWith(title, "\u0421\u0435\u0437\u043e\u043d \u2116", false)) {
                                                // The season number is taken from the second element
                                                // that splitWords puts into parts, with its first
                                                // character dropped, and parsed with 0 as the
                                                // fallback argument. The item also goes into the
                                                // shared channels list.
                                                Collections2.splitWords(title, this.parts);
                                                String strSeason = StringsKt.drop(this.parts.get(1), 1);
                                                int season = Collections2.parseInt(0, strSeason);
                                                info.seasonNumber = season;
                                                info.syncAliases();
                                                this.channels.add(channel);
                                            }

                                            // An element is returned only if it has a playlist URL
                                            // or a stream URL. A playlist URL makes the item a
                                            // PLAYLIST unless it is a SEARCH item, even if a
                                            // stream URL was also set. An element with neither URL
                                            // is dropped, including a bare search_on element.
                                            if (m3u != null) {
                                                if (channel.type != ItemKind.SEARCH) {
                                                    channel.type = ItemKind.PLAYLIST;
                                                    channel.kind = channel.type;
                                                }

                                                String m3u2 = m3u;

                                                channel.playlistUrl = m3u2;
                                                result.add(channel);
                                            }
                                            else if (channel.streamUrl != null) {
                                                result.add(channel);
                                            }

                                            // Clearing channel makes tags that appear after the
                                            // closing tag ignored until the next channel element
                                            // opens.
                                            channel = null;
                                            break;
                                    }
                                }
                                break;
                        }

                        parser.next();
                    }

                    return result;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including I/O and XML parser exceptions, is passed on unchanged
            // instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows checked I/O and parser exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)"; the
        // method never returns.
        throw (T) thrown;
    }

    /**
     * Holds only static methods and keeps no state, so it is used directly without an instance.
     */
    public static final class ChannelMetaParser {
        /** applyMetadata under the name the group reader calls. */
        public static void parse(EpgRecord info, String description, VodItem parent, boolean enabled) {
            applyMetadata(info, description, parent, enabled);
        }

        /**
         * Parent metadata is copied first, and the description lines then override or add to it.
         * description is only read when enabled is true, so it must be non-null in that case. When
         * that parsing runs, the rebuilt text replaces the description copied from the parent.
         */
        public static void applyMetadata(EpgRecord info, String description, VodItem parent, boolean enabled) {
            EpgRecord parentInfo = parent != null ? parent.info : null;

            if (parentInfo != null) {
                int parentYear = parent.info.year;

                // A parent year of 0 is treated as unset and leaves this item's year alone.
                // Duration is copied whatever its value.
                if (parentYear != 0) {
                    info.year = parentYear;
                }

                info.duration = parent.info.duration;
                List<String> parentGenres = parent.info.getGenres();
                ArrayList v;
                if (parentGenres != null) {
                    // toMutableList builds a new list, so later additions to this item's genres,
                    // tags, writers or actors do not change the parent's lists. A null parent list
                    // becomes an empty list.
                    v = (ArrayList) CollectionsKt.toMutableList(parentGenres);
                } else {
                    v = new ArrayList();
                }

                info.genres = v;
                List<String> parentTags = parent.info.getTags();
                if (parentTags != null) {
                    v = (ArrayList) CollectionsKt.toMutableList(parentTags);
                } else {
                    v = new ArrayList();
                }

                info.tags = v;
                List<String> parentWriters = parent.info.getWriters();
                if (parentWriters != null) {
                    v = (ArrayList) CollectionsKt.toMutableList(parentWriters);
                } else {
                    v = new ArrayList();
                }

                info.writers = v;
                List<String> parentActors = parent.info.getActors();
                if (parentActors != null) {
                    v = (ArrayList) CollectionsKt.toMutableList(parentActors);
                } else {
                    v = new ArrayList();
                }

                info.actors = v;
                String parentDesc = parent.info.getDescription();

                info.description = parentDesc;
            }

            if (enabled && description.length() > 0) {
                ArrayList<String> parts = new ArrayList();
                String htmlStripped = SystemUtils.stripHtml(description);
                Iterable lines = StringsKt.split(htmlStripped, new char[0], false, 0);

                Iterable iter = lines;
                String text;
                ArrayList<String> nonEmpty = new ArrayList();
                Iterator iterator = iter.iterator();

                while (iterator.hasNext()) {
                    text = (String)iterator.next();
                    // Lines that trimToNull reduces to null are dropped, so blank lines neither
                    // become the first line nor reach the output.
                    text = StringUtils.trimToNull(text);

                    if (text != null) {
                        nonEmpty.add(text);
                    }
                }

                StringBuilder sb = new StringBuilder();
                int size = nonEmpty.size();

                for (int idx = 0; idx < size; idx++) {
                    String line = nonEmpty.get(idx);

                    // The first line may carry the season and episode numbers
                    if (idx == 0) {
                        // Each word of the first line is checked against two markers. The word
                        // after one marker is parsed as the episode number, and the word after the
                        // other as the season number only if it is numeric. The i < size - 1 check
                        // keeps get(i + 1) in range when a marker is the last word.
                        Collections2.splitWords(line, parts);

                        if (!parts.isEmpty()) {
                            int sz = parts.size();

                            for (int i=0; i<sz; i++) {
                                String part = parts.get(i);
                                int hash = part.hashCode();

                                if (hash != 1038870946) {
                                    if (hash == 1038879427 && part.equals("") && i < parts.size() - 1) {
                                        String nextPart = parts.get(i + 1);
                                        int nextI = Collections2.parseInt(0, nextPart);
                                        info.episodeNumber = nextI;
                                        info.syncAliases();
                                    }
                                } else if (part.equals("") && i < parts.size() - 1) {
                                    String nextPart = parts.get(i + 1);

                                    if (Collections2.isNumeric(nextPart)) {
                                        int season = Collections2.parseInt(0, nextPart);
                                        info.seasonNumber = season;
                                        info.syncAliases();
                                    }
                                }
                            }
                        }

                        // The first line is always kept in the description, whether or not it held
                        // season or episode numbers.
                        sb.append(line);
                        sb.append("\n");
                        continue;
                    }

                    boolean hasColon = StringsKt.contains(line, ':', false);

                    if (hasColon) {
                        // Only the first colon splits the line, so the value may contain more
                        // colons, for example a time "1:30:15".
                        String key = StringsKt.substringBefore(line, ':', line);
                        key = StringsKt.trim(key).toString();
                        String value = StringsKt.substringAfter(line, ':', line);
                        value = StringsKt.trim(value).toString();

                        // The key is lowercased with the default locale, and the switch hashes
                        // that lowercase form. Each case confirms the match with equals before
                        // acting, and a handled line skips the append below through continue.
                        String code = key.length() == 0 ? key : key.toLowerCase(Locale.getDefault());

                        List parts2;

                        // Known "key: value" lines fill fields; the rest stay in the description
                        switch (code.hashCode()) {
                            case 1067817:
                                if (code.equals("")) {
                                    int year = Collections2.parseInt(info.year, value);
                                    info.year = year;
                                    continue;
                                }

                                break;

                            case 1374197328:
                                if (code.equals("")) {
                                    if (StringsKt.contains(value, "", false)) {
                                        parts2 = StringsKt.split(value, new String[]{""}, false, 0);
                                        String str2 = (String)parts2.get(0);
                                        int stopMinutes = Collections2.parseInt(0, str2);
                                        // Minutes are scaled to milliseconds and then divided by
                                        // 1000, so duration ends up in seconds; for example 95
                                        // gives 5,700,000 ms and then 5700.
                                        long stopMs = stopMinutes * 60000L;
                                        info.duration = (int) (stopMs / 1000L);
                                    }

                                    continue;
                                }

                                break;

                            case 1025686978:
                                if (code.equals("")) {
                                    parts2 = StringsKt.split(value, new String[]{","}, false, 0);
                                    Iterator iterator2 = parts2.iterator();

                                    while (iterator2.hasNext()) {
                                        String part2b = (String)iterator2.next();
                                        part2b = StringUtils.trimToNull(part2b);

                                        if (part2b == null) {
                                            continue;
                                        }

                                        boolean isNum = Collections2.isNumeric(part2b);

                                        if (isNum) {
                                            // A four-digit number is used as the year only if none
                                            // is set yet. Other numbers are dropped, and
                                            // non-numeric pieces are appended to the tags,
                                            // creating the list when it is null.
                                            if (part2b.length() == 4 && info.year == 0) {
                                                info.year = Integer.parseInt(part2b);
                                            }

                                            continue;
                                        }

                                        if (info.getTags() == null) {
                                            info.tags = Collections.singletonList(part2b);
                                        }
                                        else {
                                            info.tags = CollectionsKt.plus(info.getTags(), part2b);
                                        }
                                    }

                                    continue;
                                }

                                break;

                            case 1025343866:
                                if (code.equals("")) {
                                    parts2 = StringsKt.split(value, new String[]{":"}, false, 0);

                                    try {
                                        // The parts are summed in milliseconds (the seconds part
                                        // times 1000 plus the two helper results) and divided by
                                        // 1000, so duration is stored in seconds. Only two or
                                        // three parts are handled, and a non-numeric part leaves
                                        // duration unchanged through the caught
                                        // NumberFormatException.
                                        if (parts2.size() == 3) {
                                            String str2 = (String)parts2.get(0);
                                            int hours = Integer.parseInt(str2);
                                            long hoursMs = StringUtils.hoursToMillis(hours);
                                            str2 = (String)parts2.get(1);
                                            int minutes = Integer.parseInt(str2);
                                            long minutesMs = StringUtils.minutesToMillis(minutes);
                                            long secMs = minutesMs + hoursMs;
                                            str2 = (String)parts2.get(2);
                                            int seconds = Integer.parseInt(str2);
                                            secMs = (long) seconds * 1000L + secMs;

                                            info.duration = (int) (secMs / 1000L);
                                        }
                                        else if (parts2.size() == 2) {
                                            String str2 = (String)parts2.get(0);
                                            int minutes = Integer.parseInt(str2);
                                            long minutesMs = StringUtils.minutesToMillis(minutes);
                                            str2 = (String)parts2.get(1);
                                            int seconds = Integer.parseInt(str2);
                                            long secMs = (long)seconds * 1000L + minutesMs;

                                            info.duration = (int) (secMs / 1000L);
                                        }
                                    } catch (NumberFormatException ignored) {
                                    }

                                    continue;
                                }

                                break;

                            case 3236002:
                                if (code.equals("")) {
                                    // Text after the first space is ignored, and a comma becomes a
                                    // dot, so "7,5 (1234)" yields 7.5. An unparsable value keeps
                                    // the earlier rating.
                                    String str2 = StringsKt.substringBefore(value, ' ', value);
                                    str2 = str2.replace(',', '.');
                                    double rating = info.rating;

                                    try {
                                        rating = Double.parseDouble(str2);
                                    } catch (NumberFormatException ignored) {
                                    }

                                    info.rating = rating;
                                    continue;
                                }

                                break;

                            case 33179613:
                                if (code.equals("")) {
                                    Lazy genreMapper = GenreMapper.mapper;
                                    info.genres = GenreMapper.map(StringsKt.split(value, new char[0], false, 0));
                                    continue;
                                }

                                break;

                            case -1146254508:
                                if (code.equals("")) {
                                    sb.append(value);
                                    sb.append('\n');
                                    continue;
                                }

                                break;

                            case -1238688915:
                                // Same as the other rating case, but without the comma
                                // replacement, so "7,5" fails to parse and the existing rating
                                // stays.
                                if (code.equals("\u0440\u0435\u0439\u0442\u0438\u043d\u0433 \u043a\u0438\u043d\u043e\u043f\u043e\u0438\u0441\u043a\u0430")) {
                                    String str2 = StringsKt.substringBefore(value, ' ', value);
                                    double rating = info.rating;

                                    if (str2 != null) {
                                        try {
                                            rating = Double.parseDouble(str2);
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }

                                    info.rating = rating;
                                    continue;
                                }

                                break;

                            case 1922601174:
                                if (code.equals("")) {
                                    continue;
                                }

                                break;

                            case 1535787977:
                                if (code.equals("")) {
                                    parts2 = parseList(value);
                                    info.writers = parts2;
                                    continue;
                                }

                                break;

                            case 1650566437:
                                if (code.equals("\u0432 \u0440\u043e\u043b\u044f\u0445")) {
                                    // Actors come from parseList, which replaces any actors copied
                                    // from the parent.
                                    parts2 = parseList(value);
                                    info.actors = parts2;
                                    continue;
                                }

                                break;

                            case -1778490861:
                                if (code.equals("")) {
                                    String str2 = StringsKt.substringBefore(value, ' ', value);
                                    double rating = info.rating;

                                    if (str2 != null) {
                                        try {
                                            rating = Double.parseDouble(str2);
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }

                                    info.rating = rating;
                                    continue;
                                }

                                break;

                            case -2142477532:
                                if (code.equals("")) {
                                    parts2 = StringsKt.split(value, new char[0], false, 0);
                                    info.tags = parts2;
                                    continue;
                                }

                                break;

                            case 1989204162:
                                if (code.equals("")) {
                                    parts2 = parseList(value);
                                    info.writers = parts2;
                                    continue;
                                }

                                break;

                            default:
                                break;
                        }

                        Lazy appLazy = AppGlobals.mainHandler;
                        // Keyed lines that no case handled stay in the description unchanged.
                        sb.append(line);
                        sb.append('\n');
                    }
                    else {
                        // Lines without a colon are kept verbatim in the description.
                        sb.append(line);
                        sb.append('\n');
                    }
                }

                String result = sb.toString();
                // The joined text ends with a newline after its last line.
                info.description = result;
            }
        }

        /**
         * Splits on commas and trims each piece, keeping empty pieces, so "A, B,," gives ["A",
         * "B", "", ""]. The capacity of 5 is only an initial size.
         */
        public static ArrayList parseList(String value) {
            ArrayList result = new ArrayList(5);
            Iterable parts = StringsKt.split(value, new char[]{','}, false, 0);

            for (Object part : parts) {
                String part2 = (String)part;
                part2 = StringsKt.trim(part2).toString();
                result.add(part2);
            }

            return result;
        }
    }
}
