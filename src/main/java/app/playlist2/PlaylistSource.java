/*
 * Reads a channel playlist from a URI, guesses its format from the first 1000 characters and the
 * address's extension, and hands the stream to the matching parser. Each parser reports through
 * one ReaderCallbacks, whose header handler, group callback and channel callback fill this
 * object's fields and the returned channel list. acceptChannel decides which entries count as live
 * channels and sets hasVod for the rest. That flag, or "womlv" stored in provider settings when no
 * live channel survives, opens loadEpg and listChildren. Guide data is read from epgUrl's
 * comma-separated addresses or from the playlist itself, and catchup addresses are built from
 * channel attributes, provider settings and the header values kept here.
 */
package app.playlist2;

import actions.DelayedAction;
import app.tasks.ActionHandler2;

import android.net.Uri;

import epg.EpgChannel;
import epg.EpgFormat;
import epg.JsonEpgLoader;
import epg.MultiXmltvParser;
import epg.ProviderEpgParser;
import epg.WebEpgLoader;
import epg.XmltvParser;

import app.channels.sync.PlaylistReader;
import app.channels.sync.ReaderCallbacks;

import helpers.UrlResolver;
import helpers.XmlParsers;

import interceptor.RequestInterceptor;

import java.io.BufferedReader;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.epg.model.Channel;
import model.Program;

import app.http.WebFetcher;

import app.extras.CatchupType;
import app.extras.ChannelXmlParser;
import app.extras.M3uTags;
import parser.UrlTemplate;
import app.extras.XmlChannelParser;

import plist.PlistReader;

import request.EpgRequest;

import app.menu.Settings2;

import source.Errors;
import app.cast.StreamSource;

import text.TextTools;

import tracking.Tracker;

import app.dialog.LoadingDialog;

import util.Utils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public class PlaylistSource extends StreamSource {

    /**
     * Second fallback for getTag after tag; constructor marker bit 1 leaves it null.
     */
    public final Integer mTag;
    /**
     * Guide addresses that getEpgUrls merges with jTag.
     */
    public final List<String> parentCategory;
    /**
     * Format number that getType returns for subclasses; above 0 it forces the parser choice in
     * listItems. Marker bit 4 makes it 1.
     */
    public final Integer epgUrlsLimit;
    /**
     * When set, getUri returns what this supplies instead of resolving provider.url.
     */
    public final Function0<Uri> getUrl;
    /**
     * When true, listItems marks every channel it read, unless the channel callback set the shared
     * group flag.
     */
    public boolean markAll;
    /**
     * Holds hours: updateEpgDays only ever raises it, and getEpgDays falls back to 72 when it is
     * null.
     */
    public Double epgDays;
    public List<String> jTag;
    /**
     * Catchup mode used when neither the channel's "c" attribute nor the provider's "a:t" setting
     * parses.
     */
    public CatchupType defaultMode;
    /**
     * Catchup address used when a channel has no "c-s" attribute.
     */
    public String catchupSource;
    public String label;
    /**
     * First choice for getTag.
     */
    public Integer tag;
    /**
     * Passed on by getEpgConfig only when non-null and non-zero.
     */
    public Integer epgLimit;
    public String epgInfo;
    /**
     * Set by acceptChannel when it rejects a film or series entry; loadEpg and listChildren depend
     * on it.
     */
    public boolean hasVod;
    /**
     * Comma-separated guide addresses for loadEpg. While it is non-null, acceptChannel keeps every
     * entry and format 1 guides use MultiXmltvParser.
     */
    public String epgUrl;
    /**
     * The format EpgFormat detected for the last source loadEpg read; 2 makes isProviderEpg and
     * hasProviderPrograms true.
     */
    public Integer epgFormat;
    public int index;
    /**
     * Host of the last candidate address that openReader tried without an exception.
     */
    public String host;
    /**
     * The constructor sets -1, which isExpired treats as never expiring.
     */
    public long expireTime;
    // Set from the M3U header by ActionHandler2 case 4: catchup on, url-logo, max-conn,
    // billed-till, billed-msg, refresh (minutes), refresh-at (ms) and vod-library.
    public boolean catchupEnabled;
    public String title;
    public Integer sortOrder;
    public int countLimit;
    public String userTag;
    public int status;
    public long lastLoaded;
    /**
     * Makes listChildren read urls instead of the playlist, even when urls is null.
     */
    public boolean filtered;
    public String urls;
    /* Catchup on and archive depth in hours as the Xtream channel reader sets them; it keeps
       catchupEnabled and epgDays in step. */
    public boolean flagged;
    public Double durationHours;

    /**
     * Marker 15 applies all four constructor defaults: no tags, no URL supplier, and epgUrlsLimit
     * 1, which getType ignores for this exact class.
     */
    public PlaylistSource() {
        this(null, null, null, null, 15);
    }

    /**
     * Opens the playlist, picks a format, parses it into channels and returns them. A null URI, no
     * reader, or an exception escaping the parsers gives an empty list, and the exception is
     * logged.
     */
    @Override
    public List<Channel> listItems() {
        BufferedReader reader = null;
        try {
            Uri uri = getUri();
            String uriString;
            if (uri == null || (uriString = uri.toString()) == null) {
                return new ArrayList<>();
            }
            reader = openReader(uriString);
            if (reader == null) {
                return new ArrayList<>();
            }
            // The mark covers the 1000-character sample, so reset rewinds and the chosen parser
            // starts at the first character. A shorter stream leaves the rest of the buffer as
            // zero chars in the sample.
            reader.mark(1024);
            char[] buffer = new char[1000];
            reader.read(buffer);
            String sample = new String(buffer);
            reader.reset();
            boolean fileExtType = StringsKt.startsWith(sample, "<?xml", true);
            String reference = StringsKt.substringBefore(uriString, "?", uriString);
            String extension = null;
            if (reference != null) {
                extension = StringsKt.substringAfterLast(reference, '.', reference);
                if (extension != null && extension.length() != 0) {
                    extension = extension.toLowerCase(Locale.getDefault());
                }
            }
            // Guess the playlist format from the first characters and the file extension
            int playlistType;
            // A positive getType forces the format. Otherwise an #EXTM3U start or an m3u/m3u8
            // extension means M3U, and the remaining checks run in this order. An OTC-like JSON
            // sample is therefore taken before any XML test, and unmatched input falls back to M3U
            // (1).
            if (getType() > 0) {
                playlistType = getType();
            } else if (!StringsKt.startsWith(sample, "#EXTM3U", false) && !Intrinsics.areEqual(extension, "m3u") && !Intrinsics.areEqual(extension, "m3u8")) {
                if (StringsKt.startsWith(sample, "{", false) && StringsKt.contains(sample, "provider", false) && StringsKt.contains(sample, "categories", false) || Intrinsics.areEqual(extension, "otc") || Intrinsics.areEqual(extension, "json") && StringsKt.contains(uriString, "otc.json", false)) {
                    playlistType = 9;
                } else if (fileExtType && StringsKt.contains(sample, "<items>", true) && StringsKt.contains(sample, "<category>", true)) {
                    playlistType = 2;
                } else if (fileExtType && StringsKt.contains(sample, "<webtvs>", true) && StringsKt.contains(sample, "<webtv ", true)) {
                    playlistType = 3;
                } else if (Intrinsics.areEqual(extension, "xspf") || StringsKt.contains(sample, "<trackList>", false) && StringsKt.contains(sample, "<track>", false)) {
                    playlistType = 8;
                } else {
                    // Type 7 needs an XML start plus all four of <list>, <item>, <key> and <value>
                    // in the sample.
                    boolean containsAllTags = false;
                    if (fileExtType) {
                        containsAllTags = true;
                        Iterator iterator = SequencesKt.sequenceOf(new String[]{"list", "item", "key", "value"}).iterator();
                        while (iterator.hasNext()) {
                            if (!StringsKt.contains(sample, "<" + (String) iterator.next() + ">", false)) {
                                containsAllTags = false;
                                break;
                            }
                        }
                    }
                    if (containsAllTags) {
                        playlistType = 7;
                    } else if (Intrinsics.areEqual(extension, "txt")) {
                        playlistType = 4;
                    } else if (Intrinsics.areEqual(extension, "tv") || StringsKt.contains(sample, "#SERVICE ", false)) {
                        playlistType = 6;
                    } else {
                        playlistType = 1;
                    }
                }
            } else {
                playlistType = 1;
            }

            HashMap groupsMetadataNames = new HashMap<>();
            ArrayList<Channel> list = new ArrayList<>();
            Ref.BooleanRef groupsCategoriesBuilder = new Ref.BooleanRef();
            Ref.ObjectRef groupsOrderBuilder = new Ref.ObjectRef();
            Function2 triggers;
            // The same ChannelCallback is kept as triggers, so the TXT and #SERVICE readers below
            // can report channels directly. The two Ref holders are shared with the group and
            // channel callbacks.
            ReaderCallbacks handler = new ReaderCallbacks(new ActionHandler2(4, this), new GroupCallback(groupsOrderBuilder, 0), triggers = new ChannelCallback(this, groupsCategoriesBuilder, groupsOrderBuilder, groupsMetadataNames, list), getInterceptor());

            switch (playlistType) {
                case 1: // Playlist M3U Format
                    new M3uTags(reader, handler);
                    break;
                case 2: // Categories
                    try {
                        ChannelXmlParser.parseChannels(XmlParsers.create(reader), handler);
                    } catch (Exception e) {
                        Errors.report(e);
                    }
                    break;
                case 3: // WebTV Playlist
                    try {
                        XmlChannelParser.parseChannels(XmlParsers.create(reader), handler);
                    } catch (Exception e) {
                        Errors.report(e);
                    }
                    break;
                case 4: // TXT Playlist
                    // One map is cleared and refilled for every entry, so tags never carry over
                    // from one line to the next.
                    EnumMap infoTemp = new EnumMap(M3uTags.M3uTag.class);
                    String groupTitle = null;
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        if (line.length() == 0 || !StringsKt.contains(line, ',', false)) {
                            continue;
                        }
                        List<String> partsList = StringsKt.split(line, new char[]{','}, false, 0);
                        int partsSize = partsList.size();
                        // A line of two or three parts whose untrimmed first part is exactly
                        // "group" sets the group for the lines that follow instead of adding a
                        // channel.
                        if (2 <= partsSize && partsSize < 4 && Intrinsics.areEqual(partsList.get(0), "group")) {
                            groupTitle = TextTools.clean(partsList.get(1));
                            continue;
                        }
                        if (partsList.size() >= 2) {
                            String id;
                            if (partsList.size() >= 3) {
                                id = StringsKt.trim(partsList.get(0)).toString();
                            } else {
                                id = null;
                            }
                            String cname = (partsList.size() >= 3 ? StringsKt.trim(partsList.get(1)) : StringsKt.trim(partsList.get(0))).toString();
                            if (cname.length() > 0) {
                                for (String prefix : PlaylistFormats.streamPrefixes) {
                                    if (StringsKt.startsWith((String) CollectionsKt.last(partsList), prefix, false)) {
                                        infoTemp.clear();
                                        if (id != null) {
                                            infoTemp.put(M3uTags.M3uTag.ID, id);
                                        }
                                        infoTemp.put(M3uTags.M3uTag.NAME, cname);
                                        if (groupTitle != null) {
                                            infoTemp.put(M3uTags.M3uTag.GROUP, groupTitle);
                                        }
                                        triggers.invoke(infoTemp, CollectionsKt.last(partsList));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 6: // #SERVICE reference
                    EnumMap infoTemp2 = new EnumMap(M3uTags.M3uTag.class);
                    for (String line2 = reader.readLine(); line2 != null; line2 = reader.readLine()) {
                        if (line2.length() == 0 || !StringsKt.startsWith(line2, "#SERVICE ", true)) {
                            continue;
                        }
                        List<String> partsList = StringsKt.split(line2, new char[]{':'}, false, 0);
                        if (partsList.size() >= 2) {
                            String name_maybe = (String) CollectionsKt.last(partsList);
                            String url_maybe = StringsKt.replace(partsList.get(partsList.size() - 2), "%3a", ":", true);
                            if (name_maybe.length() > 0) {
                                for (String prefix : PlaylistFormats.streamPrefixes) {
                                    if (StringsKt.startsWith(url_maybe, prefix, false)) {
                                        infoTemp2.clear();
                                        infoTemp2.put(M3uTags.M3uTag.NAME, name_maybe);
                                        triggers.invoke(infoTemp2, url_maybe);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 7: // Settings as key/value XML
                    // Key/value XML adds no channels. A non-empty map goes to a DelayedAction run
                    // after 500 ms, and a failed read is only logged.
                    LinkedHashMap settingsMap = new LinkedHashMap<>();
                    try {
                        PlistReader.read(XmlParsers.create(reader), settingsMap);
                    } catch (Exception error2) {
                        Utils.logError(error2, null);
                    }
                    if (settingsMap.isEmpty()) {
                        settingsMap = null;
                    }
                    if (settingsMap != null) {
                        Utils.runDelayed(500L, new DelayedAction(this, 3, settingsMap));
                    }
                    break;
                case 8:
                    // XSPF playlist
                    PlaylistFormats.parseXspf(reader, handler);
                    break;
                case 9:
                    // OTC playlist
                    new PlaylistReader(handler).readPlaylist(reader);
                    break;
                default:
                    new Throwable();
                    break;
            }
            reader.close();
            // Marking is skipped when the channel callback set the shared flag.
            if (markAll && !groupsCategoriesBuilder.element) {
                for (Channel channel : list) {
                    channel.marked = true;
                }
            }
            // The stored "womlv" flag lets loadEpg and listChildren treat the source as holding
            // films or series even where hasVod is false.
            if (list.isEmpty() && hasVod) {
                provider.settings.put("womlv", "1");
            }
            return list;
        } catch (Exception e) {
            Utils.logError(e, null);
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception closeError) {
                }
            }
            return new ArrayList<>();
        }
    }

    /**
     * Reads each guide address, detects its format from a 1000-character sample and merges the
     * channels by info.id.
     */
    @Override
    public List<EpgChannel> loadEpg(EpgChannel channel, LoadingDialog.Listener listener) {
        try {
            EmptyList emptyList = EmptyList.INSTANCE;
            // Nothing is read unless hasVod is set or provider settings hold "womlv" as "1".
            if (!hasVod) {
                if (!Intrinsics.areEqual(provider.settings.get("womlv"), "1")) {
                    return emptyList;
                }
            }
            ArrayList<EpgChannel> out = new ArrayList<>();
            String url = this.epgUrl;
            // Addresses come from epgUrl split on commas; without epgUrl, the playlist's own URI
            // string is read as the guide.
            for (String next : url != null ? StringsKt.split(url, new String[]{","}, false, 0) : Collections.singletonList(String.valueOf(getUri()))) {
                BufferedReader reader = WebFetcher.openReader(next, null, null, 14);
                if (reader != null) {
                    // try-with-resources closes each source's reader even when its parser throws;
                    // the throw then leaves the whole method.
                    try (BufferedReader input = reader) {
                        input.mark(1024);
                        char[] charArray = new char[1000];
                        input.read(charArray);
                        input.reset();
                        int format = EpgFormat.Companion.detect(next, new String(charArray));
                        // Overwritten per source, so after several addresses it keeps the last
                        // one's format.
                        this.epgFormat = format;
                        Collection new_content;
                        // Format 1 uses MultiXmltvParser only when epgUrl is set. Formats 3 and 4
                        // are given the address rather than the opened reader, and unknown formats
                        // add nothing.
                        if (format == 1) {
                            if (this.epgUrl != null) {
                                new_content = new MultiXmltvParser(input).parse();
                            } else {
                                new_content = XmltvParser.parse(input);
                            }
                        } else if (format == 2) {
                            new_content = new ProviderEpgParser(provider, listener).parse(null, input);
                        } else if (format == 3) {
                            WebEpgLoader loader = new WebEpgLoader();
                            loader.prepare(next);
                            new_content = loader.load(next, null, listener);
                        } else if (format == 4) {
                            new_content = new JsonEpgLoader().load(next, null, listener, 0);
                        } else {
                            new_content = emptyList;
                        }

                        // The first source's channels go in unchanged. Later channels append their
                        // programs to the first channel with the same info.id, or are added as new
                        // channels.
                        if (out.isEmpty()) {
                            out.addAll(new_content);
                        } else {
                            ArrayList ids_content = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(out, 10));
                            for (EpgChannel np : out) {
                                ids_content.add(np.info.id);
                            }
                            // The id set is taken before this source is merged, so two channels
                            // with the same new id in one source are both added.
                            Set content_ids = CollectionsKt.toMutableSet(ids_content);
                            for (EpgChannel tv : (Collection<EpgChannel>) new_content) {
                                if (content_ids.contains(tv.info.id)) {
                                    // Same channel from another source: merge its programs
                                    EpgChannel match = null;
                                    for (EpgChannel element : out) {
                                        if (Intrinsics.areEqual(element.info.id, tv.info.id)) {
                                            match = element;
                                            break;
                                        }
                                    }
                                    if (match != null) {
                                        CopyOnWriteArrayList<EpgChannel> cats_list = match.programs;
                                        if (cats_list != null) {
                                            cats_list.addAll(tv.programs);
                                        }
                                    }
                                    continue;
                                }
                                out.add(tv);
                            }
                        }
                    }
                }
            }
            return out;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable, checked ones included, without wrapping
            // it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Prefers tag, then mTag, then 1.
     */
    @Override
    public int getTag() {
        Integer index = this.tag;
        if (index == null) {
            index = this.mTag;
            if (index == null) {
                return 1;
            }
        }
        return index;
    }

    @Override
    public final boolean isExpired() {
        // The clock is corrected by Utils.timeOffset. Any expireTime below 1, such as the
        // constructor's -1, never expires; expireTime 5000 is expired once the corrected time
        // reaches 5000.
        long curTimestamp = System.currentTimeMillis() + Utils.timeOffset;
        long expire = this.expireTime;
        return 1L <= expire && expire <= curTimestamp;
    }

    /**
     * No mirrors here, so openReader tries only the given address.
     */
    public List<String> getMirrors() {
        return EmptyList.INSTANCE;
    }

    public int getType() {
        // 0 for this exact class lets listItems detect the format; subclasses get epgUrlsLimit,
        // with null treated as 0.
        if (getClass().equals(PlaylistSource.class)) {
            return 0;
        }
        Integer type = this.epgUrlsLimit;
        return type != null ? type : 0;
    }

    public BufferedReader openReader(String url) {
        // The candidates are the address itself followed by one per mirror, tried in that order
        // until a reader opens.
        ArrayList base = CollectionsKt.arrayListOf(new String[]{url});
        List<String> e_List = getMirrors();
        if (e_List.isEmpty()) {
            e_List = null;
        }
        if (e_List != null) {
            // Try the same path on every mirror host as well
            for (String e : e_List) {
                String subDomain = StringsKt.substringBefore(url, "://", url);
                String relativePath = StringsKt.substringAfter(StringsKt.substringAfter(url, "://", url), '/', "");
                base.add(StringsKt.contains(e, "://", false) ? e + "/" + relativePath : subDomain + "://" + e + "/" + relativePath);
            }
        }
        BufferedReader reader = null;
        for (String next : (ArrayList<String>) base) {
            try {
                HashMap<String, String> headers = new HashMap<>();
                // The provider setting "ua" becomes the User-Agent header; a MaxPlaylistSize of 0
                // or less means no size limit.
                String b = provider.settings.get("ua");
                if (b != null) {
                    headers.put("User-Agent", b);
                }
                int maxSize = (int) Settings2.MaxPlaylistSize.getLong(true);
                Integer fileMaxSize = maxSize;
                if (maxSize <= 0) {
                    fileMaxSize = null;
                }
                reader = WebFetcher.openReader(next, headers, fileMaxSize, 4);
                // host is updated on every attempt that does not throw, even one that opened no
                // reader.
                this.host = StringsKt.substringBefore(StringsKt.substringAfter(next, "://", next), "/", StringsKt.substringAfter(next, "://", next));
            } catch (Exception e2) {
                // A throwing candidate is skipped so the next mirror gets its turn.
                reader = null;
            }
            if (reader != null) {
                break;
            }
        }
        return reader;
    }

    public Uri getUri() {
        // The supplier, when given, wins; otherwise provider.url is resolved. A missing url yields
        // null, which listItems turns into an empty list and isAvailable into false.
        Function0<Uri> urlGetter = this.getUrl;
        if (urlGetter != null) {
            return urlGetter.invoke();
        }
        String url = provider.url;
        if (url == null) {
            return null;
        }
        return Uri.parse(UrlResolver.resolve(UrlResolver.INSTANCE, url));
    }

    public boolean acceptChannel(Channel np, Map<M3uTags.M3uTag, String> meta) {
        String typeKey = np.url;
        if (typeKey == null) {
            // Entries without a URL are always kept.
            return true;
        }
        // Filtering runs only while epgUrl is null; with it set, every entry counts as live.
        if (this.epgUrl == null) {
            boolean filterOut;
            if (StringsKt.contains(typeKey, "/movie/", false) || StringsKt.contains(typeKey, "/movies/", false) || StringsKt.contains(typeKey, "/series/", false)) {
                filterOut = true;
            } else {
                M3uTags.M3uTag meta2 = M3uTags.M3uTag.TYPE;
                if (Intrinsics.areEqual(meta.get(meta2), "movie") || Intrinsics.areEqual(meta.get(meta2), "series")) {
                    filterOut = true;
                } else {
                    Set setExt = PlaylistFormats.videoExtensions;
                    String fileExtension = StringsKt.substringBefore(typeKey, "?", typeKey);
                    if (fileExtension != null) {
                        fileExtension = StringsKt.substringAfterLast(fileExtension, '.', fileExtension);
                        if (fileExtension != null) {
                            if (fileExtension.length() != 0) {
                                fileExtension = fileExtension.toLowerCase(Locale.getDefault());
                            }
                        } else {
                            fileExtension = null;
                        }
                    } else {
                        fileExtension = null;
                    }
                    filterOut = CollectionsKt.contains(setExt, fileExtension);
                }
            }
            if (filterOut) {
                // The flag is later read by listItems, loadEpg and listChildren.
                this.hasVod = true;
                return false;
            }
        }
        return true;
    }

    /**
     * The playlist's films and series for the library: those acceptChannel left out of the live list
     * (hasVod, or "womlv" stored from an earlier load) are read again from the playlist itself, and a
     * header's vod-library address (urls) is read instead when given; both by the library's own reader.
     */
    @Override
    public List<app.playlist3.VodItem> listChildren(app.playlist3.VodItem parent, app.epg.MediaTree.LoadProgress progress) {
        // With filtered set, only urls is read, so a null urls gives an empty list even when
        // hasVod is set.
        String library = filtered ? urls : hasVod || Intrinsics.areEqual(provider.settings.get("womlv"), "1") ? String.valueOf(getUri()) : null;
        if (library == null) {
            return EmptyList.INSTANCE;
        }
        return app.playlist3.UrlPlaylistSource.loader.loadFor(new app.playlist3.VodItem(parent, app.epg.model.ItemKind.UNLOADED), library, progress, null);
    }

    /**
     * No interceptor, so listItems hands null to ReaderCallbacks.
     */
    public RequestInterceptor getInterceptor() {
        return null;
    }

    /**
     * The header's catchup-days and catchup-time, as ActionHandler2 names updateEpgDays.
     */
    public final int updateDuration(String days, String seconds) {
        return updateEpgDays(days, seconds);
    }

    /**
     * The header's url-logo; ChannelUpdater shows it for the playlist.
     */
    @Override
    public String getLogoUrl() {
        return this.title;
    }

    /**
     * The header's max-conn; without it one connection, as for every source.
     */
    @Override
    public int getLimit() {
        Integer maxConnections = this.sortOrder;
        return maxConnections != null ? maxConnections : 1;
    }

    /**
     * Both header values become hours, and the larger is returned while epgDays only grows.
     * Example: days "3" and seconds "7200" give max(72, 2) = 72, and an earlier epgDays of 96
     * stays 96.
     */
    public final int updateEpgDays(String publishDate, String fileDate) {
        Double maxEpgDays = this.epgDays;
        double res1 = maxEpgDays != null ? maxEpgDays : 0.0d;
        int res2 = Math.max(TextTools.toInt(0, publishDate) * 24, TextTools.toInt(0, fileDate) / 60 / 60);
        this.epgDays = Math.max(res1, res2);
        return res2;
    }

    @Override
    public final StreamSource.EpgConfig getEpgConfig() {
        Integer epgSDUrlsLimit = this.epgLimit;
        // The limit is passed only when it is set and non-zero, otherwise null.
        return new StreamSource.EpgConfig(5, (epgSDUrlsLimit != null ? epgSDUrlsLimit : 0) != 0 ? this.epgLimit : null, this.epgInfo);
    }

    @Override
    public final double getEpgDays() {
        double days;
        // The provider setting "a:d" counts days and is turned into hours, so "2" gives 48.0.
        // Without it, epgDays is used, or 72 hours.
        if (provider.settings.get("a:d") != null) {
            String epgUpdateDays = provider.settings.get("a:d");
            double allResults = 24;
            days = allResults * (epgUpdateDays != null ? Double.parseDouble(epgUpdateDays) : 0.0);
        } else {
            Double maxEpgDays = this.epgDays;
            days = maxEpgDays != null ? maxEpgDays : 72.0;
        }
        return days;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public String getStreamUrl(Channel channel) {
        String location = null;
        Tracker.track(channel, null, null, 6);
        String uri = channel.url;
        // Template placeholders are expanded with the provider and zero start and end times; a
        // channel without a URL gives null.
        UrlTemplate.Params params = new UrlTemplate.Params(provider, 0, 0);
        if (uri != null) {
            location = UrlTemplate.Companion.expand(uri, params, true);
        }
        return location;
    }

    @Override
    public List<String> getEpgUrls(EpgRequest request) {
        // A HashSet drops addresses listed in both parentCategory and jTag, and their order is not
        // kept.
        AbstractCollection epgSources = new HashSet<>();
        List emptyList = EmptyList.INSTANCE;
        List<String> clase = this.parentCategory;
        epgSources.addAll(clase == null ? emptyList : clase);
        List<String> extra = this.jTag;
        epgSources.addAll(extra != null ? extra : emptyList);
        return CollectionsKt.toList(epgSources);
    }

    /** getEpgUrls under the name StreamSource.buildOptions and AfPlayProvider ask a source for its guide addresses. */
    @Override
    public List<String> getCategories(app.epg2.EpgLoadState state) {
        return getEpgUrls(new EpgRequest());
    }

    /**
     * The mode comes from the channel's "c" attribute, then provider setting "a:t", then
     * defaultMode. The source comes from "c-s", then catchupSource.
     */
    @Override
    public String getCatchupUrl(Channel channel, Program program, int offset) {
        Integer startTime = (int) (long) program.start;
        String result = null;
        Tracker.track(channel, startTime, null, 4);
        CatchupType catchupType = CatchupType.Companion.parse(channel.attribute("c"));
        if (catchupType == null) {
            catchupType = CatchupType.Companion.parse(provider.settings.get("a:t"));
            if (catchupType == null) {
                catchupType = this.defaultMode;
            }
        }
        String catchupSource = channel.attribute("c-s");
        if (catchupSource == null) {
            catchupSource = this.catchupSource;
        }
        // Only an absolute source or an appended suffix is usable
        if (catchupSource != null && !StringsKt.contains(catchupSource, '/', false) && catchupType != CatchupType.Append) {
            catchupSource = null;
        }
        // A "c-s" of "archive" in Shift mode is dropped by the check above, so the channel URL is
        // used unchanged.
        String url = channel.url;
        // Only the start moves by offset; the end stays program.end.
        long start = (long) program.start + offset;
        long end = program.end;
        int startSeconds = (int) start;
        UrlTemplate.Params params = new UrlTemplate.Params(provider, startSeconds, (int) end);
        CatchupType mode;
        if (catchupType == null) {
            mode = CatchupType.Default;
        } else {
            mode = catchupType;
        }
        // Append adds the source to the channel URL; any other mode lets the source replace it.
        if (catchupType == CatchupType.Append) {
            if (catchupSource != null) {
                url = url + catchupSource;
            }
        } else if (catchupSource != null) {
            url = catchupSource;
        }
        // Default mode without a source falls back to Shift.
        if (mode == CatchupType.Default && catchupSource == null) {
            mode = CatchupType.Shift;
        }
        String resolvedTimeShiftUrl;
        if (url == null) {
            resolvedTimeShiftUrl = null;
        } else {
            resolvedTimeShiftUrl = UrlTemplate.Companion.expand(url, params, true);
        }
        if (resolvedTimeShiftUrl != null) {
            // Append gets only the template expansion. Other modes apply their own rewrite with
            // the source and start, and the result is expanded again.
            switch (mode) {
                case Append:
                    break;
                default:
                    resolvedTimeShiftUrl = mode.apply(resolvedTimeShiftUrl, new CatchupType.Params(catchupSource, provider, startSeconds));
                    break;
            }
            if (resolvedTimeShiftUrl != null) {
                result = UrlTemplate.Companion.expand(resolvedTimeShiftUrl, params, true);
            }
        }
        return result;
    }

    /**
     * True only after loadEpg detected format 2 for its last source.
     */
    @Override
    public boolean isProviderEpg() {
        Integer format = this.epgFormat;
        return format != null && format == 2;
    }

    @Override
    public boolean hasProviderPrograms() {
        Integer format = this.epgFormat;
        return format != null && format == 2;
    }

    @Override
    public String getEpgUrl(EpgChannel channel) {
        Tracker.track(null, null, channel, 3);
        return channel.url;
    }

    @Override
    public final boolean isReadOnly() {
        return false;
    }

    @Override
    public final boolean isMarkAll() {
        return this.markAll;
    }

    /**
     * Any non-null URI counts here; LocalPlaylistSource also checks its file.
     */
    @Override
    public boolean isAvailable() {
        return getUri() != null;
    }

    /**
     * Each marker bit replaces an argument with its default: 1 makes mTag null, 2 parentCategory
     * null, 4 epgUrlsLimit 1 and 8 getUrl null. index and expireTime start at -1.
     */
    public PlaylistSource(Integer mTag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int $defaultMarker) {
        super();
        this.mTag = ($defaultMarker & 1) != 0 ? null : mTag;
        this.parentCategory = ($defaultMarker & 2) != 0 ? null : parentCategory;
        this.epgUrlsLimit = ($defaultMarker & 4) != 0 ? Integer.valueOf(1) : epgUrlsLimit;
        this.getUrl = ($defaultMarker & 8) != 0 ? null : getUrl;
        this.index = -1;
        this.expireTime = -1L;
    }

    /**
     * The unchecked cast to T lets a checked throwable escape without a throws clause or wrapping;
     * the throw at the call site only satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
