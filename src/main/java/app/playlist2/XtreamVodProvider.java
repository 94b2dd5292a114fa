/*
 * Connects a playlist entry to a server API that takes the username and password as query
 * parameters, and turns its replies into live channels, a movie and series tree, per-series
 * episode lists, programme-guide requests and playback or archive URLs. authenticate fetches the
 * account info once, records either the success details or the failure in the shared
 * ProviderState, and may move baseUri to the address the server reports. listItems and
 * listChildren call authenticate before requesting anything else. When applyCache has installed a
 * filteredCache, several overrides delegate to it instead of building URLs or calling the network.
 * reset replaces the state and clears baseUri, so the next call authenticates again.
 */
package app.playlist2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntProgressionIterator;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import app.playlist3.TreeUtils;
import app.playlist3.VodItem;
import app.core.AppGlobals;
import app.util.JsonHelper;
import app.util.UrlBuilder;
import app.description.DescriptionTask;
import app.dialog.ActionSheet;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.epg2.EpgBatchCollector;
import app.epg2.EpgLoadState;
import app.epg2.EpgSource;
import app.playlist.PlaylistEntryHandler;
import app.upnp.StringUtils;
import app.http.WebFetcher;
import app.media.MiscUtils;
import mapping.KeyMapper;
import media.ContentKind;
import epg2.EpgRecord;
import app.epg.model.Channel;
import app.epg.model.ItemKind;
import app.epg.model.TvProgram;
import app.menu.Settings2;
import app.cast.ConfigFactory;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import studio.daldefen.ottnavigator.BaseApplication;
import app.tasks.InputHandler;
import app.tasks.JsonFieldHandler;
import app.tasks.ListWriter;
import app.tasks.SettingsTask;
import app.tasks.SwitchedAction;
import app.tasks.TaskDispatcher;
import app.tasks.TaskRunner;
import app.nullvalue.Collections2;
import app.icons.IconRes;
import app.channel.actions.DateUtils;
import app.channel.actions.Endpoints;
import app.channel.actions.NetworkHelper;
import app.channel.actions.StreamSettingsMenu;

import android.net.Uri;
import android.util.JsonReader;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;

/**
 * Connection settings are fixed by the constructor, while everything learned from the server is
 * kept in state so that reset can drop it in one step.
 */
public final class XtreamVodProvider extends StreamSource {
    /**
     * When non-null, getBaseUri uses this host instead of entry.url, and hasCredentials then stops
     * requiring entry.url.
     */
    public final String hostName;
    /**
     * Appended as ":port" by getBaseUri only when hostName is also set.
     */
    public final Integer port;
    /**
     * Reused by applyCache as the cache object when non-null; a new FilterCache is created
     * otherwise.
     */
    public final FilterCache cachedSession;
    /**
     * When true, authenticate replaces baseUri with the host, protocol and port from the account
     * info; the shown constructor sets it to true.
     */
    public final boolean useRedirects;
    /**
     * Gates applyCache: when false and no filteredCache exists yet, the cache writer is never
     * invoked.
     */
    public final boolean cacheable;
    /**
     * When set, authenticate derives baseUri from the entry through this function before
     * contacting the server.
     */
    public final Function1<PlaylistStore.Entry, String> urlBuilder;
    /**
     * Resolved server address; null until authenticate sets it, in which case getBaseUri rebuilds
     * one from hostName, port or entry.url on every call.
     */
    public Uri baseUri;
    public ProviderState state;
    /**
     * Server time zone from the account info; archive start times in getCacheKey are formatted in
     * it.
     */
    public String serverZone;
    /**
     * Selects the path-style archive URL in getCacheKey instead of the query-string form.
     */
    public boolean fresh;

    /**
     * 63 sets bits 1, 2 and 0x10, so host and port become null and cacheable becomes true.
     */
    public XtreamVodProvider() {
        this(63, null, null);
    }

    /**
     * Returns null for an empty list, so callers attach the folder only when at least one recent
     * item exists. Otherwise the items are sorted with KeyComparator(0), cut to the first 50, and
     * each is copied into a new folder with viewType 1 by TreeUtils.copyTree.
     */
    public static VodItem buildPagedFolder(XtreamVodProvider xtreamVodProvider, ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return null;
        }
        VodItem vodItem = new VodItem(null, ItemKind.FOLDER);
        vodItem.viewType = 1;
        vodItem.setTitle(BaseApplication.instance.getString(2131951787));
        Iterator it = CollectionsKt.take(CollectionsKt.sortedWith(arrayList, new KeyComparator(0)), 50).iterator();
        while (it.hasNext()) {
            TreeUtils.copyTree(vodItem, (VodItem) it.next());
        }
        return vodItem;
    }

    /**
     * Turns a separated credit or genre field into a list; null and blank input give null rather
     * than an empty list, so the item field stays unset.
     */
    public static ArrayList splitList(String str) {
        if (str == null) {
            return null;
        }
        if (StringsKt.isBlank(str) || str.equalsIgnoreCase("")) {
            str = null;
        }
        if (str == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        // Slashes become commas and then every comma becomes a dot, so both separators reach
        // splitInto as dots; "Drama/Comedy,Action" is passed on as "Drama.Comedy.Action".
        Collections2.splitInto(str.replace('/', ',').replace(',', '.'), arrayList);
        return arrayList;
    }

    /**
     * Maps a direct-source value to a non-null marker when ContentKind.classify returns 0 or 2,
     * and to null for any other class or null input; callers set the item attribute only on a
     * non-null result.
     */
    public static String toEmptyOrNull(String str) {
        if (str == null) {
            return null;
        }
        int kind = ContentKind.classify(str);
        if (kind != 0) {
            if (kind != 2) {
                return null;
            }
            return "";
        }
        return "";
    }

    /**
     * Builds the live channel list. After a successful authenticate with non-empty categories it
     * parses the live stream array; otherwise it may fill the list from the filtered cache. Any
     * exception is logged and an empty list returned, so callers never see a failure.
     */
    @Override
    public final List<Channel> listItems() {
        try {
            boolean z = false;
            if (authenticate()) {
                // A non-null stored list counts as loaded even when empty, so categories are
                // fetched at most once per state until reset.
                if (this.state.categories != null) {
                    z = true;
                } else {
                    // Only a non-empty result enables parsing; a null or empty reply falls through
                    // to the cache path below.
                    this.state.categories = ContentApi.loadCategories(new ContentApi(this), true, false, false, null, 14);
                    List<ContentApi.NamedValue> list = this.state.categories;
                    if (list != null && !list.isEmpty()) {
                        z = true;
                    }
                }
                if (z) {
                    // Cleared before parsing; hasScore and the archive menu in onHeaders read this
                    // flag.
                    this.state.ready = false;
                    final HashMap hashMap2 = new HashMap();
                    final ArrayList<Channel> arrayList = new ArrayList();
                    // ChannelParser receives every StreamEntry as forEachStream reads it and
                    // appends channels to arrayList, which is returned once the stream is fully
                    // read.
                    forEachStream(new ChannelParser(this, new HashMap(), hashMap2, arrayList, 0));
                    return arrayList;
                }
            }
            ArrayList<Channel> arrayList2 = new ArrayList();
            // The cache is consulted only when the last authentication result exists and has its
            // visible flag set.
            ContentApi.ToggleState toggleState = this.state.authResult;
            if (toggleState != null && toggleState.visible) {
                applyCache(new ListWriter(3, arrayList2));
            }
            return arrayList2;
        } catch (Exception e) {
            AppGlobals.logError(e, null);
            return new ArrayList();
        }
    }

    /**
     * Extracts a four-digit year, returning 0 when none is found. "2019" gives 2019 directly;
     * "2019-05-01" has '-' at index 4 so its first four characters give 2019; "May 5 2019" is
     * split into words and the first four-digit word gives 2019. Strings shorter than four
     * characters and the literal text "null" give 0.
     */
    public static int parseYear(String str) {
        if (str == null || str.length() < 4 || str.equals("null")) {
            return 0;
        }
        if (str.length() == 4) {
            return Collections2.toIntOrDefault(0, str);
        }
        if (str.charAt(4) == '-') {
            return Collections2.toIntOrDefault(0, StringsKt.take(str, 4));
        }
        ArrayList arrayList = new ArrayList();
        Collections2.splitWords(str, arrayList);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            // Only words of exactly four digits count, so "20190" or "19a9" are skipped and the
            // search continues.
            if (str2.length() == 4 && Collections2.isDigits(str2)) {
                return Collections2.toIntOrDefault(0, str2);
            }
        }
        return 0;
    }

    /**
     * Normalises optional text: null and blank become null, anything else is trimmed.
     */
    public static String trimOrNull(String str) {
        return (str == null || StringsKt.isBlank(str) || str.equalsIgnoreCase("")) ? null : StringsKt.trim(str).toString();
    }

    /**
     * Returns the root movie and series folders when vodItem is null, the episodes of a series
     * when vodItem carries a series id in transientTag, and an empty list for any other item. Any
     * throwable, including a non-numeric tag or an interrupted sleep, is rethrown unchanged via
     * sneakyThrow.
     */
    @Override
    public final List<VodItem> listChildren(VodItem vodItem, MediaTree.LoadProgress loadProgress) {
        try {
            // With a filtered cache in place, children come from it and no request is made.
            PlaylistSource playlistSource = this.state.filteredCache;
            if (playlistSource != null) {
                return playlistSource.listChildren(vodItem, loadProgress);
            }
            if (!authenticate()) {
                return new ArrayList();
            }
            List list = EmptyList.INSTANCE;
            if (vodItem != null) {
                // transientTag is set only on series items built further down in this method, so
                // its presence marks a series whose episodes still have to be fetched.
                final String str = vodItem.transientTag;
                if (str != null) {
                    // Throws NumberFormatException for a non-numeric tag; the outer catch rethrows
                    // it to the caller.
                    final int parseInt = Integer.parseInt(str);
                    Uri baseUri2 = getBaseUri();
                    if (baseUri2 == null) {
                        return new ArrayList();
                    }
                    final ArrayList<VodItem> arrayList = new ArrayList();
                    // Series detail request: the endpoint path and action come from lazy Endpoints
                    // values, with the credentials and series_id as query parameters.
                    String url = baseUri2.buildUpon().appendPath((String) Endpoints.dateFormatter.getValue()).appendQueryParameter("username", getUsername()).appendQueryParameter("password", getPassword()).appendQueryParameter("action", (String) Endpoints.seriesPath.getValue()).appendQueryParameter("series_id", String.valueOf(parseInt)).toString();
                    JSONObject jSONObject2 = new JSONObject(WebFetcher.instance.readUrl(url, new WebFetcher.FetchOptions(0, 15)));
                    final JSONArray optJSONArray = jSONObject2.optJSONArray("seasons");
                    final JSONObject optJSONObject = jSONObject2.optJSONObject("info");
                    // Without an info object nothing is parsed and the shared empty list is
                    // returned.
                    if (optJSONObject != null) {
                        // Episodes arrive either as an array of per-season arrays, whose season
                        // fallback is 0, or as an object keyed by season; a key such as "3"
                        // becomes fallback season 3, and a non-numeric key becomes 0.
                        JSONArray optJSONArray2 = jSONObject2.optJSONArray("episodes");
                        JSONObject optJSONObject2 = jSONObject2.optJSONObject("episodes");
                        if (optJSONArray2 != null) {
                            int length = optJSONArray2.length();
                            for (int i = 0; i < length; i++) {
                                parseSeriesEpisodes(optJSONArray2.getJSONArray(i), baseUri2, optJSONObject, 0, optJSONObject.optString("cover"), arrayList, optJSONArray);
                            }
                        } else if (optJSONObject2 != null) {
                            Iterator<String> keys = optJSONObject2.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                parseSeriesEpisodes(optJSONObject2.getJSONArray(next), baseUri2, optJSONObject, Collections2.toIntOrDefault(0, next), optJSONObject.optString("cover"), arrayList, optJSONArray);
                            }
                        }
                        if (!arrayList.isEmpty()) {
                            // Group episodes by season; season 0 stays at the top level
                            SparseArray sparseArray = new SparseArray();
                            for (VodItem vodItem2 : arrayList) {
                                ArrayList arrayList2 = (ArrayList) sparseArray.get(vodItem2.info.seasonNumber);
                                if (arrayList2 == null) {
                                    arrayList2 = new ArrayList();
                                    sparseArray.put(vodItem2.info.seasonNumber, arrayList2);
                                }
                                arrayList2.add(vodItem2);
                            }
                            // With a single distinct season the flat list is returned as is.
                            // SparseArray keeps keys ascending, so seasons {0, 1, 2} give the
                            // season-0 episodes first, then a folder for season 1 and one for
                            // season 2.
                            if (sparseArray.size() >= 2) {
                                ArrayList arrayList3 = new ArrayList();
                                int size = sparseArray.size();
                                for (int i = 0; i < size; i++) {
                                    int keyAt = sparseArray.keyAt(i);
                                    ArrayList arrayList4 = (ArrayList) sparseArray.get(keyAt);
                                    if (keyAt == 0) {
                                        arrayList3.addAll(arrayList4);
                                    } else {
                                        VodItem vodItem3 = new VodItem(null, ItemKind.FOLDER);
                                        // Folder title is a localised label followed by the season
                                        // number, for example the label plus " 2".
                                        vodItem3.setTitle(BaseApplication.instance.getString(2131952378) + " " + keyAt);
                                        vodItem3.fixedOrder = 817;
                                        vodItem3.children.addAll(arrayList4);
                                        // Episodes were created without a parent, so each is
                                        // re-parented to its new season folder.
                                        Iterator it = arrayList4.iterator();
                                        while (it.hasNext()) {
                                            ((VodItem) it.next()).parent = vodItem3;
                                        }
                                        arrayList3.add(vodItem3);
                                    }
                                }
                                return arrayList3;
                            }
                        }
                        return arrayList;
                    }
                }
                return list;
            }
            // Root listing: the movies folder, if any, is added to arrayList5 before the series
            // folder, which fixes their order in the result.
            ArrayList arrayList5 = new ArrayList();
            Uri baseUri3 = getBaseUri();
            ArrayList list2 = new ArrayList();
            List emptyResult;
            if (baseUri3 == null) {
                emptyResult = list;
            } else {
                ContentApi contentApi = new ContentApi(this);
                // Uses a different flag combination from the live and series category requests,
                // and reports to loadProgress.
                List loadCategories = ContentApi.loadCategories(contentApi, false, true, false, loadProgress, 5);
                if (!loadCategories.isEmpty()) {
                    VodItem vodItem4 = new VodItem(null, ItemKind.FOLDER);
                    vodItem4.setTitle(TreeUtils.moviesTitle());
                    vodItem4.fixedOrder = 559;
                    list2.add(vodItem4);
                    HashMap hashMap = new HashMap();
                    Iterator it2 = loadCategories.iterator();
                    while (it2.hasNext()) {
                        ContentApi.NamedValue namedValue = (ContentApi.NamedValue) it2.next();
                        VodItem vodItem5 = new VodItem(vodItem4, ItemKind.FOLDER);
                        String str2 = namedValue.name;
                        // Categories missing a name or an id are dropped; streams that point at
                        // them are skipped later because hashMap has no entry for them.
                        if (str2 != null) {
                            vodItem5.setTitle(str2);
                            String str3 = namedValue.id;
                            if (str3 != null) {
                                hashMap.put(str3, vodItem5);
                                vodItem4.children.add(vodItem5);
                            }
                        }
                    }
                    // Items added within the last 14 days
                    int from = (int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000) - (int) (StringUtils.daysToMillis(14) / 1000L);
                    // The window is in epoch seconds, shifted by AppGlobals.timeOffset; with now =
                    // 1,700,000,000 and 14 days = 1,209,600 s it spans 1,698,790,400 to
                    // 1,700,000,000 inclusive.
                    int to = (int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000);
                    IntProgression intRange = new IntRange(from, to);
                    ArrayList recent = new ArrayList();
                    // Pauses one second before the stream request; together with the two later
                    // pauses the root listing takes at least three seconds when movie categories
                    // exist, two otherwise.
                    Thread.sleep(1000L);
                    XtreamVodProvider account = contentApi.account;
                    List streams = new ArrayList();
                    try {
                        Uri baseUri4 = account.getBaseUri();
                        if (baseUri4 == null) {
                            streams = list;
                            emptyResult = streams;
                        } else {
                            // JsonFieldHandler appends parsed rows to streams while the reply is
                            // read, so rows read before a failure are still used below.
                            WebFetcher.streamContent(baseUri4.buildUpon().appendPath((String) Endpoints.dateFormatter.getValue()).appendQueryParameter("username", account.getUsername()).appendQueryParameter("password", account.getPassword()).appendQueryParameter("action", (String) Endpoints.vodStreamPath.getValue()).toString(), null, false, null, null, null, new JsonFieldHandler(contentApi, loadProgress, streams, 5), 62);
                            emptyResult = list;
                        }
                    } catch (Exception e2) {
                        String name = account.entry.name;
                        String message = e2.getMessage();
                        emptyResult = list;
                        loadProgress.log.add(name + ": vod streams: error (" + message + ")");
                        AppGlobals.logError(e2, null);
                    }
                    // Each row has its own try block, so a malformed row is logged and skipped
                    // without losing the rest.
                    for (ContentApi.StreamInfo streamInfo : (List<ContentApi.StreamInfo>) streams) {
                        try {
                            String categoryId = streamInfo.categoryId;
                            if (categoryId == null) {
                                continue;
                            }
                            VodItem category = (VodItem) hashMap.get(categoryId);
                            if (category == null) {
                                continue;
                            }
                            // Rows without a category, without a known category or with a blank
                            // name are skipped.
                            String title = StringUtils.trimToNull(streamInfo.name);
                            if (title == null) {
                                continue;
                            }
                            String streamId = String.valueOf(streamInfo.streamId);
                            VodItem vodItem6 = new VodItem(category, ItemKind.VIDEO);
                            vodItem6.info.title = title;
                            vodItem6.info.syncAliases();
                            vodItem6.isAdult = streamInfo.adult;
                            vodItem6.info.category = streamInfo.streamIcon;
                            vodItem6.info.syncAliases();
                            // Marks the movie for a detail fetch on first selection;
                            // onItemSelected reads and clears this id.
                            vodItem6.pendingDetailsId = streamInfo.streamId;
                            String str5 = streamInfo.containerExtension;
                            if (str5 == null) {
                                str5 = "";
                            }
                            // Playback URL is base/movie/username/password/id.ext; stream 42 with
                            // extension mkv gives .../movie/user/pass/42.mkv, and a missing
                            // extension leaves "42." as the last segment.
                            vodItem6.url = baseUri3.buildUpon().appendPath("movie").appendPath(getUsername()).appendPath(getPassword()).appendPath(streamId + "." + str5).toString();
                            category.children.add(vodItem6);
                            vodItem6.info.description = trimOrNull(streamInfo.plot);
                            vodItem6.info.cast = splitList(streamInfo.cast);
                            vodItem6.info.directors = splitList(streamInfo.director);
                            vodItem6.info.genres = splitList(streamInfo.genre);
                            EpgRecord record = vodItem6.info;
                            record.added = streamInfo.added;
                            // A positive year field wins; zero, a negative value or a missing
                            // field falls back to parsing the release date, so year 0 with release
                            // date "2015-03-02" gives 2015.
                            Integer num = streamInfo.year;
                            if (num != null) {
                                if (num.intValue() <= 0) {
                                    num = null;
                                }
                                record.year = num != null ? num.intValue() : parseYear(streamInfo.releaseDate);
                            } else {
                                record.year = parseYear(streamInfo.releaseDate);
                            }
                            String str6 = streamInfo.trailer;
                            if (str6 != null) {
                                vodItem6.setAttribute("", str6);
                            }
                            Number number = streamInfo.rating;
                            if (number != null) {
                                vodItem6.info.rating = number.doubleValue();
                            }
                            // Movies whose added time falls inside the 14-day window are also
                            // collected for the recent folder.
                            int i4 = intRange.getFirst();
                            int i5 = vodItem6.info.added;
                            if (i4 <= i5 && i5 <= intRange.getLast()) {
                                recent.add(vodItem6);
                            }
                            String empty = toEmptyOrNull(streamInfo.directSource);
                            if (empty != null) {
                                vodItem6.setAttribute("", empty);
                            }
                        } catch (Exception e3) {
                            AppGlobals.logError(e3, null);
                        }
                    }
                    // The recent folder, when built, is appended last among the movies children
                    // and given its parent link explicitly.
                    VodItem buildPagedFolder = buildPagedFolder(this, recent);
                    if (buildPagedFolder != null) {
                        vodItem4.children.add(buildPagedFolder);
                        buildPagedFolder.parent = vodItem4;
                    }
                } else {
                    // No movie categories means no movies folder; the series part below still
                    // runs.
                    emptyResult = list;
                    loadProgress.log.add(this.entry.name + ": no categories");
                }
            }
            arrayList5.addAll(list2);
            Thread.sleep(1000L);
            ArrayList arrayList6 = new ArrayList();
            // Series categories are requested even when the movie part found nothing.
            List loadCategories2 = ContentApi.loadCategories(new ContentApi(this), false, false, true, loadProgress, 3);
            Thread.sleep(1000L);
            ContentApi contentApi2 = new ContentApi(this);
            List seriesList = new ArrayList();
            try {
                Uri baseUri5 = getBaseUri();
                if (baseUri5 == null) {
                    seriesList = emptyResult;
                } else {
                    // SettingsTask fills seriesList as the series array is read; a missing base
                    // address leaves seriesList as the shared empty list.
                    WebFetcher.streamContent(baseUri5.buildUpon().appendPath((String) Endpoints.dateFormatter.getValue()).appendQueryParameter("username", getUsername()).appendQueryParameter("password", getPassword()).appendQueryParameter("action", (String) Endpoints.channelList.getValue()).toString(), null, false, null, null, null, new SettingsTask(seriesList, 8, contentApi2), 62);
                }
            } catch (Exception e4) {
                loadProgress.log.add(this.entry.name + ": vod streams: error (" + e4.getMessage() + ")");
                AppGlobals.logError(e4, null);
            }
            // The series folder is built only when at least one series was parsed, regardless of
            // how many categories were returned.
            if (!seriesList.isEmpty()) {
                VodItem vodItem7 = new VodItem(null, ItemKind.FOLDER);
                vodItem7.setTitle(TreeUtils.seriesTitle());
                vodItem7.fixedOrder = 817;
                arrayList6.add(vodItem7);
                HashMap hashMap2 = new HashMap();
                Iterator it4 = loadCategories2.iterator();
                while (it4.hasNext()) {
                    ContentApi.NamedValue namedValue2 = (ContentApi.NamedValue) it4.next();
                    VodItem vodItem8 = new VodItem(vodItem7, ItemKind.FOLDER);
                    String title2 = StringUtils.trimToNull(namedValue2.name);
                    if (title2 != null) {
                        vodItem8.setTitle(title2);
                        String str8 = namedValue2.id;
                        if (str8 != null) {
                            hashMap2.put(str8, vodItem8);
                            vodItem7.children.add(vodItem8);
                        }
                    }
                }
                // Items added within the last 14 days
                int from2 = (int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000) - (int) (StringUtils.daysToMillis(14) / 1000L);
                int to2 = (int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000);
                IntProgression intRange2 = new IntRange(from2, to2);
                ArrayList recent2 = new ArrayList();
                // Series without a category id are skipped; an unknown category id places the
                // series directly in the series root folder.
                for (ContentApi.VodInfo vodInfo : (List<ContentApi.VodInfo>) seriesList) {
                    String str9 = vodInfo.categoryId;
                    if (str9 == null) {
                        continue;
                    }
                    VodItem vodItem9 = (VodItem) hashMap2.get(str9);
                    VodItem parentItem = vodItem9 == null ? vodItem7 : vodItem9;
                    VodItem vodItem10 = new VodItem(parentItem, ItemKind.SERIES);
                    // Stores the numeric series id as text; listChildren parses it back to request
                    // the episodes when this item is opened.
                    vodItem10.transientTag = String.valueOf(vodInfo.seriesId);
                    String title3 = StringUtils.trimToNull(vodInfo.name);
                    // A series with a blank name is skipped before being added to any folder.
                    if (title3 == null) {
                        continue;
                    }
                    vodItem10.info.title = title3;
                    vodItem10.info.syncAliases();
                    vodItem10.info.category = vodInfo.cover;
                    vodItem10.info.syncAliases();
                    vodItem10.info.description = trimOrNull(vodInfo.plot);
                    vodItem10.info.cast = splitList(vodInfo.cast);
                    vodItem10.info.directors = splitList(vodInfo.director);
                    vodItem10.info.genres = splitList(vodInfo.genre);
                    Integer num2 = vodInfo.year;
                    if (num2 != null) {
                        if (num2.intValue() <= 0) {
                            num2 = null;
                        }
                        vodItem10.info.year = num2 != null ? num2.intValue() : parseYear(vodInfo.releaseDate);
                    } else {
                        vodItem10.info.year = parseYear(vodInfo.releaseDate);
                    }
                    List<String> list3 = vodInfo.backdrops;
                    if (list3 != null) {
                        if (!list3.isEmpty()) {
                            // Only the first backdrop is used when the list is non-empty.
                            vodItem10.setAttribute("", CollectionsKt.first(list3));
                        }
                    }
                    String str10 = vodInfo.trailer;
                    if (str10 != null) {
                        vodItem10.setAttribute("", str10);
                    }
                    Number number2 = vodInfo.rating;
                    if (number2 != null) {
                        vodItem10.info.rating = number2.doubleValue();
                    }
                    String str11 = vodInfo.lastModified;
                    if (str11 != null) {
                        // Non-numeric timestamps become 0, which keeps the series out of the
                        // recent window.
                        vodItem10.info.added = StringUtils.parseIntOr(0, str11);
                    }
                    if (vodItem9 == null) {
                        vodItem9 = vodItem7;
                    }
                    vodItem9.children.add(vodItem10);
                    int i8 = vodItem10.info.added;
                    if (intRange2.getFirst() <= i8 && i8 <= intRange2.getLast()) {
                        recent2.add(vodItem10);
                    }
                }
                VodItem buildPagedFolder2 = buildPagedFolder(this, recent2);
                if (buildPagedFolder2 != null) {
                    vodItem7.children.add(buildPagedFolder2);
                    buildPagedFolder2.parent = vodItem7;
                }
            } else {
                loadProgress.log.add(this.entry.name + ": no categories");
            }
            arrayList5.addAll(arrayList6);
            return arrayList5;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Loads guide data for the given channels in chunks of 100 through one EpgLoader; 250 channels
     * give chunks of 100, 100 and 50. Nothing is loaded while a filtered cache is installed.
     */
    @Override
    public final void collectItems(Collection collection, EpgLoadState epgLoadState, EpgBatchCollector epgBatchCollector) {
        if (this.state.filteredCache != null) {
            return;
        }
        EpgLoader epgLoader = new EpgLoader(this, epgLoadState, epgBatchCollector);
        Iterator it = CollectionsKt.chunked(collection, 100).iterator();
        boolean z = false;
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            List list = (List) it.next();
            try {
                epgLoader.loadEpg(list);
            } catch (EpgLoader.SilentException unused) {
                if (i == 0) {
                    epgLoader.config.logLines.add(epgLoader.account.entry.name + ": batch not supported, load one-by-one (slow)\u2026");
                    z = true;
                }
            }
            i = i2;
        }
        // Per-channel fallback: every channel that maps to a non-null value is dispatched to the
        // same loader.
        if (z) {
            Dispatcher.runAll(SequencesKt.mapNotNull(new KeyMapper(2, collection), new ConfigFactory(28)), new SwitchedAction(6, epgLoader), 8);
        }
    }

    /**
     * Drops every server-derived result, including loaded, so the next authenticate fetches the
     * account info again, and clears baseUri so getBaseUri falls back to the configured address.
     */
    @Override
    public final void reset() {
        this.state = new ProviderState();
        this.baseUri = null;
    }

    @Override
    public final int getDefaultConnectionLimit() {
        // Stays 1 until authenticate stores the account's maxConnections.
        return this.state.connections;
    }

    /**
     * True when the last authentication result has its enabled flag set or a position listed in
     * BlockedStatuses.codes, or when a blocked account status was recorded. authenticate checks
     * this first, so once set, no new login is tried until reset.
     */
    @Override
    public final boolean requiresAuth() {
        ContentApi.ToggleState toggleState = this.state.authResult;
        if (toggleState != null) {
            if (toggleState.enabled) {
                return true;
            }
            if (CollectionsKt.contains(BlockedStatuses.codes, toggleState.position)) {
                return true;
            }
        }
        return this.state.status != null;
    }

    // Loads the account info once and keeps the outcome in state
    public final boolean authenticate() {
        // A previous success short-circuits every later call without any request.
        if (this.state.loaded) {
            return true;
        }
        if (requiresAuth()) {
            return false;
        }
        NetworkHelper networkHelper = NetworkHelper.INSTANCE;
        Function1<PlaylistStore.Entry, String> urlBuilder = this.urlBuilder;
        // The URL function may replace the address before the account request; a null result keeps
        // the current baseUri.
        if (urlBuilder != null) {
            String str = urlBuilder.invoke(this.entry);
            if (str != null) {
                this.baseUri = Uri.parse(NetworkHelper.withScheme(networkHelper, str));
            }
        }
        ContentApi contentApi = new ContentApi(this);
        Ref.ObjectRef importState = new Ref.ObjectRef();
        Ref.ObjectRef importState2 = new Ref.ObjectRef();
        Pair createResult = null;
        try {
            Uri uri = getBaseUri();
            String url2 = uri != null ? uri.toString() : null;
            if (url2 == null) {
                createResult = new Pair(null, new ContentApi.ToggleState(true, false, null, 14));
            } else {
                // Account info request: base address plus the endpoint path from
                // Endpoints.dateFormatter, with username and password added as query parameters.
                UrlBuilder urlBuilder2 = UrlBuilder.Factory.parse(url2, null, 6, false);
                Uri.Builder uriBuilder = urlBuilder2.builder;
                uriBuilder.appendPath((String) Endpoints.dateFormatter.getValue());
                urlBuilder2.addQuery(getUsername(), "username");
                urlBuilder2.addQuery(getPassword(), "password");
                // InputHandler stores parsed account info in importState; PlaylistEntryHandler may
                // store a failure result in importState2, which is used below when no account info
                // is produced.
                WebFetcher.streamContent(uriBuilder.toString(), null, false, new PlaylistEntryHandler(url2, contentApi, importState2), null, null, new InputHandler(importState, 2), 54);
                Object info = importState.element;
                if (info != null) {
                    // Account info that is not authorized becomes a failure carrying the code 403.
                    if (((ContentApi.RequestOptions) info).authorized) {
                        createResult = new Pair(info, null);
                    } else {
                        createResult = new Pair(null, new ContentApi.ToggleState(false, false, Integer.valueOf(403), 11));
                    }
                }
            }
        } catch (Exception e) {
            // I/O failures fall back to the recorded error without being reported
            if (!(e instanceof IOException)) {
                AppGlobals.logError(e, null);
            }
        }
        // No result yet, after an I/O failure or an unparsed reply, so the recorded failure is
        // used, or a default failure when none was recorded.
        if (createResult == null) {
            ContentApi.ToggleState recorded = (ContentApi.ToggleState) importState2.element;
            createResult = new Pair(null, recorded == null ? new ContentApi.ToggleState(false, false, null, 7) : recorded);
        }
        ContentApi.RequestOptions requestOptions = (ContentApi.RequestOptions) createResult.getFirst();
        ContentApi.ToggleState toggleState = (ContentApi.ToggleState) createResult.getSecond();
        // Stored even on success, where it is null; requiresAuth reads it on every later attempt.
        this.state.authResult = toggleState;
        if (toggleState == null && requestOptions != null) {
            String status = StringUtils.trimToNull(requestOptions.status);
            String expDate = StringUtils.trimToNull(requestOptions.expDate);
            // The expiry is parsed as a base-10 long unless it is blank or "0"; status and message
            // are kept only when the status is not "Active", so an active account shows neither,
            // and a non-numeric expiry becomes null.
            this.state.serverInfo = new StreamSource.SourceDescription(requestOptions.trial, expDate != null && !expDate.equals("0") ? StringsKt.toLongOrNull(expDate, 10) : null, !Intrinsics.areEqual(status, "Active") ? status : null, !Intrinsics.areEqual(status, "Active") ? StringUtils.trimToNull(requestOptions.message) : null);
            this.state.connections = requestOptions.maxConnections;
            // A status listed in Endpoints.blockedStatuses is recorded and fails the login;
            // requiresAuth then blocks further attempts and getLogoUrl returns it.
            if (ArraysKt.indexOf((Object[]) Endpoints.blockedStatuses.getValue(), requestOptions.status) >= 0) {
                this.state.status = requestOptions.status;
                return false;
            }
            this.state.status = null;
            // An empty format list keeps the previous excludedTags, which start as the two-element
            // default.
            if (!requestOptions.formats.isEmpty()) {
                this.state.excludedTags = requestOptions.formats;
            }
            String host = requestOptions.host;
            // Switch to the server address reported by the account info
            if (this.useRedirects && host != null && !StringsKt.isBlank(host)) {
                String protocol;
                // The reported protocol is prefixed only when the host has no "://" of its own.
                if (requestOptions.protocol != null && !StringsKt.contains(host, "://", false)) {
                    protocol = requestOptions.protocol + "://";
                } else {
                    protocol = "";
                }
                String port = StringUtils.emptyToNull(requestOptions.port);
                String httpsPort = StringUtils.emptyToNull(requestOptions.httpsPort);
                String portSuffix = !StringsKt.contains(host, ":", false)
                        ? Intrinsics.areEqual(protocol, "https://") && httpsPort != null ? ":".concat(httpsPort) : port != null ? ":" + port : ""
                        : "";
                this.baseUri = Uri.parse(NetworkHelper.withScheme(networkHelper, protocol + host + portSuffix));
            }
            this.serverZone = StringUtils.trimToNull(requestOptions.timezone);
            // The server time zone is copied onto the entry, or cleared there when the server
            // gives none.
            if (this.entry != null) {
                this.entry.timeZone = this.serverZone;
            }
            // Set last, so a blocked status or a failure above leaves loaded false.
            this.state.loaded = true;
            return true;
        }
        return false;
    }

    /**
     * Resolution order is baseUri, then hostName with port, then hostName alone, then entry.url,
     * else null. Fallback results are not stored, so they are rebuilt on each call until
     * authenticate sets baseUri.
     */
    public final Uri getBaseUri() {
        Uri uri = this.baseUri;
        if (uri == null) {
            NetworkHelper networkHelper = NetworkHelper.INSTANCE;
            String url = this.hostName;
            if (url != null) {
                Integer port = this.port;
                if (port != null) {
                    return Uri.parse(NetworkHelper.withScheme(networkHelper, url + ":" + port));
                }
            }
            if (url != null) {
                uri = Uri.parse(NetworkHelper.withScheme(networkHelper, url));
            } else if (this.entry.url != null) {
                String host = this.entry.url;
                uri = Uri.parse(NetworkHelper.withScheme(networkHelper, host == null ? "" : host));
            } else {
                uri = null;
            }
        }
        return uri;
    }

    /**
     * The credentials are placed verbatim into query parameters or path segments of every URL this
     * class builds.
     */
    public final String getPassword() {
        return this.entry.pass;
    }

    public final String getUsername() {
        return this.entry.login;
    }

    /**
     * Gives listWriter the filtered cache. An installed cache is used straight away; otherwise,
     * when cacheable, a cache bound to the entry is offered and installed only if listWriter
     * returns true, after which several overrides delegate to it.
     */
    public final void applyCache(ListWriter listWriter) {
        FilterCache existingCache = this.state.filteredCache;
        if (existingCache != null) {
            listWriter.invoke(existingCache);
            return;
        }
        if (!this.cacheable) {
            return;
        }
        FilterCache cache = this.cachedSession;
        if (cache == null) {
            cache = new FilterCache(null);
        }
        cache.entry = this.entry;
        if ((Boolean) listWriter.invoke(cache)) {
            this.state.filteredCache = cache;
        }
    }

    /**
     * Appends one episode item per element of an episode array. The series info object supplies
     * shared fields, seasonFallback is used when an episode has no season, seriesCover is the last
     * poster fallback, and the optional seasons array adds per-season cover, overview and date.
     */
    public final void parseSeriesEpisodes(JSONArray jSONArray, Uri uri, JSONObject jSONObject, int i, String str, ArrayList<VodItem> arrayList, JSONArray jSONArray2) throws JSONException {
        int length = jSONArray.length();
        for (int i2 = 0; i2 < length; i2++) {
            JSONObject jSONObject3 = jSONArray.getJSONObject(i2);
            JSONObject optJSONObject = jSONObject3.optJSONObject("info");
            String seasonDate = null;
            VodItem vodItem = new VodItem(null, ItemKind.VIDEO);
            // Episode URL is base/series/username/password/id.ext, with the extension defaulting
            // to mkv when the episode gives none.
            vodItem.url = uri.buildUpon().appendPath("series").appendPath(getUsername()).appendPath(getPassword()).appendPath(jSONObject3.optString("") + "." + jSONObject3.optString("container_extension", "mkv")).toString();
            EpgRecord programRecord = vodItem.info;
            String name = StringUtils.trimToNull(jSONObject.optString("name"));
            // The series name, else the episode's own info name, becomes the title; an episode
            // with neither is skipped entirely.
            if (name != null || (name = StringUtils.trimToNull(optJSONObject != null ? optJSONObject.optString("name") : null)) != null) {
                programRecord.title = name;
                programRecord.syncAliases();
                vodItem.info.seasonNumber = jSONObject3.optInt("season");
                EpgRecord programRecord2 = vodItem.info;
                // Season 0 or a missing season takes the fallback season from the caller.
                if (programRecord2.seasonNumber == 0) {
                    programRecord2.seasonNumber = i;
                }
                programRecord2.episodeNumber = jSONObject3.optInt("episode_num", 0);
                programRecord2.syncAliases();
                String title = StringUtils.trimToNull(jSONObject3.optString("title"));
                if (title != null && StringsKt.contains(title, "", false)) {
                    String substring = StringsKt.substringAfter(title, "", title);
                    // Skipping indexOf + 3 drops the three-character " - " separator; when there
                    // is no separator, or nothing but blanks follows it, the result is null and
                    // the title is kept unchanged.
                    int indexOf = StringsKt.indexOf(substring, " - ", 0, false);
                    String cleaned = StringUtils.trimToNull(indexOf == -1 ? "" : substring.substring(3 + indexOf, substring.length()));
                    if (cleaned != null) {
                        title = cleaned;
                    }
                }
                vodItem.info.episodeTitle = title;
                vodItem.info.syncAliases();
                JSONObject season = null;
                // Picks the first season object whose season_number equals the episode's season,
                // or none.
                if (jSONArray2 != null) {
                    int length2 = jSONArray2.length();
                    for (int i3 = 0; i3 < length2; i3++) {
                        JSONObject candidate = jSONArray2.getJSONObject(i3);
                        if (candidate.optInt("season_number") == vodItem.info.seasonNumber) {
                            season = candidate;
                            break;
                        }
                    }
                }
                vodItem.setAttribute("", StringUtils.trimToNull(optJSONObject != null ? optJSONObject.optString("movie_image") : null));
                EpgRecord posterRecord = vodItem.info;
                // Poster priority is the season cover, then the second season key, then the series
                // cover passed in.
                String poster = StringUtils.trimToNull(season != null ? season.optString("cover_big") : null);
                if (poster == null) {
                    poster = StringUtils.trimToNull(season != null ? season.optString("season.cover") : null);
                    if (poster == null) {
                        poster = str;
                    }
                }
                posterRecord.category = poster;
                posterRecord.syncAliases();
                EpgRecord descriptionRecord = vodItem.info;
                // Description priority is the episode plot, then the season overview, then the
                // series plot.
                String plot = StringUtils.trimToNull(optJSONObject != null ? optJSONObject.optString("plot") : null);
                if (plot == null) {
                    plot = StringUtils.trimToNull(season != null ? season.optString("overview") : null);
                    if (plot == null) {
                        plot = jSONObject.optString("plot");
                    }
                }
                descriptionRecord.description = plot;
                vodItem.info.cast = splitList(jSONObject.optString("cast"));
                vodItem.info.directors = splitList(jSONObject.optString("director"));
                vodItem.info.genres = splitList(jSONObject.optString("genre"));
                EpgRecord programRecord3 = vodItem.info;
                String releaseDate = StringUtils.trimToNull(optJSONObject != null ? optJSONObject.optString("releasedate") : null);
                if (releaseDate == null) {
                    if (season != null) {
                        seasonDate = season.optString("");
                    }
                    releaseDate = StringUtils.trimToNull(seasonDate);
                    if (releaseDate == null) {
                        releaseDate = jSONObject.optString("releaseDate");
                    }
                }
                // Release date priority is the episode date, then the season date, then the series
                // releaseDate; parseYear returns 0 when none yields a year.
                programRecord3.year = parseYear(releaseDate);
                // Seconds become milliseconds, so duration_secs 2700 gives 2,700,000; an episode
                // without info gets 0.
                vodItem.info.durationMs = 1000 * (optJSONObject != null ? optJSONObject.optLong("duration_secs") : 0L);
                arrayList.add(vodItem);
            }
        }
    }

    /**
     * Streams the live stream array and hands each entry to channelParser as soon as it is read,
     * so the whole reply is never held as text. A missing base address or a null reader returns
     * without calling the parser; read or parse errors propagate as IOException.
     */
    public final void forEachStream(ChannelParser channelParser) throws IOException {
        Uri baseUri2 = getBaseUri();
        if (baseUri2 == null) {
            return;
        }
        String url = baseUri2.buildUpon().appendPath((String) Endpoints.dateFormatter.getValue()).appendQueryParameter("username", getUsername()).appendQueryParameter("password", getPassword()).appendQueryParameter("action", (String) Endpoints.liveStreamPath.getValue()).toString();
        BufferedReader bufferedReader = WebFetcher.openReader(url, null, null, 14);
        if (bufferedReader == null) {
            return;
        }
        Throwable readerError = null;
        try {
            JsonReader reader = JsonHelper.newReader(bufferedReader);
            Throwable jsonError = null;
            try {
                ArrayList arrayList = new ArrayList();
                reader.beginArray();
                while (reader.hasNext()) {
                    StreamEntry streamEntry = new StreamEntry(0);
                    // SettingsTask fills the entry from the object's fields; carryOver then runs
                    // before the parser sees it.
                    JsonHelper.readObject(reader, new SettingsTask(streamEntry, 9, reader));
                    streamEntry.carryOver();
                    channelParser.invoke(streamEntry);
                    arrayList.add(streamEntry);
                }
                reader.endArray();
            } catch (Throwable th) {
                jsonError = th;
                throw th;
            } finally {
                MiscUtils.closeSafely(reader, jsonError);
            }
        } catch (Throwable th) {
            readerError = th;
            throw th;
        } finally {
            MiscUtils.closeSafely(bufferedReader, readerError);
        }
    }

    /**
     * The extension comes from getAltUrl, then the first excluded tag, and at last an empty
     * suffix, so the URL always ends in "id." plus some text.
     */
    public final String getExtension(Channel channel) {
        String value = getAltUrl(channel);
        if (value == null) {
            value = CollectionsKt.firstOrNull(this.state.excludedTags);
            if (value == null) {
                value = "";
            }
        }
        return value.equals("") ? "" : value;
    }

    @Override
    public final StreamSource.SourceDescription createDescription() {
        // Server details from the last successful login take priority over the base description.
        StreamSource.SourceDescription serverInfo = this.state.serverInfo;
        return serverInfo == null ? super.createDescription() : serverInfo;
    }

    @Override
    public final double getScore() {
        PlaylistSource playlistSource = this.state.filteredCache;
        // Without a cache the value is state.epgDays as a double; buildOptions divides it by 24.
        return playlistSource != null ? playlistSource.getScore() : this.state.epgDays;
    }

    /**
     * Live URL is base/live/username/password/streamId.ext, or null without a base address; stream
     * 101 with extension x gives .../live/user/pass/101.x.
     */
    @Override
    public final String getStreamUrl(Channel channel) {
        PlaylistSource playlistSource = this.state.filteredCache;
        if (playlistSource != null) {
            return playlistSource.getStreamUrl(channel);
        }
        Uri baseUri2 = getBaseUri();
        if (baseUri2 == null) {
            return null;
        }
        return baseUri2.buildUpon().appendPath("live").appendPath(getUsername()).appendPath(getPassword()).appendPath(channel.streamId + "." + getExtension(channel)).toString();
    }

    /**
     * Builds one guide source: a ranged URL plus a plain URL stored under key 2. Archive depth is
     * the score divided by 24, capped by EpgMaxDays when positive, and 0 when the archive module
     * is off. prev_days is at most 7, or 2 for limited entries, and next_days is always 2.
     */
    @Override
    public final List<EpgSource> buildOptions(EpgLoadState epgLoadState) {
        StreamSource source = this.state.filteredCache;
        if (source != null) {
            return source.buildOptions(epgLoadState);
        }
        Uri baseUri2 = getBaseUri();
        if (baseUri2 == null) {
            return EmptyList.INSTANCE;
        }
        int min;
        if (!Settings2.ModuleArchive.getBoolean(true)) {
            min = 0;
        } else {
            // The cast binds to getScore() before the division, so a score of 170.5 gives 170 / 24
            // = 7.
            int days = (int) getScore() / 24;
            int value = (int) Settings2.EpgMaxDays.getLong(true);
            // Negated depth; prev_days takes its absolute value. Depth 7 with EpgMaxDays 3 gives
            // 3, and a limited entry gets min(2, 3) = 2.
            min = (value > 0 ? Math.min(days, value) : days) * -1;
        }
        Lazy categoryList = Endpoints.categoryList;
        String uri = baseUri2.buildUpon().appendPath((String) categoryList.getValue()).appendQueryParameter("username", getUsername()).appendQueryParameter("password", getPassword()).appendQueryParameter("prev_days", String.valueOf(EpgLoadState.isLimited(this.entry) ? Math.min(2, Math.abs(min)) : Math.min(7, Math.abs(min)))).appendQueryParameter("next_days", "2").toString();
        String uri2 = baseUri2.buildUpon().appendPath((String) categoryList.getValue()).appendQueryParameter("username", getUsername()).appendQueryParameter("password", getPassword()).toString();
        List singletonList = Collections.singletonList(this.entry.id);
        SparseArray sparseArrayOf2Keys = new SparseArray();
        sparseArrayOf2Keys.put(2, Collections.singletonList(uri2));
        return Collections.singletonList(new EpgSource(2, uri, singletonList, false, true, sparseArrayOf2Keys, 24));
    }

    /**
     * Builds the archive playback URL for a programme, starting offsetSeconds after its start,
     * with the start time formatted in serverZone. An empty string means no base address, and a
     * filtered cache builds the URL itself.
     */
    @Override
    public final String getCacheKey(Channel channel, TvProgram tvProgram, int i) {
        PlaylistSource playlistSource = this.state.filteredCache;
        if (playlistSource != null) {
            return playlistSource.getCacheKey(channel, tvProgram, i);
        }
        Uri baseUri2 = getBaseUri();
        if (baseUri2 == null) {
            return "";
        }
        if (this.fresh) {
            // Path form: timeshift/username/password/minutes/start/id.ext, where a 45-minute
            // programme gives 45.
            return baseUri2.buildUpon().appendPath("timeshift").appendPath(getUsername()).appendPath(getPassword()).appendPath(String.valueOf(tvProgram.getDuration() / 60000)).appendPath(DateUtils.format(tvProgram.getStart() + (i * 1000), this.serverZone)).appendPath(channel.streamId + "." + getExtension(channel)).toString();
        }
        // The hour count is computed lazily, only when the duration rule below actually needs it.
        TaskRunner taskRunner = new TaskRunner(7, this);
        Lazy lazy = LazyKt.lazy(taskRunner);
        Uri.Builder builder = baseUri2.buildUpon().appendPath("streaming").appendPath((String) Endpoints.timeshiftPath.getValue()).appendQueryParameter("username", getUsername()).appendQueryParameter("password", getPassword()).appendQueryParameter("stream", channel.streamId).appendQueryParameter("start", DateUtils.format(tvProgram.getStart() + (i * 1000), this.serverZone));
        // Example: a programme that started 90 minutes ago and has ended, with an hour count of 1,
        // gives min(90, 60) = 60 minutes; otherwise the programme length is used, so 2,700,000 ms
        // becomes 2700 s and then 45 minutes.
        long end = tvProgram.getEnd();
        // A finished programme is limited by the lazily resolved hour count when it is positive
        return builder.appendQueryParameter("duration", String.valueOf(end < System.currentTimeMillis() + AppGlobals.timeOffset && Intrinsics.areEqual(getAltUrl(channel), "") && ((Number) lazy.getValue()).intValue() > 0 ? Math.min((int) ((System.currentTimeMillis() + AppGlobals.timeOffset - tvProgram.getStart()) / 60000L), (int) (StringUtils.hoursToMillis(Integer.valueOf(((Number) lazy.getValue()).intValue())) / 60000L)) : (int) ((long) (Integer.valueOf((int) (tvProgram.getDuration() / 1000L)).doubleValue() * 1000L) / 60000L))).toString();
    }

    @Override
    public final boolean isSearchable() {
        return true;
    }

    @Override
    public final boolean isCatalogSource() {
        return true;
    }

    @Override
    public final boolean hasScore() {
        PlaylistSource playlistSource = this.state.filteredCache;
        // Without a cache this reports the ready flag, which listItems clears before parsing live
        // streams.
        return playlistSource != null ? playlistSource.hasScore() : this.state.ready;
    }

    /**
     * Login and password are always required; entry.url is also required only when no hostName is
     * configured, matching the fallback order in getBaseUri.
     */
    @Override
    public final boolean hasCredentials() {
        String hostName = this.hostName;
        boolean z = false;
        PlaylistStore.Entry entry = this.entry;
        if (hostName != null) {
            if (entry.login == null || entry.pass == null) {
                return z;
            }
        } else {
            if (entry.login == null || entry.pass == null || entry.url == null) {
                return z;
            }
        }
        return true;
    }

    @Override
    public final String getLogoUrl() {
        // Returns the blocked account status recorded by authenticate, or null when none was
        // recorded.
        return this.state.status;
    }

    /**
     * Adds provider rows to the settings sheet. The "generic" header gets one row labelled with
     * the current option, "auto" when unset, which TaskDispatcher changes on selection. The
     * "archive" header gets a stream duration choice only when ready and the alternate-URL check
     * passes.
     */
    @Override
    public final void onHeaders(ActionSheet actionSheet, StreamSettingsMenu medialistmenu, String str) {
        if (str.equals("generic")) {
            String text = this.entry.options.getString("");
            if (text == null) {
                text = "auto";
            }
            String automatic = BaseApplication.instance.getString(2131951928);
            Map e = MapsKt.mapOf(new Pair("auto", automatic), new Pair("", ""), new Pair("", "MPEG-TS"));
            ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131951885), (CharSequence) e.get(text), null, false, false, new IconRes(15), null, null, null, null, false, null, null, null, false, new TaskDispatcher(e, text, medialistmenu, this, 1), 65500);
        } else if (str.equals("archive") && this.state.ready && Intrinsics.areEqual(getAltUrl(null), "")) {
            Map singletonMap = Collections.singletonMap("0", BaseApplication.instance.getString(2131951677));
            // Choices are "0" plus "1" to "12", each labelled as a number followed by a localised
            // unit; key "3" shows as "3 " and the unit.
            IntProgression intRange = new IntRange(1, 12);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(intRange, 10));
            Iterator it = intRange.iterator();
            while (((IntProgressionIterator) it).hasNext()) {
                int hours = ((IntIterator) it).nextInt();
                String key = String.valueOf(hours);
                arrayList.add(new Pair(key, hours + " " + BaseApplication.instance.getString(2131952102)));
            }
            StreamSettingsMenu.addChoiceItem(medialistmenu, actionSheet, "stream duration", "", MapsKt.plus(singletonMap, arrayList), false, new IconRes(66), 80);
        }
    }

    /**
     * Fetches full movie details once per item after a successful login, for items that still
     * carry pendingDetailsId, then refreshes the description view. Calls closer than 200 ms after
     * the previous fetch are skipped, leaving the id in place so a later selection can fetch it.
     */
    @Override
    public final void onItemSelected(VodItem item, DescriptionTask descriptionTask) {
        if (!this.state.loaded) {
            return;
        }
        Integer pending = item.pendingDetailsId;
        if (pending != null) {
            int id = pending;
            if (this.state.lastTimeshiftCheck + 200 < System.currentTimeMillis() + AppGlobals.timeOffset) {
                if (getBaseUri() == null) {
                    return;
                }
                this.state.lastTimeshiftCheck = System.currentTimeMillis() + AppGlobals.timeOffset;
                // The id is cleared before the request, so a failed fetch is logged and not
                // retried for this item.
                item.pendingDetailsId = null;
                try {
                    ContentApi.VodDetails vodDetails = new ContentApi(this).loadVodInfo(String.valueOf(id));
                    if (vodDetails != null) {
                        item.info.genres = splitList(vodDetails.genre);
                        item.info.description = trimOrNull(vodDetails.plot);
                        item.info.cast = splitList(vodDetails.actors);
                        item.info.directors = splitList(vodDetails.director);
                        item.info.year = parseYear(vodDetails.releaseDate);
                        EpgRecord programRecord = item.info;
                        // The poster is filled only when the list entry had none, so an existing
                        // icon is kept.
                        if (programRecord.category == null) {
                            programRecord.category = vodDetails.poster;
                            programRecord.syncAliases();
                        }
                        List<String> backdrops = vodDetails.backdrops;
                        if (backdrops != null) {
                            if (backdrops.isEmpty()) {
                                backdrops = null;
                            }
                            if (backdrops != null) {
                                item.setAttribute("", CollectionsKt.first(backdrops));
                            }
                        }
                        String trailer = vodDetails.trailer;
                        if (trailer != null) {
                            item.setAttribute("", trailer);
                        }
                        Number duration = vodDetails.duration;
                        if (duration != null) {
                            // Duration arrives in seconds; 5400 gives 5,400,000 ms.
                            item.info.durationMs = duration.intValue() * 1000L;
                        }
                        String kind = toEmptyOrNull(vodDetails.directSource);
                        if (kind != null) {
                            item.setAttribute("", kind);
                        }
                        descriptionTask.refresh();
                    }
                } catch (Exception e3) {
                    AppGlobals.logError(e3, null);
                }
            }
        }
    }

    /**
     * Picks a stream format from the entry option, using Settings2.StreamTech when the option is
     * missing or "auto", and checks it against state.excludedTags; the result is one of the
     * checked values or null, and getExtension falls back to the first excluded tag on null.
     */
    @Override
    public final String getAltUrl(Channel channel) {
        String result = null;
        String text = this.entry.options.getString("");
        if (text != null) {
            if (text.equals("auto")) {
                text = null;
            }
            if (text == null) {
                text = Settings2.StreamTech.getString(true);
            }
        } else {
            text = Settings2.StreamTech.getString(true);
        }
        String candidate = "";
        if (Intrinsics.areEqual(text, "")) {
            if (!this.state.excludedTags.contains("")) {
                candidate = null;
            }
        } else if (Intrinsics.areEqual(text, "") && this.state.excludedTags.contains("")) {
            candidate = "";
        } else {
            candidate = null;
        }
        if (candidate == null) {
            if (this.state.excludedTags.contains("")) {
                result = "";
            }
        } else {
            result = candidate;
        }
        return result;
    }

    /**
     * Bit 1 of mask discards host, bit 2 discards port and bit 0x10 makes the provider cacheable;
     * the URL function and cached session are always null and redirects are on. A mask of 0 keeps
     * host and port and leaves caching off.
     */
    public XtreamVodProvider(int i, Integer num, String str) {
        // Bits of i select which arguments fall back to their defaults
        String str2 = (i & 1) != 0 ? null : str;
        Integer num2 = (i & 2) != 0 ? null : num;
        boolean z = (i & 0x10) != 0;
        this.hostName = str2;
        this.port = num2;
        this.cachedSession = null;
        this.useRedirects = true;
        this.cacheable = z;
        this.urlBuilder = null;
        this.state = new ProviderState();
    }

    /**
     * Type erasure makes the cast unchecked, so the original throwable is thrown unwrapped; the
     * return type only lets callers write throw sneakyThrow(t), and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Per-session results shared by every method here; reset replaces the whole object instead of
     * clearing fields one by one.
     */
    public final class ProviderState {
        /**
         * Last login failure, null after a success; requiresAuth and listItems read it.
         */
        public ContentApi.ToggleState authResult;
        /**
         * Time in milliseconds, including AppGlobals.timeOffset, of the last detail fetch in
         * onItemSelected, used for its 200 ms spacing.
         */
        public long lastTimeshiftCheck;
        public boolean ready;
        public int connections = 1;
        /**
         * Format candidates used by getAltUrl and getExtension; replaced by the account's formats
         * when the account lists any.
         */
        public List<String> excludedTags = CollectionsKt.listOf(new String[]{"", ""});
        public int epgDays;
        /**
         * Blocked account status, or null; non-null makes requiresAuth true.
         */
        public String status;
        public FilterCache filteredCache;
        public StreamSource.SourceDescription serverInfo;
        /**
         * Live categories loaded once by listItems and kept until reset.
         */
        public List<ContentApi.NamedValue> categories;
        /**
         * Set only at the end of a successful authenticate; onItemSelected does nothing until it
         * is true.
         */
        public boolean loaded;
    }

    /**
     * One row of the live stream array, filled field by field from the JSON reader in
     * forEachStream and passed to ChannelParser.
     */
    public static final class StreamEntry extends StreamApi.StreamInfo {
        public String title = "";
        public int streamId = 0;
        public String icon = null;
        public String epgId = null;
        public String categoryId = null;
        public int number = 0;
        public int archiveDays = 0;
        public boolean hasArchive = false;
        public String directSource = null;

        public StreamEntry() {
            this(0);
        }

        /**
         * Both constructors leave every field at the defaults declared above.
         */
        public StreamEntry(int i) {}
    }
}
