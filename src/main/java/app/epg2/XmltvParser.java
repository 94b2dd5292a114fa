/*
 * Reads an XMLTV document in one pass of a pull parser, sends each channel and programme element
 * to its own reader, and returns a status code. With no callbacks set, channel elements fill maps
 * from the document's channel ids to app channels, found by id key, by pattern and by display
 * name. Programme elements are then looked up in those maps, given their details, and grouped per
 * channel in a pending batch that goes to the batch listener whenever the programme channel id
 * changes. Icon caching and date-range checks run after the pass. A programme whose channel
 * element comes later in the document finds no match, because the maps are filled only while
 * channels are read. With callbacks set, channel and programme data go straight to them and no
 * matching is done.
 */
package app.epg2;

import app.epg.ConstantProvider;

import app.supplier.ValueSupplier;

import app.channel.actions.DateUtils;
import app.channel.actions.SignatureCheck;

import app.menu.AppFlags;
import app.menu.Settings2;

import app.upnp.StringUtils;

import app.icon.DispatchAction;

import app.epg.model.Channel;

import epg2.EpgRecord;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


import app.core.AppGlobals;
import app.core.CacheMap;

import app.texts.TextStore;



import app.parsing.ParseUtils;



import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Index maps, scratch lists and seen time ranges live on the instance and nothing resets them
 * between parse calls, so one instance stands for one document.
 */
public final class XmltvParser implements ToggleHandler {
    /**
     * Shared load state: this class reads its pending matches and start time, adds to its epgIds
     * and log, and fills its icon cache.
     */
    public final EpgLoadState state;
    public final EpgLoadState.ChannelIndex channelIndex;
    /**
     * Receives each channel's list of records when PendingBatch flushes.
     */
    public final EpgLoader.BatchListener programmeSink;
    public final EpgSource options;
    /**
     * When non-null, each channel element is passed to it as (id, display names or null, icon src
     * or null), and no index is built.
     */
    public final Function3<String, List<String>, String, Unit> channelCallback;
    /**
     * When non-null, each programme with start and stop goes to it as (channel attribute, start,
     * end, title). Matching, the time window, the length checks and record building are all
     * skipped.
     */
    public final Function4<String, Long, Long, String, Unit> programmeCallback;

    /**
     * Maps the document's channel id, exactly as written, to the set of app channels reached
     * through the id key or a pending pattern; built on first use.
     */
    public final Lazy byIdIndex;
    /**
     * Maps the document's channel id to the channels whose lowercased display name equals one of
     * that element's lowercased display-name texts.
     */
    public final Lazy byNameIndex;
    /**
     * Maps the document's channel id to its icon src; when a channel has several icons, the last
     * non-empty one wins because put overwrites.
     */
    public final Lazy iconUrls;

    /**
     * Scratch lists filled while one programme is read and cleared when the next matched programme
     * starts; fillDetails copies them so records never share these instances.
     */
    public final ArrayList<String> categories;
    public final ArrayList<String> actors;
    public final ArrayList<String> directors;
    public final ArrayList<String> countries;
    public final ArrayList<String> numberingTokens;

    /**
     * Per-language title, description and subtitle of the programme being read; cleared for each
     * programme.
     */
    public final TextStore localizedTexts;
    /**
     * Earliest and latest start time over every programme that has a start attribute, matched or
     * not; -1 means none seen yet.
     */
    public long dataStart;
    public long dataEnd;
    /**
     * Same as the data range, but only over programmes that matched a channel (every programme in
     * callback mode). Drives status 4 and the range log line.
     */
    public long matchedStart;
    public long matchedEnd;

    /**
     * Holds records for the current programme channel id until the id changes or parse ends.
     */
    public final PendingBatch pending;
    /**
     * Pairs of (document id key, app channel) taken from pending matches for this source's hash;
     * stays empty in callback mode.
     */
    public List<Pair<String, Channel>> patternChannels;
    /**
     * The id index is used when this is >= 0 and the name index when it is != 2. So 2 means id
     * only, and a negative value means name only. With 0, name matches are kept only for channels
     * that have no id match anywhere. Any other value uses both.
     */
    public final int matchMode;
    public final String sourceId;

    /**
     * When false, channel ids are lowercased before lookup in the id-key index and against pattern
     * keys.
     */
    public final boolean caseSensitive;

    public XmltvParser(EpgLoadState loadState, EpgLoadState.ChannelIndex index, EpgLoader.BatchListener sink,
              EpgSource source, Function3<? super String, ? super List<String>, ? super String, Unit> callback,
              Function4<? super String, ? super Long, ? super Long, ? super String, Unit> programmeCb) {
        this.state = loadState;
        this.channelIndex = index;
        this.programmeSink = sink;
        this.options = source;
        this.channelCallback = (Function3) callback;
        this.programmeCallback = (Function4) programmeCb;
        this.byIdIndex = LazyKt.lazy(new ValueSupplier(8));
        this.byNameIndex = LazyKt.lazy(new ConstantProvider(17));
        this.iconUrls = LazyKt.lazy(new ValueSupplier(9));
        this.categories = new ArrayList<>();
        this.actors = new ArrayList<>();
        this.directors = new ArrayList<>();
        this.countries = new ArrayList<>();
        this.numberingTokens = new ArrayList<>();
        this.localizedTexts = new TextStore();
        this.dataStart = -1L;
        this.dataEnd = -1L;
        this.matchedStart = -1L;
        this.matchedEnd = -1L;
        this.pending = new PendingBatch();

        // A disabled source forces id-only matching, whatever the setting says.
        this.matchMode = source.disabled ? 2 : (int) Settings2.EpgMatchById.getLong(true);
        this.sourceId = String.valueOf(source.id);
        this.patternChannels = EmptyList.INSTANCE;
        this.caseSensitive = AppFlags.caseSensitiveIds;
    }

    /**
     * Returns a fresh copy of the first list when it has items, since that list is a reused
     * scratch field. Otherwise it returns the second list if it has items, else null. Example:
     * ([], [a]) gives [a]; ([], []) gives null.
     */
    public static List firstNonEmpty(List list, List list1) {
        if (!list.isEmpty()) {
            return new ArrayList(list);
        }
        if (list1 != null && !list1.isEmpty()) {
            return list1;
        }
        return null;
    }

    /**
     * Fills episode title, season and episode, category, genres, people, countries and age rating
     * on a record. syncAliases is called after each field write, and later steps read the numbers
     * written by earlier tokens.
     */
    public final void fillDetails(EpgRecord record, String episodeTitle, String episodeNum, String iconUrl, String ratingValue) {
        record.episodeTitle = episodeTitle;
        record.syncAliases();

        // Parse episode/season numbers
        if (episodeNum != null && episodeNum.length() != 0) {
            // Lowercased so the marker comparisons and the 's'/'e' prefix checks only need
            // lowercase letters.
            String lower = episodeNum.length() != 0 ? episodeNum.toLowerCase(Locale.getDefault()) : episodeNum;
            ArrayList<String> numbering = this.numberingTokens;
            ParseUtils.tokenize(lower, numbering);

            // A bare "s", "e" or "ep" token marks the next token as a season or episode number
            boolean afterE = false;
            boolean afterS = false;

            // A marker token sets its flag and skips to the next token. The flags are reset at the
            // end of each other token, so a marker affects only the token right after it. Example:
            // tokens s, 2, e, 7 give season 2 and episode 7.
            for (String token : numbering) {
                switch (token.hashCode()) {
                    case 101: // "e"
                        if (token.equals("e")) {
                            afterE = true;
                            continue;
                        }
                        break;
                    case 115: // "s"
                        if (token.equals("s")) {
                            afterS = true;
                            continue;
                        }
                        break;
                    case 3243: // "ep"
                        if (token.equals("ep")) {
                            afterE = true;
                            continue;
                        }
                        break;
                    default:
                        break;
                }
                boolean isDigit = false;
                if (afterE) {
                    isDigit = true;
                    for (int i = 0; i < token.length(); i++) {
                        char c = token.charAt(i);
                        // ':' is the character after '9', so this rejects anything outside '0' to
                        // '9'. An empty token counts as all digits, and toIntOrNull then gives
                        // null, which stores 0.
                        if ('0' > c || c >= ':') {
                            isDigit = false;
                            break;
                        }
                    }
                    if (isDigit) {
                        Integer ep = StringsKt.toIntOrNull(token, 10);
                        record.episodeNumber = (ep != null) ? ep : 0;
                        record.syncAliases();
                    }
                }
                // The season is not set when the same token was already taken as an episode
                // number. For example, tokens s, e, 5 give only episode 5, because both flags are
                // set when 5 arrives.
                if (afterS && !isDigit) {
                    isDigit = true;
                    for (int i = 0; i < token.length(); i++) {
                        char c = token.charAt(i);
                        if ('0' > c || c >= ':') {
                            isDigit = false;
                            break;
                        }
                    }
                    if (isDigit) {
                        Integer s = StringsKt.toIntOrNull(token, 10);
                        record.seasonNumber = (s != null) ? s : 0;
                        record.syncAliases();
                    }
                }
                // Compact forms. Example s01e05: text after 's' is "01e05", and the part before
                // 'e' is "01", giving season 1. Text after 'e' is "05", cut at '/', giving episode
                // 5.
                if (!afterE && !afterS && token.length() > 1) {
                    if (StringsKt.startsWith(token, 's', false) && StringsKt.contains(token, 'e', false)) {
                        String seasonStr = StringsKt.substringAfter(token, 's', token);
                        seasonStr = StringsKt.substringBefore(seasonStr, 'e', seasonStr);
                        record.seasonNumber = ParseUtils.toIntOr(record.seasonNumber, seasonStr);
                        record.syncAliases();

                        String epStr = StringsKt.substringAfter(token, 'e', token);
                        epStr = StringsKt.substringBefore(epStr, '/', epStr);
                        record.episodeNumber = ParseUtils.toIntOr(record.episodeNumber, epStr);
                        record.syncAliases();
                    } else {
                        // Single forms: "s3" gives season 3, and "e12/24" gives episode 12 because
                        // the part from '/' on is dropped.
                        if (StringsKt.startsWith(token, 's', false)) {
                            String s = token.substring(1);
                            record.seasonNumber = ParseUtils.toIntOr(record.seasonNumber, s);
                            record.syncAliases();
                        } else if (StringsKt.startsWith(token, 'e', false)) {
                            String s = token.substring(1);
                            s = StringsKt.substringBefore(s, '/', s);
                            record.episodeNumber = ParseUtils.toIntOr(record.episodeNumber, s);
                            record.syncAliases();
                        }
                    }
                }
                // A dotted numbering is tried only while both numbers are still 0, including
                // values set by earlier tokens. Parts are zero-based, so 1 is added to each.
                // Example "1.4.0/1" has two dots, giving season 2 and episode 5.
                if (record.seasonNumber == 0 && record.episodeNumber == 0) {
                    int dots = 0;
                    for (int i = 0; i < token.length(); i++) {
                        if (token.charAt(i) == '.') dots++;
                    }
                    if (dots == 2) {
                        String s1 = StringsKt.substringBefore(token, '.', token);
                        int season = ParseUtils.toIntOr(-1, s1);
                        Integer seasonOpt = season == -1 ? null : season;
                        if (seasonOpt != null) {
                            record.seasonNumber = seasonOpt + 1;
                            record.syncAliases();
                        }
                        String s2 = StringsKt.substringAfter(token, '.', token);

                        String s3 = StringsKt.substringBefore(s2, '.', s2);
                        int episode = ParseUtils.toIntOr(-1, s3);
                        Integer epOpt = episode == -1 ? null : episode;
                        if (epOpt != null) {
                            record.episodeNumber = epOpt + 1;
                            record.syncAliases();
                        }
                    }
                }
                afterE = false;
                afterS = false;
            }
        }

        record.category = iconUrl;
        record.syncAliases();
        Lazy mapper = GenreMapper.mapper;
        // Genres are derived from this programme's category texts, collected in the scratch list.
        record.genres = GenreMapper.map(this.categories);

        // Uses this programme's scratch list when it is non-empty, otherwise whatever the record
        // already holds, otherwise null.
        record.actors = firstNonEmpty(this.actors, record.getActors());
        record.directors = firstNonEmpty(this.directors, record.getDirectors());
        record.countries = firstNonEmpty(this.countries, record.getCountries());

        // Example traces: "12" is all digits and reaches the parse at the end, giving 12. "16+"
        // stops at '+', and because the first character is a digit, the text before '+' gives 16.
        // "TV14" becomes "tv14", which the table maps to 14.
        if (ratingValue != null && ratingValue.length() != 0) {
            for (int i = 0; i < ratingValue.length(); i++) {
                char c = ratingValue.charAt(i);
                // Scans until the first non-digit, which is handled and returns. Only strings made
                // entirely of digits fall through to the plain integer parse below.
                if ('0' <= c && c < ':') {
                    // digit
                } else {
                    // Requires a leading digit, so "+16" skips this branch and goes to the code
                    // table, where it has no entry.
                    if (StringsKt.contains(ratingValue, "+", false)) {
                        char first = ratingValue.charAt(0);
                        if (('0' <= first && first < ':')) {
                            String beforePlus = StringsKt.substringBefore(ratingValue, '+', ratingValue);
                            Integer val = StringsKt.toIntOrNull(beforePlus, 10);
                            record.ageRating = (val != null) ? val : 0;
                            return;
                        }
                    }

                    if (ratingValue.length() != 0) {
                        ratingValue = ratingValue.toLowerCase(Locale.getDefault());
                    }

                    // Letter codes are mapped to ages. Codes not in the table leave ageRating as
                    // it was.
                    switch (ratingValue.hashCode()) {
                        case 109:
                            if (ratingValue.equals("m")) record.ageRating = 17;
                            break;
                        case 116:
                            if (ratingValue.equals("t")) record.ageRating = 13;
                            break;
                        case 3118:
                            if (ratingValue.equals("ao")) record.ageRating = 18;
                            break;
                        case 3230:
                            if (ratingValue.equals("ec")) record.ageRating = 3;
                            break;
                        case 3057511:
                            if (ratingValue.equals("e10+")) record.ageRating = 10;
                            break;
                        case 3570725:
                            if (ratingValue.equals("tv14")) record.ageRating = 14;
                            break;
                        case 3572630:
                            if (ratingValue.equals("tvma")) record.ageRating = 17;
                            break;
                    }
                    return;
                }
            }
            Integer val = StringsKt.toIntOrNull(ratingValue, 10);
            record.ageRating = (val != null) ? val : 0;
        }
    }

    /**
     * Returns 0 on success or in callback mode, 1 when any exception was caught and logged, 2 when
     * no programme had a start time, 3 when the load time lies outside the data range, and 4 when
     * data covers the load time but no programme matched.
     */
    public final int parse(BufferedReader reader) throws XmlPullParserException {
        XmlPullParser parser = SignatureCheck.createParser(reader);
        try {
            // Pattern pairs must be built before the loop, because parseChannel reads them for
            // every channel element.
            if (this.channelCallback == null) {
                CopyOnWriteArrayList<Triple<Channel, String, String>> pendingMatches =
                        this.state.pendingMatches;
                ArrayList<Triple<Channel, String, String>> matches = new ArrayList<>();
                for (Triple<Channel, String, String> triple : pendingMatches) {
                    if (Intrinsics.areEqual(triple.getSecond(), this.options.hash)) {
                        matches.add(triple);
                    }
                }

                ArrayList<Pair<String, Channel>> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matches, 10));
                for (Triple<Channel, String, String> t : matches) {
                    result.add(new Pair((String) t.getThird(), (Channel) t.getFirst()));
                }
                this.patternChannels = result;
            }

            // Event 1 is END_DOCUMENT and 2 is START_TAG. Both readers return with the parser on
            // their element's end tag, and the next() below moves past it.
            while (parser.getEventType() != 1) {
                if (parser.getEventType() == 2) {
                    String tag = parser.getName();
                    if (Intrinsics.areEqual(tag, "channel")) {
                        parseChannel(parser);
                    } else if (Intrinsics.areEqual(tag, "programme")) {
                        parseProgramme(parser);
                    }
                }
                parser.next();
            }

            // Post-processing and the range checks run only when neither callback is set. A parser
            // with just one callback returns 0 here.
            if (this.channelCallback == null && this.programmeCallback == null) {
                // Passing an id that differs from the stored one makes PendingBatch hand every
                // record still held to the sink.
                this.pending.addBatch("", MapsKt.emptyMap());

                // The icon resolver is built lazily and only computed when a status 2 or 4 log
                // line is written.
                DispatchAction findIcons = new DispatchAction(13, this);

                Lazy iconResolver = LazyKt.lazy(findIcons);

                // For each document channel with an icon, the URL is stored under each matched
                // channel's lowercased display name. An entry already present in the cache is left
                // as it is, so the first URL stored wins.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) iconUrls.getValue()).entrySet()) {
                    String channelId = (String) entry.getKey();
                    String iconUrl = (String) entry.getValue();

                    if (this.matchMode >= 0) {
                        HashSet channels = (HashSet) ((HashMap) byIdIndex.getValue()).get(channelId);
                        if (channels != null) {
                            for (Object ch : channels) {
                                Channel channel = (Channel) ch;
                                CacheMap iconCache = this.state.iconCache;
                                String key = channel.displayName;
                                if (key.length() != 0) {
                                    key = key.toLowerCase(Locale.getDefault());
                                }

                                Object existing = iconCache.get(key);
                                if (existing == null) {
                                    // The map write and the size update happen together under the
                                    // cache lock.
                                    iconCache.lock.lock();
                                    try {
                                        iconCache.map.put(key, iconUrl);
                                        iconCache.size = iconCache.map.size();
                                    } finally {
                                        iconCache.lock.unlock();
                                    }
                                    existing = iconUrl;
                                }
                                Intrinsics.areEqual(existing, iconUrl);
                            }
                        }
                    }

                    // Only name-matched channels not already reached through the id index get the
                    // icon here.
                    if (this.matchMode != 2) {
                        HashSet nameKeys = (HashSet) ((HashMap) byNameIndex.getValue()).get(channelId);
                        if (nameKeys != null) {
                            ArrayList<Channel> unmatched = new ArrayList<>();
                            for (Object ch : nameKeys) {
                                Channel channel = (Channel) ch;
                                Collection idMatches = (HashSet) ((HashMap) byIdIndex.getValue()).get(channelId);
                                if (idMatches == null) {
                                    idMatches = EmptyList.INSTANCE;
                                }
                                if (!idMatches.contains(channel)) {
                                    unmatched.add(channel);
                                }
                            }

                            for (Object ch : unmatched) {
                                Channel channel = (Channel) ch;
                                CacheMap iconCache = this.state.iconCache;
                                String key = channel.displayName;
                                if (key.length() != 0) {
                                    key = key.toLowerCase(Locale.getDefault());
                                }

                                Object existing = iconCache.get(key);
                                if (existing == null) {
                                    iconCache.lock.lock();
                                    try {
                                        iconCache.map.put(key, iconUrl);
                                        iconCache.size = iconCache.map.size();
                                    } finally {
                                        iconCache.lock.unlock();
                                    }
                                    existing = iconUrl;
                                }
                                Intrinsics.areEqual(existing, iconUrl);
                            }
                        }
                    }
                }

                Lazy cache = AppGlobals.mainHandler;
                long start = this.dataStart;
                // A dataStart still at -1 means no programme had a usable start attribute.
                if (start < 0L) {
                    this.state.log.add(sourceId + ": no data in source. " + iconResolver.getValue());
                    return 2;
                }

                long dataEnd = this.dataEnd;
                long now = this.state.startTime;
                // The load time falls within the whole document's range; the next step asks
                // whether it also falls within the matched programmes' range.
                if (start <= now && now <= dataEnd) {
                    if (matchedStart < 0L) {
                        this.state.log.add(sourceId + ": no matched data in source. " + iconResolver.getValue());
                        return 4;
                    }

                    long matchedEnd = this.matchedEnd;
                    if (matchedStart <= now && now <= matchedEnd) {
                        return 0;
                    }

                    // The matched data does not cover the load time. Its range is logged, but the
                    // result is still 0.
                    this.state.log.add(sourceId + ": matched data range: "
                            + DateUtils.formatYearMonthDay(matchedStart) + "-"
                            + DateUtils.formatYearMonthDay(this.matchedEnd) + "  ");
                    return 0;
                }

                // The document's data does not cover the load time at all; its range is logged and
                // 3 returned.
                this.state.log.add(sourceId + ": data range: "
                        + DateUtils.formatYearMonthDay(start) + "-"
                        + DateUtils.formatYearMonthDay(dataEnd) + "  ");
                return 3;
            }

            return 0;
        } catch (Exception e) {
            this.state.log.add(sourceId + ": ERR:" + e.getClass().getSimpleName() + ":" + e.getMessage());
            return 1;
        }
    }

    /**
     * Called with the parser on a channel start tag. It reads children until the matching end tag,
     * and either fills the indices or collects data for the callback.
     */
    public final void parseChannel(XmlPullParser parser) throws IOException, XmlPullParserException {
        String id = parser.getAttributeValue(null, "id");
        // A missing or blank id makes the whole element ignored. The outer loop then walks its
        // children, which match neither tag name.
        if (StringsKt.isBlank(id)) {
            id = null;
        }

        if (id == null) {
            return;
        }

        EpgLoadState.ChannelIndex index = this.channelIndex;
        Function3<String, List<String>, String, Unit> callback = this.channelCallback;

        if (callback == null) {
            // Store channel in ID index for program lookups later
            String key = this.caseSensitive ? id :
                    (id.length() != 0 ? id.toLowerCase(Locale.getDefault()) : id);

            Lazy idIndex = this.byIdIndex;

            // Id-key matching is skipped for name-only modes. Each channel found is recorded in
            // epgIds, which mode 0 uses later to suppress name matches.
            if (this.matchMode >= 0) {
                List epgMatches = (List) index.byEpgKey.get(key);
                if (epgMatches != null) {
                    for (Object ch : epgMatches) {
                        Channel channel = (Channel) ch;
                        Map idMap = (HashMap) idIndex.getValue();
                        Object set = idMap.get(id);
                        if (set == null) {
                            set = new HashSet();
                            idMap.put(id, set);
                        }
                        ((HashSet) set).add(channel);

                        this.state.epgIds.add(channel.searchKey);
                    }
                }
            }

            // A pending pattern whose key equals this channel's key adds its channel to the id
            // index, even when id-key matching is off.
            for (Pair pattern : this.patternChannels) {
                if (Intrinsics.areEqual(pattern.getFirst(), key)) {
                    Map idMap = (HashMap) idIndex.getValue();
                    Object set = idMap.get(id);
                    if (set == null) {
                        set = new HashSet();
                        idMap.put(id, set);
                    }
                    Channel channel = (Channel) pattern.getSecond();
                    ((HashSet) set).add(channel);

                    this.state.epgIds.add(channel.searchKey);
                }
            }
        }

        List<String> displayNames = null;
        String iconUrl = null;

        while (parser.getEventType() != 1) {
            switch (parser.getEventType()) {
                case 2: // START_TAG
                    String tag = parser.getName();
                    if (Intrinsics.areEqual(tag, "display-name")) {
                        // Event 4 is TEXT. A display-name with no text directly after it is
                        // skipped.
                        if (parser.next() == 4) { // TEXT
                            String text = StringsKt.trim(parser.getText()).toString();
                            if (this.channelCallback != null) {
                                if (displayNames == null) {
                                    displayNames = new ArrayList<>();
                                }
                                displayNames.add(text);
                            } else {
                                // Display names are compared lowercased against the name index,
                                // and the hits are collected under the raw channel id.
                                String nameKey = text.length() != 0 ?
                                        text.toLowerCase(Locale.getDefault()) : text;
                                List nameMatches = (List) index.byName.get(nameKey);
                                if (nameMatches != null) {
                                    for (Object ch : nameMatches) {
                                        Channel channel = (Channel) ch;
                                        Map nameMap = (HashMap) this.byNameIndex.getValue();
                                        Object channelSet = nameMap.get(id);
                                        if (channelSet == null) {
                                            channelSet = new HashSet();
                                            nameMap.put(id, channelSet);
                                        }
                                        ((HashSet) channelSet).add(channel);
                                    }
                                }
                            }
                        }
                    } else if (Intrinsics.areEqual(tag, "icon")) {
                        String rawSrc = parser.getAttributeValue(null, "src");
                        // Everything from the first '|' on is dropped before trimming. An empty
                        // result stores no icon.
                        String src = rawSrc == null ? null : StringsKt.substringBefore(rawSrc, '|', rawSrc);
                        String trimmed = StringUtils.trimToNull(src);
                        if (trimmed != null) {
                            if (this.channelCallback != null) {
                                iconUrl = trimmed;
                            } else {
                                ((HashMap) this.iconUrls.getValue()).put(id, trimmed);
                            }
                        }
                    }
                    break;

                case 3: // END_TAG
                    // Only this channel's own end tag stops the loop. The callback then gets null
                    // for display names or icon if none were found.
                    if (Intrinsics.areEqual(parser.getName(), "channel")) {
                        if (this.channelCallback != null) {
                            this.channelCallback.invoke(id, displayNames, iconUrl);
                        }
                        return;
                    }
                    break;
            }
            parser.next();
        }
    }

    /**
     * Called on a programme start tag. It records time ranges, resolves which channels the
     * programme belongs to, reads its children, and then either calls the programme callback or
     * adds records to the pending batch.
     */
    public final void parseProgramme(XmlPullParser parser) throws IOException, XmlPullParserException {
        String channelId = parser.getAttributeValue(null, "channel");

        // Parse start time
        String startStr = StringUtils.trimToNull(parser.getAttributeValue(null, "start"));
        // Without a start time the programme is ignored and does not count towards any range.
        if (startStr == null) return;

        long startTime = DateUtils.parseTimestamp(startStr);

        // Updated before matching, so programmes for unknown channels still widen the data range
        // used for status 2 and 3.
        if (this.dataStart < 0 || this.dataStart > startTime) {
            this.dataStart = startTime;
        }
        if (this.dataEnd < 0 || this.dataEnd < startTime) {
            this.dataEnd = startTime;
        }

        ArrayList<Channel> channels = new ArrayList<>();
        EpgLoadState state = this.state;

        if (this.programmeCallback != null) {
            // Callback mode — skip channel matching
        } else {
            int mode = this.matchMode;
            if (mode >= 0) {
                // Id matches come first; name matches are only added when not already present.
                Iterable idMatches = (HashSet) ((HashMap) this.byIdIndex.getValue()).get(channelId);
                if (idMatches == null) idMatches = EmptyList.INSTANCE;
                CollectionsKt.addAll(channels, idMatches);
            }

            if (mode != 2) {
                HashSet nameMatches = (HashSet) ((HashMap) this.byNameIndex.getValue()).get(channelId);
                if (nameMatches != null) {
                    ArrayList filtered;
                    // Mode 0 also drops name matches for channels that any document id matched, as
                    // recorded in epgIds.
                    if (mode == 0) {
                        filtered = new ArrayList();
                        for (Object ch : nameMatches) {
                            Channel c = (Channel) ch;
                            if (!channels.contains(c) && !state.epgIds.contains(c.searchKey)) {
                                filtered.add(c);
                            }
                        }
                    } else {
                        filtered = new ArrayList();
                        for (Object ch : nameMatches) {
                            Channel c = (Channel) ch;
                            if (!channels.contains(c)) {
                                filtered.add(c);
                            }
                        }
                    }
                    CollectionsKt.addAll(channels, filtered);
                }
            }

            // A programme matching no channel is dropped here, after it has counted towards the
            // data range.
            if (channels.isEmpty()) return;
        }

        // The matched range includes programmes that are dropped next for a missing stop time or
        // for falling outside the window.
        if (this.matchedStart < 0 || this.matchedStart > startTime) {
            this.matchedStart = startTime;
        }
        if (this.matchedEnd < 0 || this.matchedEnd < startTime) {
            this.matchedEnd = startTime;
        }

        String stopStr = StringUtils.trimToNull(parser.getAttributeValue(null, "stop"));
        if (stopStr == null) return;

        long endTime = DateUtils.parseTimestamp(stopStr);

        if (this.programmeCallback == null) {
            // Skip programmes more than 90 days away from the load time, reversed ones and those of 59 s or less
            long now = state.startTime;
            long rangeStart = now - 7776000000L;
            long rangeEnd = now + 7776000000L;

            if (startTime > rangeEnd || rangeStart > startTime) return;
            if (endTime > rangeEnd || rangeStart > endTime) return;

            if (endTime < startTime) return;
            if (endTime - startTime <= 59000) return;
        }

        // Per-programme scratch state is reset only once the programme is known to be kept.
        this.categories.clear();
        this.directors.clear();
        this.actors.clear();
        this.countries.clear();
        this.localizedTexts.entries.clear();
        this.localizedTexts.cachedValues.clear();

        int year = 0;
        String episodeNum = null;
        String iconUrl = null;
        String ratingValue = null;

        boolean isCallback = this.programmeCallback != null;
        boolean inRating = false;

        while (parser.getEventType() != 1) {
            switch (parser.getEventType()) {
                case 2: { // START_TAG
                    String tag = parser.getName();
                    if (tag != null) {
                        switch (tag.hashCode()) {
                            // Each case checks the exact tag with equals after the hash matches,
                            // so a hash collision falls through harmlessly.
                            case -1473756021:
                                if (!tag.equals("sub-title")) break;
                                if (isCallback) {
                                    parser.next();
                                } else {
                                    String lang = TextStore.readLang(parser);
                                    if (parser.next() == 4) { // TEXT
                                        String text = StringUtils.trimToNull(parser.getText());
                                        if (text != null) {
                                            TextStore.Entry entry = (TextStore.Entry) this.localizedTexts.entries.get(lang);
                                            if (entry == null) {
                                                entry = new TextStore.Entry(0);
                                                this.localizedTexts.entries.put(lang, entry);
                                            }
                                            entry.subTitle = text;
                                        }
                                    }
                                }
                                break;
                            case -1196267340:
                                if (!tag.equals("episode-num")) break;
                                // The first episode-num is kept, trimmed. A later one replaces it
                                // only when its system attribute is "onscreen", and then it is
                                // taken untrimmed.
                                String system = parser.getAttributeCount() > 0 ?
                                        parser.getAttributeValue(null, "system") : null;
                                if (parser.next() == 4 && !isCallback) { // TEXT
                                    if (episodeNum == null) {
                                        episodeNum = StringUtils.trimToNull(parser.getText());
                                    } else if (Intrinsics.areEqual(system, "onscreen")) {
                                        episodeNum = parser.getText();
                                    }
                                }
                                break;
                            case -938102371:
                                if (!tag.equals("rating")) break;
                                // Value elements count as a rating only between a rating start tag
                                // and its end tag. The last such value wins.
                                if (!isCallback) inRating = true;
                                break;
                            case 3076014:
                                if (!tag.equals("date")) break;
                                if (parser.next() == 4 && !isCallback) { // TEXT
                                    String text = parser.getText();
                                    // The first four characters are parsed as the year; if they
                                    // are not a number, year becomes 0.
                                    if (!StringsKt.isBlank(text) && text.length() >= 4) {
                                        Integer y = StringsKt.toIntOrNull(StringsKt.take(text, 4), 10);
                                        year = y != null ? y : 0;
                                    }
                                }
                                break;
                            case 3079825:
                                if (!tag.equals("desc")) break;
                                if (isCallback) {
                                    parser.next();
                                } else {
                                    String lang = TextStore.readLang(parser);
                                    if (parser.next() == 4) { // TEXT
                                        String text = StringUtils.trimToNull(parser.getText());
                                        if (text != null) {
                                            TextStore.Entry entry = (TextStore.Entry) this.localizedTexts.entries.get(lang);
                                            if (entry == null) {
                                                entry = new TextStore.Entry(0);
                                                this.localizedTexts.entries.put(lang, entry);
                                            }
                                            entry.desc = text;
                                        }
                                    }
                                }
                                break;
                            case 50511102:
                                if (!tag.equals("category")) break;
                                if (parser.next() == 4 && !isCallback) {
                                    // Category, actor, director and country texts are stored
                                    // untrimmed.
                                    this.categories.add(parser.getText());
                                }
                                break;
                            case 92645877:
                                if (!tag.equals("actor")) break;
                                if (parser.next() == 4 && !isCallback) {
                                    this.actors.add(parser.getText());
                                }
                                break;
                            case 110371416:
                                if (!tag.equals("title")) break;
                                // Titles are read in callback mode too, because the callback
                                // receives the title.
                                String titleLang = TextStore.readLang(parser);
                                if (parser.next() == 4) { // TEXT
                                    String text = StringUtils.trimToNull(parser.getText());
                                    if (text != null) {
                                        TextStore.Entry entry = (TextStore.Entry) this.localizedTexts.entries.get(titleLang);
                                        if (entry == null) {
                                            entry = new TextStore.Entry(0);
                                            this.localizedTexts.entries.put(titleLang, entry);
                                        }
                                        entry.title = text;
                                    }
                                }
                                break;
                            case 111972721:
                                if (!tag.equals("value")) break;
                                if (inRating && parser.next() == 4 && !isCallback) {
                                    ratingValue = parser.getText();
                                }
                                break;
                            case 246043532:
                                if (!tag.equals("director")) break;
                                if (parser.next() == 4 && !isCallback) {
                                    this.directors.add(parser.getText());
                                }
                                break;
                            case 957831062:
                                if (!tag.equals("country")) break;
                                if (parser.next() == 4 && !isCallback) {
                                    this.countries.add(parser.getText());
                                }
                                break;
                            case 3226745:
                                if (!tag.equals("icon")) break;
                                // Only the first non-empty programme icon src is kept.
                                if (!isCallback && iconUrl == null) {
                                    iconUrl = StringUtils.trimToNull(parser.getAttributeValue(null, "src"));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
                case 3: { // END_TAG
                    String endTag = parser.getName();
                    if (Intrinsics.areEqual(endTag, "programme")) {
                        // Extract first available title, description, subtitle from localized text
                        String title = "";
                        TextStore.Entry entry;
                        // The title is taken from the first language entry with a non-empty title,
                        // in the store's iteration order; "" if there is none.
                        Iterator iter = this.localizedTexts.values().iterator();
                        while (true) {
                            if (!iter.hasNext()) break;
                            entry = (TextStore.Entry) iter.next();
                            if (entry.title.length() > 0) {
                                title = entry.title;
                                break;
                            }
                        }

                        if (isCallback) {
                            this.programmeCallback.invoke(channelId, startTime, endTime, title);
                            return;
                        }

                        // A title containing "://" makes the whole programme discarded.
                        if (StringsKt.contains(title, "://", false)) {
                            return;
                        }

                        String desc = null;
                        iter = this.localizedTexts.values().iterator();
                        while (iter.hasNext()) {
                            entry = (TextStore.Entry) iter.next();
                            String d = entry.desc;
                            if (d != null && !StringsKt.isBlank(d)) {
                                desc = entry.desc;
                                break;
                            }
                        }

                        String subTitle = null;
                        iter = this.localizedTexts.values().iterator();
                        while (iter.hasNext()) {
                            entry = (TextStore.Entry) iter.next();
                            String s = entry.subTitle;
                            if (s != null && !StringsKt.isBlank(s)) {
                                subTitle = entry.subTitle;
                                break;
                            }
                        }

                        EpgRecord record;
                        int matchCount = channels.size();
                        PendingBatch pendingBatch = this.pending;
                        // With one match, the record carries that channel's key directly. With
                        // several, a keyless record is filled once and then copied per channel.
                        if (matchCount == 1) {
                            Channel matched = (Channel) CollectionsKt.first(channels);
                            record = new EpgRecord(year, startTime, endTime, matched.searchKey, title, desc);
                            fillDetails(record, subTitle, episodeNum, iconUrl, ratingValue);
                            pendingBatch.addBatch(channelId, Collections.singletonMap(matched, record));
                        } else {
                            record = new EpgRecord(year, startTime, endTime, "", title, desc);
                            fillDetails(record, subTitle, episodeNum, iconUrl, ratingValue);

                            // One copy of the record per matched channel, carrying that channel's key
                            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(channels, 10));
                            // The map capacity is derived from the channel count but never below
                            // 16. A LinkedHashMap keeps the channel order.
                            Map recordMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                            for (Object ch : channels) {
                                Channel c = (Channel) ch;
                                recordMap.put(c, EpgRecord.copyShifted(record, c.searchKey, null, 2));
                            }
                            pendingBatch.addBatch(channelId, recordMap);
                        }
                        return;
                    }
                    // Leaving a rating element stops later value elements from being read as
                    // ratings.
                    if (Intrinsics.areEqual(endTag, "rating")) {
                        inRating = false;
                    }
                    break;
                }
            }
            parser.next();
        }
    }

    /**
     * Groups records per channel while consecutive programmes share a channel id. When programmes
     * of one id are interleaved with other ids, that channel's records reach the sink in several
     * batches.
     */
    public final class PendingBatch {
        public String channelId = "";
        public final HashMap<Channel, ArrayList<EpgRecord>> items = new HashMap<>();

        public final void addBatch(String newId, Map<Channel, ? extends EpgRecord> records) {
            // On an id change, every held list goes to the sink and the map is cleared, so each
            // list is handed over and not reused afterwards.
            if (!Intrinsics.areEqual(this.channelId, newId)) {
                for (Map.Entry entry : this.items.entrySet()) {
                    Channel channel = (Channel) entry.getKey();
                    ArrayList list = (ArrayList) entry.getValue();
                    XmltvParser.this.programmeSink.onBatchLoaded(channel, list);
                }
                this.items.clear();
            }

            // The new id is stored even when records is empty, as with the final flush call.
            this.channelId = newId;
            for (Map.Entry<Channel, ? extends EpgRecord> entry : records.entrySet()) {
                Channel channel = entry.getKey();
                EpgRecord record = entry.getValue();
                Object list = this.items.get(channel);
                if (list == null) {
                    list = new ArrayList();
                    this.items.put(channel, (ArrayList<EpgRecord>) list);
                }
                ((ArrayList) list).add(record);
            }
        }
    }
}
