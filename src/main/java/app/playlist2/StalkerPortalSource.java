/*
 * Connects one playlist entry to a set-top-box style portal through a lazily created PortalClient
 * session and turns the portal's JSON replies into live channels, a VOD tree, EPG batches and
 * playable links. listItems reads the genre list, loads channels for ordinary and censored genres
 * in parallel, and on failure clears the session and flips its sendFullProfile mode, retrying at
 * once only when that flag was set. listChildren builds the VOD tree on demand: each category node
 * carries its kind, category and genre as colon-joined text in transientTag, and per-item ids in
 * infoJson, which parseItems and fillMovieInfo fill from listing pages. getStreamUrl, getCacheKey
 * and getTitle turn stored commands into URLs, asking the portal for a fresh link only for
 * commands marked with a leading "!". Calls share mutable state: authSession, which reset
 * replaces, and maxArchiveDuration and archiveEnabled, which channel parsing and the archive
 * resolvers update.
 */
package app.playlist2;

import app.cast.ActionTask;
import app.cast.ChannelInfo;
import app.cast.PlaylistStore;
import app.cast.ProviderFunction;
import app.cast.StreamSource;
import app.cast.TimeshiftUrlFixer;
import app.channel.actions.DateUtils;
import app.channel.actions.StreamSettingsMenu;
import app.channel.actions.UiUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.dialog.ActionSheet;
import app.epg.Dispatcher;
import app.epg.EpgInfo;
import app.epg.MediaTree;
import app.epg.model.CategoryType;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.ItemKind;
import app.epg.model.TvProgram;
import app.epg2.EpgBatchCollector;
import app.epg2.EpgLoadState;
import app.epg2.GenreMapper;
import epg.EpgRepository;
import app.function.BinaryFunction;
import app.core.AppGlobals;
import app.mapping.KeyMapper;
import app.nullvalue.Collections2;
import app.playlist3.TreeUtils;
import app.playlist3.VodItem;
import kotlin.sequences.SequencesKt;
import app.strings.StringFormatter;
import app.tasks.ActionDispatcher;
import app.tasks.PlaylistDetector;
import app.tasks.ProviderFactory;
import app.tasks.TaskRunner;
import app.upnp.StringUtils;
import app.upnp.UrlUtils;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.BaseApplication;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StalkerPortalSource extends Action {
    /**
     * Largest tv_archive_duration, in hours, seen by addChannel since the last reset; getScore
     * reports it.
     */
    public int maxArchiveDuration;
    /**
     * Reason the last listing failed, prefixed "no auth:" or "no categories:"; cleared on a
     * successful listing and by reset, and handed out by getLogoUrl.
     */
    public String statusMessage;
    /**
     * Series root cached by postprocess; listChildren clears it when asked for the top level so
     * the next call rebuilds it.
     */
    public VodItem seriesRoot;
    /**
     * Movies root cached by prepare; cleared by listChildren(null, ...) in the same way as
     * seriesRoot.
     */
    public VodItem moviesRoot;
    /**
     * Fixed portal address; when null, createSession asks fallbackHostProvider and then the
     * entry's own url.
     */
    public final String portalName;
    /**
     * Computes the MAC value for createSession and hasCredentials; a non-null result takes
     * priority over the entry token and attributes.
     */
    public final Function1<PlaylistStore.Entry, String> hostProvider;
    /**
     * Rewrites every resolved live or archive link; it receives the channel, the program (null for
     * live playback) and the link, and its result is returned as is.
     */
    public final Function3<Channel, TvProgram, String, String> linkTransformer;
    /**
     * When set and false for the entry, listing, EPG, link and title methods return empty or null
     * without touching the portal.
     */
    public final Function1<PlaylistStore.Entry, Boolean> enabledPredicate;
    /** enabledPredicate under the name the VOD search reads. */
    public final Function1 filter;
    /**
     * Set from bit 0x10 of the constructor flags; puts TableUrlResolver ahead of IndexUrlResolver
     * in getCacheKey.
     */
    public final boolean useTableResolver;
    /**
     * Second source for the portal address, asked by createSession only when portalName is null.
     */
    public final Function1<PlaylistStore.Entry, String> fallbackHostProvider;
    /**
     * Portal session shared by every call on this source; isInitialized lets requiresAuth and
     * createDescription answer without creating one, and reset installs a new lazy so the next
     * access starts a new session.
     */
    public Lazy<PortalClient> authSession;
    /**
     * Reported by isAvailable; TableUrlResolver sets it to false when it finds a link and
     * IndexUrlResolver sets it to true when it rewrites one.
     */
    public boolean archiveEnabled;
    /**
     * Search function handed out by getVodSearch, built with this source as its owner.
     */
    public final ActionDispatcher vodSearch;

    // Bits 1, 2 and 4 of defaults drop the matching argument; bit 0x10 turns on the table resolver.
    public StalkerPortalSource(String name, ProviderFactory provider, TimeshiftUrlFixer transformer, int defaults) {
        // Example: defaults 0x12 keeps the name and transformer, drops the provider (bit 2) and
        // turns on the table resolver (bit 0x10).
        String portal = (defaults & 1) != 0 ? null : name;
        ProviderFactory host = (defaults & 2) != 0 ? null : provider;
        TimeshiftUrlFixer fixer = (defaults & 4) != 0 ? null : transformer;
        boolean tableResolver = (defaults & 0x10) != 0;
        this.portalName = portal;
        this.hostProvider = host;
        this.linkTransformer = fixer;
        this.enabledPredicate = null;
        this.filter = this.enabledPredicate;
        this.useTableResolver = tableResolver;
        this.fallbackHostProvider = null;
        this.authSession = LazyKt.lazy(new Actions(this, 0));
        // The inherited portalClient field is pointed at the same lazy so the base class and this
        // class use one session; reset repeats this pairing.
        portalClient = authSession;
        this.archiveEnabled = true;
        this.vodSearch = new ActionDispatcher(3, this);
    }

    /**
     * Turns only the exact empty string into null; null and any other text, including blanks, pass
     * through unchanged, so callers trim first.
     */
    public static String nullIfEmpty(String str) {
        return Intrinsics.areEqual(str, "") ? null : str;
    }

    @Override
    public final List<Channel> listItems() {
        // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow instead of
        // being wrapped.
        try {
            EmptyList empty = EmptyList.INSTANCE;
            Function1<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
            if (enabledPredicate != null) {
                if (!enabledPredicate.invoke(channel).booleanValue()) {
                    return empty;
                }
            }
            // Authenticates only when no token is held yet; a failed attempt stores the session's
            // lastError in statusMessage and yields an empty list.
            if (authSession.getValue().token == null && !authSession.getValue().authenticate(false)) {
                statusMessage = "no auth: " + authSession.getValue().lastError;
                return empty;
            }
            ArrayList groups = new ArrayList<>();
            ArrayList adultGroups = new ArrayList<>();
            PortalClient client = authSession.getValue();
            String response = PortalClient.fetch(client,
                    MapsKt.mapOf(new Pair<>("type", ""), new Pair<>("action", "get_genres")), false,
                    false, null, false, 30);
            Pair passesPair;
            JSONObject json;
            JSONArray array;
            // The reply is parsed only when it contains a '{' and yields an object holding the
            // genre array; otherwise passesPair stays null and control drops to the session-reset
            // path below.
            if (StringsKt.contains(response, '{', false) && (json = StringUtils.parseJsonObject(response)) != null
                    && (array = json.optJSONArray("")) != null) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.getJSONObject(i);
                    String id = item.optString("");
                    String title = item.optString("title");
                    String censored = item.optString("censored");
                    // The "*" genre is skipped unless it is the only entry: a list of five with
                    // "*" gives four groups, while a list holding just "*" keeps it.
                    if (!Intrinsics.areEqual(id, "*") || array.length() <= 1) {
                        ChannelGroup group = new ChannelGroup(ChannelInfo.Generic, id, title);
                        // sortOrder is the 1-based position in the reply, so a skipped "*" leaves
                        // a gap in the numbering.
                        group.sortOrder = i + 1;
                        ChannelInfo info;
                        // Censored genres ("1") go into both adultGroups and groups and are typed
                        // Adult; others get a type looked up from the title with GENERIC as the
                        // default.
                        if (Intrinsics.areEqual(censored, "1")) {
                            adultGroups.add(group);
                            info = ChannelInfo.Adult;
                        } else {
                            info = CategoryType.Registry.lookup(title, CategoryType.GENERIC).type;
                        }
                        group.type = info;
                        group.syncAliases();
                        groups.add(group);
                    }
                }
                passesPair = new Pair<>(groups, adultGroups);
            } else {
                passesPair = null;
            }
            if (passesPair != null) {
                List genericGroups = (List) passesPair.getFirst();
                // An empty genre list is treated like an unreadable reply and also takes the reset
                // path.
                if (!genericGroups.isEmpty()) {
                    List adultGroupsFinal = (List) passesPair.getSecond();
                    ArrayList channelList = new ArrayList<>();
                    ArrayList adultChannels = new ArrayList<>();
                    // Two tasks run through Dispatcher.collectParallel: DispatchTask fills
                    // channelList from all groups while GenreListTask fills adultChannels from the
                    // censored ones.
                    List tasks = ArraysKt.asList(new Runnable[]{new DispatchTask(this, genericGroups, channelList, 0),
                            new GenreListTask(adultGroupsFinal, this, genericGroups, adultChannels)});
                    Dispatcher.collectParallel(new KeyMapper(2, tasks), new ProviderFunction(5), 4);
                    // Channels from censored genres are appended after the rest, so they come last
                    // in the returned list.
                    channelList.addAll(adultChannels);
                    // No live channels: probe the VOD lists and add a placeholder entry if they have content
                    if (channelList.isEmpty()) {
                        Lazy logger = AppGlobals.mainHandler;
                        Ref.BooleanRef contentFound = new Ref.BooleanRef();
                        // Movies (empty type) are probed first, then series; once PlaylistDetector
                        // sets contentFound, the remaining probe is skipped.
                        for (String type : ArraysKt.asList(new String[]{"", "series"})) {
                            if (!contentFound.element) {
                                PortalClient.fetchPages(authSession.getValue(),
                                        MapsKt.mapOf(new Pair<>("type", type), new Pair<>("action", "get_ordered_list"),
                                        new Pair<>("category", "*"), new Pair<>("sortby", "added"),
                                        new Pair<>("genre", "*")), 1, 1, null, new PlaylistDetector(contentFound, 4), 216);
                            }
                        }
                        if (contentFound.element) {
                            Lazy placeholderLogger = AppGlobals.mainHandler;
                            Channel placeholder = new Channel();
                            // The placeholder is named after the entry plus the VOD label, e.g.
                            // "Name (label)", and keyed by its programIndex behind an underscore.
                            String placeholderName = channel.name + " (" + TreeUtils.vodLabel() + ")";
                            placeholder.setSearchKey("_" + placeholder.programIndex + "", placeholderName);
                            placeholder.displayName = placeholderName;
                            placeholder.syncAliases();
                            // The placeholder is given a group made from empty maps rather than
                            // one of the portal's genres.
                            placeholder.group = StreamSource.getOrCreateGroup(MapsKt.emptyMap(), new HashMap<>());
                            placeholder.syncAliases();
                            channelList.add(placeholder);
                        }
                    }
                    // A successful listing clears any earlier failure message, even when the list
                    // is empty.
                    statusMessage = null;
                    return channelList;
                }
            }
            // Clears the request state, token, expiry and error so the next access authenticates
            // from scratch.
            PortalClient session = authSession.getValue();
            session.requestState.reset();
            session.token = null;
            session.expires = null;
            session.lastError = "";
            // sendFullProfile flips on each failure: when it was set it is cleared and one
            // immediate re-authentication plus listing is tried; when it was clear it is set for
            // the next call and nothing is returned now. The recursion ends because a second
            // failure finds the flag clear.
            if (authSession.getValue().sendFullProfile) {
                Lazy logger = AppGlobals.mainHandler;
                authSession.getValue().sendFullProfile = false;
                if (authSession.getValue().authenticate(false)) {
                    return listItems();
                }
            } else {
                authSession.getValue().sendFullProfile = true;
            }
            // lastError here is either the empty value set above or whatever the retry's
            // authentication left.
            statusMessage = "no categories: " + authSession.getValue().lastError;
            return empty;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final List<VodItem> listChildren(VodItem parent, MediaTree.LoadProgress progress) {
        try {
            // index is reused as the loop counter over the genre array below.
            int index = 0;
            List result = EmptyList.INSTANCE;
            Function1<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
            if (enabledPredicate != null) {
                if (!enabledPredicate.invoke(channel).booleanValue()) {
                    return result;
                }
            }
            // Clearing the cached roots makes prepare and postprocess rebuild them on their next
            // call.
            if (parent == null) {
                seriesRoot = null;
                this.moviesRoot = null;
                ArrayList roots = new ArrayList<>();
                result = roots;
                // Movies use the empty kind and series use "series"; an empty result is turned
                // into null so no root is added for it.
                ArrayList<VodItem> movies = authSession.getValue().loadCategories("");
                if (movies.isEmpty()) {
                    movies = null;
                }
                if (movies != null) {
                    VodItem node = new VodItem(null, ItemKind.ROOT);
                    node.setTitle(TreeUtils.vodVideoLabel());
                    // The two roots carry fixed orders 559 and 817 set here; the loaded categories
                    // are re-parented to the new root.
                    node.fixedOrder = 559;
                    node.children.addAll(movies);
                    Iterator<VodItem> iterator = movies.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().parent = node;
                    }
                    roots.add(node);
                }
                ArrayList<VodItem> series = authSession.getValue().loadCategories("series");
                if (series.isEmpty()) {
                    series = null;
                }
                if (series != null) {
                    VodItem node = new VodItem(null, ItemKind.ROOT);
                    node.setTitle(TreeUtils.vodSeriesLabel());
                    node.fixedOrder = 817;
                    node.children.addAll(series);
                    Iterator<VodItem> iterator = series.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().parent = node;
                    }
                    roots.add(node);
                }
            } else {
                ItemKind type = parent.type;
                ItemKind category = ItemKind.CATEGORY;
                String any = "*";
                if (type == category) {
                    String tag = parent.transientTag;
                    if (tag != null ? StringsKt.endsWith(tag, "", false) : false) {
                        PortalClient client = authSession.getValue();
                        ArrayList list = new ArrayList<>();
                        String path = parent.transientTag;
                        if (path != null) {
                            // The tag splits into kind, category id and alias, read from parts 0,
                            // 1 and 2.
                            List parts = StringsKt.split(path, new char[]{}, false, 0);
                            String kind = (String) parts.get(0);
                            String categoryId = (String) parts.get(1);
                            String alias = (String) parts.get(2);
                            Ref.IntRef retries = new Ref.IntRef();
                            // The retry counter starts at 2 and is shared through the IntRef with
                            // RetryHandler.
                            retries.element = 2;
                            String response = StringUtils.trimToNull(PortalClient.fetch(client,
                                    MapsKt.mapOf(new Pair<>("type", kind),
                                    new Pair<>("action", "get_genres_by_category_alias"),
                                    new Pair<>("cat_alias", alias)), false, false, new RetryHandler(retries, 2), false, 22));
                            // A blank or missing reply yields the empty result.
                            if (response == null) {
                                return result;
                            }
                            JSONObject json = StringUtils.parseJsonObject(response);
                            if (json != null) {
                                JSONArray array = json.optJSONArray("");
                                if (array == null) {
                                    return result;
                                }
                                ArrayList genres = new ArrayList<>();
                                int length = array.length();
                                for (; index < length; index++) {
                                    JSONObject item = array.getJSONObject(index);
                                    // Entries whose id is "*", or missing and so defaulting to
                                    // "*", are dropped; a blank title is stored as "*".
                                    String genreId = item.optString("", "*");
                                    if (!Intrinsics.areEqual(genreId, "*")) {
                                        String title = StringUtils.trimToNull(item.optString("title"));
                                        if (title == null) {
                                            title = "*";
                                        }
                                        genres.add(new Pair(genreId, title));
                                    }
                                }
                                ArrayList genreItems = new ArrayList<>();
                                boolean dispatcherEnabled = Dispatcher.enabled;
                                // Each genre pair goes through GenreItemLoader in parallel with
                                // the session, category and kind; only the pairs collected back
                                // become child nodes.
                                for (Pair pair : (CopyOnWriteArrayList<Pair>) Dispatcher.collectParallel(new KeyMapper(2, genres),
                                        new GenreItemLoader(client, categoryId, kind, 2), 8)) {
                                    String genreId = (String) pair.getFirst();
                                    String title = (String) pair.getSecond();
                                    VodItem genreItem = new VodItem(parent, ItemKind.CATEGORY);
                                    // A "*" title gets the shared "all" label and specialOrder 2,
                                    // the same as the synthetic "all" node.
                                    if (Intrinsics.areEqual(title, "*")) {
                                        genreItem.specialOrder = 2;
                                        Context context = BaseApplication.instance;
                                        genreItem.setTitle(context.getString(2131951776));
                                    } else {
                                        genreItem.setTitle(title);
                                    }
                                    // Example tag: kind "series", category "12", genre "7" gives
                                    // "series:12:7".
                                    genreItem.transientTag = kind + ":" + categoryId + ":" + genreId;
                                    genreItems.add(genreItem);
                                }
                                // Two synthetic nodes precede the genre nodes: "newest"
                                // (specialOrder 1, genre "__new__") and "all" (specialOrder 2,
                                // genre "*").
                                VodItem newest = new VodItem(parent, ItemKind.CATEGORY);
                                newest.specialOrder = 1;
                                Context context = BaseApplication.instance;
                                newest.setTitle(context.getString(2131951787));
                                newest.transientTag = (new StringBuilder().append(kind).append(":")).append(categoryId).append(":__new__").toString();
                                list.add(newest);
                                VodItem all = new VodItem(parent, ItemKind.CATEGORY);
                                all.specialOrder = 2;
                                all.setTitle(context.getString(2131951776));
                                all.transientTag = (new StringBuilder().append(kind).append(":")).append(categoryId).append(":*").toString();
                                list.add(all);
                                list.addAll(genreItems);
                                return list;
                            }
                        }
                        return result;
                    }
                }
                // Listing branch: fetches the items of one category and genre, or the seasons and
                // episodes of a series when infoJson holds markers.
                if (parent.type == category && parent.transientTag != null) {
                    ArrayList list = new ArrayList<>();
                    String attributes = parent.infoJson;
                    TypedTuple markers;
                    // infoJson starting with '{' marks a series or season node; its ids are
                    // decoded into the TypedTuple markers.
                    if (attributes == null || !StringsKt.startsWith(attributes, '{', false)) {
                        markers = null;
                    } else {
                        JSONObject json = new JSONObject(attributes);
                        markers = new TypedTuple(json.optString(""), StringUtils.trimToNull(json.optString("")),
                                StringUtils.trimToNull(json.optString("")), StringUtils.trimToNull(json.optString("")));
                    }
                    List parts = StringsKt.split(parent.transientTag, new char[]{}, false, 0);
                    String kind = (String) parts.get(0);
                    String categoryId = (String) parts.get(1);
                    String genre = (String) parts.get(2);
                    // Every listing uses get_ordered_list with the node's kind; the branches below
                    // add the filters and the page cap.
                    LinkedHashMap params = (LinkedHashMap) MapsKt.mapOf(new Pair<>("type", kind), new Pair<>("action", "get_ordered_list"));
                    int pageLimit;
                    // With markers the request targets one movie_id, with season_id defaulting to
                    // "0", and a "__new__" genre is widened to "*"; all pages are read.
                    if (markers != null) {
                        params.put("movie_id", (String) markers.mediaName);
                        String season = (String) markers.season;
                        params.put("season_id", season == null ? "0" : season);
                        params.put("episode_id", "0");
                        params.put("category", categoryId);
                        params.put("genre", !Intrinsics.areEqual(genre, "__new__") ? genre : any);
                        params.put("", "0");
                        params.put("sortby", "added");
                        params.put("not_ended", "0");
                        params.put("", "0");
                        pageLimit = Integer.MAX_VALUE;
                    } else if (Intrinsics.areEqual(genre, "__new__")) {
                        params.put("category", Intrinsics.areEqual(categoryId, "__new__") ? "*" : categoryId);
                        params.put("sortby", "added");
                        params.put("genre", "*");
                        pageLimit = Intrinsics.areEqual(categoryId, "__new__") ? 5 : 3;
                    } else {
                        params.put("category", categoryId);
                        params.put("genre", genre);
                        pageLimit = Integer.MAX_VALUE;
                    }
                    PortalClient client = authSession.getValue();
                    boolean hasMarkers = markers != null;
                    // Each page is handed to ActionTask, which adds the parsed items to list;
                    // whether markers exist is passed along.
                    PortalClient.fetchAllPages(client, params, new ActionTask(this, parent, list, markers, 2), pageLimit, hasMarkers, 4);
                    result = list;
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void collectItems(Collection channels, EpgLoadState loadState, EpgBatchCollector collector) {
        Function1<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
        if (enabledPredicate != null) {
            if (!enabledPredicate.invoke(channel).booleanValue()) {
                return;
            }
        }
        EpgRepository repository = new EpgRepository(channel, authSession.getValue(), loadState);
        ArrayList list = new ArrayList<>();
        Iterator iterator = channels.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Channel ch = (Channel) next;
            // A channel is left out when its entry rating is TRUE or when its group's current EPG
            // info is marked hidden; a missing group or EPG info counts as not hidden.
            Boolean rating = ch.getChannelEntry().rating;
            boolean include;
            if (!Intrinsics.areEqual(rating, Boolean.TRUE)) {
                ChannelGroup group = ch.group;
                EpgInfo epgInfo;
                boolean hidden;
                if (group != null && (epgInfo = group.currentEpg()) != null) {
                    hidden = Intrinsics.areEqual(epgInfo.hidden, Boolean.TRUE);
                } else {
                    hidden = false;
                }
                include = !hidden;
            } else {
                include = false;
            }
            if (include) {
                list.add(next);
            }
        }
        // Order is by channel, then by date, then cached; the first fetch returning true ends the
        // loop, and if all three fail the method returns with nothing collected.
        List strategies = ArraysKt.asList(new EpgRepository.FetchStrategy[]{repository.new ByChannelFetch(),
                repository.new ByDateFetch(), repository.new CachedFetch()});
        if (!strategies.isEmpty()) {
            Iterator strategyIterator = strategies.iterator();
            boolean fetched;
            do {
                if (!strategyIterator.hasNext()) {
                    return;
                }
                EpgRepository.FetchStrategy strategy = (EpgRepository.FetchStrategy) strategyIterator.next();
                try {
                    fetched = strategy.fetch(list, collector);
                } catch (Exception e) {
                    // I/O failures just move on to the next strategy
                    if (!(e instanceof IOException)) {
                        // Other exceptions are logged but likewise count as a failed strategy.
                        AppGlobals.logError(e, null);
                    }
                    fetched = false;
                }
            } while (!fetched);
        }
    }

    @Override
    public final void reset() {
        // A new lazy replaces the old session so the next access starts over; archive state and
        // the status message return to their start values.
        authSession = LazyKt.lazy(new Actions(this, 1));
        portalClient = authSession;
        maxArchiveDuration = 0;
        archiveEnabled = true;
        statusMessage = null;
    }

    @Override
    public final boolean requiresAuth() {
        // Answers false without creating a session; otherwise true only when the session holds a
        // non-blank lastError.
        if (!authSession.isInitialized()) {
            return false;
        }
        return !StringsKt.isBlank(authSession.getValue().lastError);
    }

    /**
     * Converts one portal channel map into a Channel; maps without an id or name, or with a blank
     * cmd, add nothing.
     */
    public final void addChannel(Map<String, String> map, List<? extends ChannelGroup> groups, ArrayList<Channel> channels) {
        String channelId = map.get("");
        if (channelId == null) {
            return;
        }
        String genreId = map.get("tv_genre_id");
        String name = map.get("name");
        if (name == null) {
            return;
        }
        String cmd = map.get("cmd");
        if (cmd != null && !StringsKt.isBlank(cmd)) {
            String httpTmpLink = map.get("use_http_tmp_link");
            if (httpTmpLink == null) {
                httpTmpLink = "0";
            }
            String logo = map.get("logo");
            Channel ch = new Channel();
            Object found = null;
            // Entries whose added value is below the fixed cutoff keep the portal id in the search
            // key; later entries are keyed by name alone.
            if (channel.added < 1618645516000L) {
                ch.setSearchKey(channelId, name);
            } else {
                ch.setSearchKey(null, name);
            }
            ch.sourceId = channelId;
            ch.displayName = name;
            ch.syncAliases();
            // The group is the first one whose key equals tv_genre_id; no match leaves the channel
            // without a group.
            Iterator<? extends ChannelGroup> iterator = groups.iterator();
            while (iterator.hasNext()) {
                ChannelGroup group = iterator.next();
                if (Intrinsics.areEqual(group.key, genreId)) {
                    found = group;
                    break;
                }
            }
            ch.group = (ChannelGroup) found;
            ch.syncAliases();
            // A leading "!" marks a link that has to be created through the portal before playback
            ch.url = httpTmpLink.equals("1") ? "!".concat(cmd) : cmd;
            ch.syncAliases();
            // Archive is considered unless enable_tv_archive is exactly "0", so a missing flag
            // counts as enabled.
            if (!Intrinsics.areEqual(map.get("enable_tv_archive"), "0")) {
                String archiveDuration = map.get("tv_archive_duration");
                if (archiveDuration != null && archiveDuration.length() != 0) {
                    // Example: "72" hours raises maxArchiveDuration to 72 if it was lower and sets
                    // expiresAt to 72 × 1000 × 60 × 60 = 259,200,000 ms; zero or unparsable text
                    // leaves the channel without archive.
                    int hours = Collections2.parseIntOrDefault(0, archiveDuration);
                    if (hours > 0) {
                        if (hours > maxArchiveDuration) {
                            maxArchiveDuration = hours;
                        }
                        long sixty = 60;
                        // The 1000L factor makes the product long, so large hour counts do not
                        // overflow int.
                        ch.expiresAt = hours * 1000L * sixty * sixty;
                        ch.timeShifted = true;
                        ch.syncAliases();
                    }
                }
            }
            String number = StringUtils.trimToNull(map.get("number"));
            if (number != null && !StringsKt.isBlank(number)) {
                // Unparsable numbers are stored as 0.
                ch.number = Collections2.parseIntOrDefault(0, number);
                ch.syncAliases();
            }
            ch.epgChannelId = StringUtils.trimToNull(map.get(""));
            if (logo != null && !StringsKt.isBlank(logo)) {
                // A logo without "//" is taken as relative: "12.png" becomes the portal url plus
                // "misc/logos/320/12.png"; only absolute http or https results are stored in
                // streamUrl.
                if (!StringsKt.contains(logo, "//", false)) {
                    logo = authSession.getValue().url + "misc/logos/320/" + logo;
                }
                if (logo != null && !StringsKt.isBlank(logo) && StringsKt.contains(logo, "://", false)
                        && StringsKt.startsWith(logo, "http", false)) {
                    String trimmed = StringUtils.trimToNull(logo);
                    if (trimmed != null) {
                        ch.streamUrl = trimmed;
                    }
                }
            }
            channels.add(ch);
        }
    }

    /**
     * Builds a PortalClient from the entry's credentials, device attributes and the resolved
     * portal address.
     */
    public final PortalClient createSession() {
        String login = channel.login;
        String user;
        // A login containing ':' is treated as a MAC, so user and password are both left null.
        if (login != null && StringsKt.contains(login, ':', false)) {
            user = null;
        } else {
            user = channel.login;
        }
        String loginValue = channel.login;
        String password;
        if (loginValue != null && StringsKt.contains(loginValue, ':', false)) {
            password = null;
        } else {
            password = channel.pass;
        }
        Function1<PlaylistStore.Entry, String> hostProvider = this.hostProvider;
        String mac;
        // The MAC comes from the first non-null of hostProvider, the entry token, a
        // colon-containing login, and the trimmed "mac" attribute.
        resolved: {
            if (hostProvider != null) {
                mac = hostProvider.invoke(channel);
                if (mac != null) {
                    break resolved;
                }
            }
            mac = channel.token;
            if (mac == null) {
                String entryLogin = channel.login;
                if (entryLogin != null && StringsKt.contains(entryLogin, ':', false)) {
                    mac = channel.login;
                } else {
                    mac = StringUtils.trimToNull(channel.attributes.get("mac"));
                }
            }
        }
        // Device attributes are trimmed, with blanks becoming null.
        String extraAttribute = StringUtils.trimToNull(channel.attributes.get(""));
        String deviceId = StringUtils.trimToNull(channel.attributes.get("devid"));
        String deviceId2 = StringUtils.trimToNull(channel.attributes.get("devid2"));
        String secondAttribute = StringUtils.trimToNull(channel.attributes.get(""));
        String deviceName = StringUtils.trimToNull(channel.attributes.get("devn"));
        String thirdAttribute = StringUtils.trimToNull(channel.attributes.get(""));
        PlaylistStore.Entry entry = channel;
        // The address comes from portalName, then fallbackHostProvider, then the entry url, then
        // the empty string, and is normalized before use.
        String url = this.portalName;
        if (url == null) {
            Function1<PlaylistStore.Entry, String> fallback = fallbackHostProvider;
            if (fallback != null) {
                url = fallback.invoke(channel);
            } else {
                url = null;
            }
            if (url == null) {
                url = channel.url;
                if (url == null) {
                    url = "";
                }
            }
        }
        String normalizedUrl = UrlUtils.normalize(url);
        return new PortalClient(entry, normalizedUrl, user, password, mac, extraAttribute, deviceId, deviceId2, deviceName,
                secondAttribute, thirdAttribute);
    }

    /**
     * Copies descriptive fields from a portal item into the VodItem's info record; blank or
     * missing fields leave the matching info field untouched.
     */
    public final void fillMovieInfo(VodItem item, JSONObject json) {
        int day = 0;
        item.info.description = nullIfEmpty(StringUtils.trimToNull(json.optString("description")));
        // "time" is minutes: 90 becomes 5,400,000 ms in stopTime, and a missing value gives 0.
        item.info.stopTime = json.optLong("time", 0L) * 60000L;
        item.info.syncAliases();
        String director = nullIfEmpty(StringUtils.trimToNull(json.optString("director")));
        if (director != null) {
            // The director is stored as a one-element writers list.
            item.info.writers = Collections.singletonList(director);
        }
        String actors = nullIfEmpty(StringUtils.trimToNull(json.optString("actors")));
        if (actors != null) {
            EpgRecord info = item.info;
            // Comma lists are split and trimmed: "A, B" becomes ["A", "B"]; the same is done for
            // country into tags.
            Iterable parts = StringsKt.split(actors, new char[]{','}, false, 0);
            ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : (Iterable<String>) parts) {
                list.add(StringsKt.trim(part).toString());
            }
            info.actors = list;
        }
        String yearText = StringUtils.trimToNull(nullIfEmpty(json.optString("year")));
        if (yearText != null) {
            // A range keeps its first year: "2001-2003" gives 2001; unparsable text gives 0.
            item.info.year = Collections2.parseIntOrDefault(0,
                    StringsKt.contains(yearText, '-', false) ? StringsKt.substringBefore(yearText, '-', yearText) : yearText);
        }
        String country = nullIfEmpty(StringUtils.trimToNull(json.optString("country")));
        if (country != null) {
            EpgRecord info = item.info;
            Iterable parts = StringsKt.split(country, new char[]{','}, false, 0);
            ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : (Iterable<String>) parts) {
                list.add(StringsKt.trim(part).toString());
            }
            info.tags = list;
        }
        String screenshot = nullIfEmpty(StringUtils.trimToNull(json.optString("screenshot_uri")));
        if (screenshot != null) {
            // A relative screenshot is resolved against the portal url using the text after the
            // first "stalker_portal/", or the whole path when that marker is absent.
            item.info.category = !StringsKt.contains(screenshot, "://", false)
                    ? StringFormatter.resolveUrl(authSession.getValue().url, StringsKt.substringAfter(screenshot, "stalker_portal/", screenshot))
                    : screenshot;
        }
        String genres = nullIfEmpty(StringUtils.trimToNull(json.optString("genres_str")));
        if (genres != null) {
            EpgRecord info = item.info;
            Lazy genreTable = GenreMapper.table;
            // Genre names are split on commas and mapped through GenreMapper.
            info.genres = GenreMapper.map(StringsKt.split(genres, new char[]{','}, false, 0));
        }
        String rating = nullIfEmpty(StringUtils.trimToNull(json.optString("rating_kinopoisk")));
        if (rating != null) {
            // Only ratings that parse as a number are stored.
            Number number = StringsKt.toDoubleOrNull(rating);
            if (number != null) {
                double doubleValue = number.doubleValue();
                item.info.rating = doubleValue;
            }
        }
        String added = StringUtils.trimToNull(json.optString("added"));
        if (added != null) {
            List parts = SequencesKt.toList(StringsKt.splitToSequence(added, new char[]{}, false, 0));
            // The first three parts are read as year, month and day; a part that fails to parse
            // counts as 0 and so fails the range check.
            if (parts.size() >= 3) {
                Integer parsedYear = StringsKt.toIntOrNull((String) parts.get(0), 10);
                int year;
                if (parsedYear != null) {
                    year = parsedYear;
                } else {
                    year = 0;
                }
                Integer parsedMonth = StringsKt.toIntOrNull((String) parts.get(1), 10);
                int month;
                if (parsedMonth != null) {
                    month = parsedMonth;
                } else {
                    month = 0;
                }
                Integer parsedDay = StringsKt.toIntOrNull((String) parts.get(2), 10);
                if (parsedDay != null) {
                    day = parsedDay;
                }
                // Accepted only for year 2010 or later, month 1–12 and day 1–31; the stored value
                // is epoch seconds and keeps the current time of day, since only the date fields
                // are set.
                if (year >= 2010 && 1 <= month && month < 13 && 1 <= day && day < 32) {
                    Calendar instance = Calendar.getInstance();
                    // Calendar months are zero-based
                    instance.set(year, month - 1, day);
                    item.info.duration = (int) (instance.getTimeInMillis() / 1000L);
                }
            }
        }
    }

    /** For the page callback, which holds the markers as a TopoGraph (always a TypedTuple or null). */
    public final void parseItems(JSONArray array, VodItem parent, ArrayList<VodItem> list, TopoGraph markers) {
        parseItems(array, parent, list, (TypedTuple) markers);
    }

    /**
     * Classifies each listing item as an unexpanded series, an episode, a season, a series with an
     * episode array, or a plain movie, and appends one node per item to list.
     */
    public final void parseItems(JSONArray array, VodItem parent, ArrayList<VodItem> list, TypedTuple markers) {
        try {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.getJSONObject(i);
                String cmd = item.optString("cmd");
                if (cmd != null) {
                    // Cached redirect commands are replaced by an ffmpeg /media/ path built from
                    // the item's own field.
                    if (StringsKt.contains(cmd, "redirect/vodcached", false)) {
                        cmd = "ffmpeg /media/" + item.optString("") + "";
                    }
                    String name = StringUtils.trimToNull(item.optString("name"));
                    String originalName = StringUtils.trimToNull(item.optString("o_name"));
                    // o_name replaces name when name is missing, or when name has underscores and
                    // o_name has none: "my_film" with "My film" gives "My film".
                    if (originalName != null && (name == null || StringsKt.contains(name, '_', false)
                            && !StringsKt.contains(originalName, '_', false))) {
                        name = originalName;
                    }
                    if (name != null) {
                        String id = item.optString("");
                        JSONArray series = item.optJSONArray("series");
                        String isSeries = item.optString("is_series");
                        boolean adult = Intrinsics.areEqual(item.optString("censored"), "1");
                        // is_series "1" without an episode array becomes a CATEGORY node that
                        // inherits the parent's tag and stores its id in infoJson for the
                        // marker-based listing.
                        if (Intrinsics.areEqual(isSeries, "1") && (series == null || series.length() == 0)) {
                            VodItem node = new VodItem(parent, ItemKind.CATEGORY);
                            node.setTitle(name);
                            node.isAdult = adult;
                            fillMovieInfo(node, item);
                            node.transientTag = parent != null ? parent.transientTag : null;
                            JSONObject attrs = new JSONObject();
                            attrs.put("", id);
                            if (id != null) {
                                attrs.put("", id);
                            }
                            node.infoJson = attrs.toString();
                            list.add(node);
                        } else if (item.optBoolean("is_episode")) {
                            Lazy logger = AppGlobals.mainHandler;
                            VodItem episode = new VodItem(parent, ItemKind.ITEM);
                            EpgRecord parentInfo;
                            String title;
                            if (parent == null || (parentInfo = parent.info) == null || (title = parentInfo.title) == null) {
                                title = StringUtils.trimToNull(item.optString("series_name"));
                                if (title == null) {
                                    title = StringUtils.trimToNull(item.optString("name"));
                                    if (title == null) {
                                        title = "?";
                                    }
                                }
                            }
                            episode.setTitle(title);
                            episode.isAdult = adult;
                            if (parent != null) {
                                episode.info.seasonNumber = parent.info.seasonNumber;
                                episode.info.syncAliases();
                            }
                            fillMovieInfo(episode, item);
                            episode.streamPath = "/media/" + (markers != null ? (String) markers.mediaName : null) + "";
                            episode.info.episodeNumber = item.optInt("series_number");
                            episode.info.syncAliases();
                            EpgRecord info = episode.info;
                            String episodeTitle = StringUtils.trimToNull(item.optString("series_name"));
                            if (episodeTitle == null) {
                                episodeTitle = StringUtils.trimToNull(item.optString("name"));
                            }
                            info.episodeTitle = episodeTitle;
                            info.syncAliases();
                            String parentAttributes;
                            TypedTuple parentMarkers;
                            // The parent's infoJson is decoded again to carry its mediaName into
                            // the episode's own attributes.
                            if (parent != null && (parentAttributes = parent.infoJson) != null
                                    && StringsKt.startsWith(parentAttributes, '{', false)) {
                                JSONObject json = new JSONObject(parentAttributes);
                                parentMarkers = new TypedTuple(json.optString(""), StringUtils.trimToNull(json.optString("")),
                                        StringUtils.trimToNull(json.optString("")), StringUtils.trimToNull(json.optString("")));
                            } else {
                                parentMarkers = null;
                            }
                            String mediaName;
                            if (parentMarkers != null) {
                                mediaName = (String) parentMarkers.mediaName;
                            } else {
                                mediaName = null;
                            }
                            String seasonId = StringUtils.trimToNull(item.optString("season_id"));
                            JSONObject attrs = new JSONObject();
                            attrs.put("", id);
                            if (mediaName != null) {
                                attrs.put("", mediaName);
                            }
                            if (seasonId != null) {
                                attrs.put("", seasonId);
                            }
                            if (id != null) {
                                attrs.put("", id);
                            }
                            episode.infoJson = attrs.toString();
                            list.add(episode);
                        } else if (item.optBoolean("is_season")) {
                            Lazy logger = AppGlobals.mainHandler;
                            VodItem season = new VodItem(parent, ItemKind.CATEGORY);
                            String title;
                            if (parent == null || (title = parent.info.title) == null) {
                                title = "?";
                            }
                            season.setTitle(title);
                            season.isAdult = adult;
                            fillMovieInfo(season, item);
                            season.info.seasonNumber = item.optInt("season_number");
                            season.info.syncAliases();
                            EpgRecord info = season.info;
                            int seasonNumber = info.seasonNumber;
                            Context context = BaseApplication.instance;
                            info.episodeTitle = seasonNumber + " " + context.getString(2131952378);
                            info.syncAliases();
                            season.transientTag = parent != null ? parent.transientTag : null;
                            String videoId = StringUtils.trimToNull(item.optString("video_id"));
                            JSONObject attrs = new JSONObject();
                            attrs.put("", id);
                            if (videoId != null) {
                                attrs.put("", videoId);
                            }
                            if (id != null) {
                                attrs.put("", id);
                            }
                            season.infoJson = attrs.toString();
                            list.add(season);
                        } else if (series != null && series.length() >= 1) {
                            VodItem seriesNode = new VodItem(parent, ItemKind.ROOT);
                            seriesNode.setTitle(name);
                            seriesNode.isAdult = adult;
                            int seriesCount = series.length();
                            for (int j = 0; j < seriesCount; j++) {
                                int episodeNumber = series.optInt(j);
                                if (episodeNumber != 0) {
                                    VodItem episode = new VodItem(seriesNode, ItemKind.ITEM);
                                    episode.setTitle(seriesNode.info.title);
                                    fillMovieInfo(episode, item);
                                    episode.info.episodeNumber = episodeNumber;
                                    episode.info.syncAliases();
                                    episode.streamPath = cmd;
                                    JSONObject attrs = new JSONObject();
                                    attrs.put("", id);
                                    episode.infoJson = attrs.toString();
                                    seriesNode.children.add(episode);
                                }
                            }
                            fillMovieInfo(seriesNode, item);
                            list.add(seriesNode);
                        } else {
                            // Anything else is a single playable movie whose streamPath is the
                            // command.
                            VodItem movie = new VodItem(parent, ItemKind.ITEM);
                            movie.setTitle(name);
                            movie.isAdult = adult;
                            movie.streamPath = cmd;
                            fillMovieInfo(movie, item);
                            JSONObject attrs = new JSONObject();
                            attrs.put("", id);
                            movie.infoJson = attrs.toString();
                            list.add(movie);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final StreamSource.SourceDescription createDescription() {
        // Without a created session this defers to the base class; otherwise the description
        // carries the session's expiry.
        if (!authSession.isInitialized()) {
            return super.createDescription();
        }
        return new StreamSource.SourceDescription(13, authSession.getValue().expires, null);
    }

    @Override
    public final boolean isAvailable() {
        // Reflects the last archive resolver that succeeded.
        return archiveEnabled;
    }

    @Override
    public final double getScore() {
        // The longest archive depth in hours serves as the score.
        return maxArchiveDuration;
    }

    @Override
    public final String getStreamUrl(Channel ch) {
        String url = ch.url;
        if (url == null) {
            return null;
        }
        if (!StringsKt.startsWith(url, "!", false)) {
            // A /localhost/ link shows a message, marks the channel with "!" for good and recurses
            // once, now taking the create-link path.
            if (StringsKt.contains(url, "/localhost/", false)) {
                UiUtils ui = UiUtils.INSTANCE;
                String displayName = ch.displayName;
                Context context = BaseApplication.instance;
                UiUtils.showMessage(null, displayName + " tmp_link error. " + context.getString(2131951996), null);
                ch.url = "!" + ch.url;
                ch.syncAliases();
                return getStreamUrl(ch);
            }
            String stripped = StringsKt.substringAfter(url, "!", url);
            return StringsKt.substringAfter(stripped, ' ', stripped);
        }
        Function1<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
        if (enabledPredicate != null) {
            if (!enabledPredicate.invoke(channel).booleanValue()) {
                return null;
            }
        }
        // When authentication fails, the raw command without "!" is returned instead.
        if (!authSession.getValue().authenticate(true)) {
            Lazy logger = AppGlobals.mainHandler;
            return StringsKt.substringAfter(url, "!", url);
        }
        try {
            String command = StringsKt.substringAfter(url, "!", url);
            String response = authSession.getValue().createLink(command);
            // A reply with an empty cmd means the portal gave no link.
            if (StringsKt.contains(response, "cmd\":\"\"", false)) {
                return null;
            }
            JSONObject json = StringUtils.parseJsonObject(response);
            if (json != null) {
                JSONObject js = json.optJSONObject("");
                if (js != null) {
                    String link = js.optString("cmd");
                    if (link == null) {
                        return null;
                    }
                    // The command prefix chooses a stream tech value recorded once per channel;
                    // unknown prefixes leave it unset, and getAltUrl reads it back.
                    if (ch.getAttribute("st_tech") == null) {
                        String prefix = StringsKt.substringBefore(link, ' ', link);
                        String tech;
                        switch (prefix) {
                            case "ffmpeg":
                                tech = "";
                                break;
                            case "fm":
                                tech = "";
                                break;
                            case "rtp":
                                tech = "";
                                break;
                            case "ffrt":
                                tech = "";
                                break;
                            case "ffrt2":
                                tech = "";
                                break;
                            case "ffrt3":
                                tech = "";
                                break;
                            case "ffrt4":
                                tech = "";
                                break;
                            default:
                                tech = null;
                                break;
                        }
                        if (tech != null) {
                            ch.setAttribute("st_tech", tech);
                        }
                    }
                    String resolved;
                    if (StringsKt.contains(link, "http://", false)) {
                        resolved = "http://" + StringsKt.substringAfter(link, "http://", link);
                    } else if (StringsKt.contains(link, "https://", false)) {
                        resolved = "https://" + StringsKt.substringAfter(link, "https://", link);
                    } else {
                        resolved = StringsKt.substringAfter(link, ' ', link);
                    }
                    Function3<Channel, TvProgram, String, String> transformer = linkTransformer;
                    if (transformer != null) {
                        // Live links pass a null program to the transformer.
                        String transformed = transformer.invoke(ch, null, resolved);
                        if (!Intrinsics.areEqual(transformed, resolved)) {
                            Lazy logger = AppGlobals.mainHandler;
                        }
                        return transformed;
                    }
                    return resolved;
                }
            }
            return null;
        } catch (Exception e) {
            AppGlobals.logError(e, null);
            return null;
        }
    }

    @Override
    public final kotlin.jvm.functions.Function2<String, Integer, List<VodItem>> getVodSearch() {
        return vodSearch;
    }

    @Override
    public final String getCacheKey(Channel ch, TvProgram program, int offset) {
        Function1<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
        if (enabledPredicate != null) {
            if (!enabledPredicate.invoke(channel).booleanValue()) {
                return null;
            }
        }
        // filterNotNull drops the table resolver when it is turned off, leaving only the index
        // resolver.
        for (UrlResolver resolver : (ArrayList<UrlResolver>) ArraysKt.filterNotNull(new UrlResolver[]{useTableResolver ? new TableUrlResolver() : null, new IndexUrlResolver()})) {
            String url = resolver.resolve(ch, program, offset);
            if (url != null) {
                Lazy logger = AppGlobals.mainHandler;
                Function3<Channel, TvProgram, String, String> transformer = linkTransformer;
                if (transformer != null) {
                    String transformed = transformer.invoke(ch, program, url);
                    Intrinsics.areEqual(transformed, url);
                    return transformed;
                }
                return url;
            }
        }
        return null;
    }

    @Override
    public final String getUserAgent(Channel ch) {
        // Order: the channel's attribute, then the entry's attribute, then the built-in
        // set-top-box agent string.
        String agent = StringUtils.trimToNull(ch != null ? ch.getAttribute("") : null);
        if (agent == null) {
            agent = StringUtils.trimToNull(channel.attributes.get(""));
            if (agent == null) {
                agent = "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 2 rev: 250 Safari/533.3";
            }
        }
        return agent;
    }

    @Override
    public final String getTitle(VodItem item) {
        String path = item.streamPath;
        if (path == null) {
            return null;
        }
        Function1<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
        if (enabledPredicate != null) {
            if (!enabledPredicate.invoke(channel).booleanValue()) {
                return null;
            }
        }
        if (!authSession.getValue().authenticate(true)) {
            return null;
        }
        PortalClient client = authSession.getValue();
        Iterator iterator = ArraysKt.asList(new VodLinkResolvers.Resolver[]{new VodLinkResolvers.PrimaryResolver(),
                new VodLinkResolvers.SecondaryResolver(), new VodLinkResolvers.FlaggedResolver(true),
                new VodLinkResolvers.FallbackResolver(), new VodLinkResolvers.FlaggedResolver(false)}).iterator();
        String link;
        while (true) {
            if (!iterator.hasNext()) {
                link = null;
                break;
            }
            VodLinkResolvers.Resolver resolver = (VodLinkResolvers.Resolver) iterator.next();
            try {
                link = resolver.resolve(client, item);
                Lazy logger = AppGlobals.mainHandler;
                if (link == null) {
                    continue;
                }
            } catch (Exception e) {
                Lazy logger = AppGlobals.mainHandler;
                continue;
            }
            break;
        }
        if (link != null) {
            return link;
        }
        if (StringsKt.contains(path, "http://", false)) {
            return "http://" + StringsKt.substringAfter(path, "http://", path);
        }
        if (StringsKt.contains(path, "https://", false)) {
            return "https://" + StringsKt.substringAfter(path, "https://", path);
        }
        return null;
    }

    @Override
    public final boolean isProxied() {
        return true;
    }

    @Override
    public final boolean hasCredentials() {
        String token = channel.token;
        boolean result = true;
        if (token == null) {
            Function1<PlaylistStore.Entry, String> hostProvider = this.hostProvider;
            if ((hostProvider != null ? hostProvider.invoke(channel) : null) == null) {
                String login = channel.login;
                if (login == null || !StringsKt.contains(login, ':', false)) {
                    if (channel.login == null || channel.pass == null) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final VodItem prepare(VodItem item) {
        VodItem root = this.moviesRoot;
        if (root != null) {
            return root;
        }
        VodItem node = new VodItem(null, ItemKind.ROOT);
        node.providerId = channel.id;
        node.setTitle(TreeUtils.vodVideoLabel());
        node.children.addAll(authSession.getValue().listChildren(node, ""));
        this.moviesRoot = node;
        return node;
    }

    @Override
    public final VodItem postprocess(VodItem item) {
        VodItem root = seriesRoot;
        if (root != null) {
            return root;
        }
        VodItem node = new VodItem(null, ItemKind.ROOT);
        node.providerId = channel.id;
        node.setTitle(TreeUtils.vodSeriesLabel());
        node.children.addAll(authSession.getValue().listChildren(node, "series"));
        seriesRoot = node;
        return node;
    }

    @Override
    public final String getLogoUrl() {
        // Exposes the last listing failure message, or null after success.
        return statusMessage;
    }

    @Override
    public final void addSettings(ActionSheet sheet, StreamSettingsMenu menu, String mode) {
        if (mode.equals("generic")) {
            sheet.addTitle("Portal");
            StreamSettingsMenu.addTextField(menu, sheet, "MAC device_id", "devid", false, null, null, 56);
            StreamSettingsMenu.addTextField(menu, sheet, "MAC sn (serial number)", "", false, null, null, 56);
            StreamSettingsMenu.addTextField(menu, sheet, "MAC device_id2", "devid2", false, null, null, 56);
            StreamSettingsMenu.addTextField(menu, sheet, "", "", false, null, null, 56);
            StreamSettingsMenu.addTextField(menu, sheet, "Custom API script", "", false, null, null, 56);
            Context context = BaseApplication.instance;
            Map defaults = Collections.singletonMap("", context.getString(2131951713));
            Iterable names = ArraysKt.asList(new String[]{"", "", ""});
            int capacity;
            // The map is sized for the option count but never below 16 entries.
            Map options = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(names, 10))) < 16 ? 16 : capacity);
            for (Object value : names) {
                options.put(value, (String) value);
            }
            StreamSettingsMenu.addChoice(menu, sheet, "", "devn", MapsKt.plus(defaults, options), false, null, 112);
        }
    }

    @Override
    public final String getAltUrl(Channel ch) {
        if (ch != null) {
            String tech = ch.getAttribute("st_tech");
            if (tech != null) {
                return tech;
            }
        }
        return null;
    }

    /**
     * The unchecked cast lets checked exceptions leave without being declared; it never returns,
     * so callers write "throw sneakyThrow(...)" to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds an archive link for a program at a given offset, or returns null when it cannot.
     */
    public interface UrlResolver {
        String resolve(Channel ch, TvProgram program, int offset);
    }

    public final class TableUrlResolver implements StalkerPortalSource.UrlResolver {
        @Override
        public final String resolve(Channel ch, TvProgram program, int offset) {
            // The midpoint value passed to ArchiveLinkFinder adds half the duration in minutes to
            // startSec.
            long middle = (long) program.startSec + program.getDurationMin() / 2;
            String[] dates = new String[3];
            dates[0] = DateUtils.formatIsoDate(program.getStartMs());
            dates[1] = DateUtils.formatIsoDate(program.getStartMs() - StringUtils.hoursToMillis(12));
            long start = program.getStartMs();
            dates[2] = DateUtils.formatIsoDate(StringUtils.hoursToMillis(12) + start);
            // The program's day and the days 12 hours before and after are tried in random order;
            // the first link found sets archiveEnabled to false and is returned.
            for (String date : CollectionsKt.shuffled(ArraysKt.asList(dates))) {
                Ref.ObjectRef holder = new Ref.ObjectRef();
                StalkerPortalSource owner = StalkerPortalSource.this;
                PortalClient client = owner.authSession.getValue();
                Pair typeParam = new Pair<>("type", "");
                Pair actionParam = new Pair<>("action", "get_simple_data_table");
                // The portal id is used when known, otherwise the search key.
                String id = ch.sourceId;
                if (id == null) {
                    id = ch.searchKey;
                }
                PortalClient.fetchPages(client, MapsKt.mapOf(typeParam, actionParam, new Pair<>("", id), new Pair<>("date", date)), 0, 0,
                        new TaskRunner(6, holder), new ArchiveLinkFinder(middle, owner, holder), 206);
                Object result = holder.element;
                if (result != null) {
                    owner.archiveEnabled = false;
                    return (String) result;
                }
            }
            return null;
        }
    }

    public final class IndexUrlResolver implements StalkerPortalSource.UrlResolver {
        @Override
        public final String resolve(Channel ch, TvProgram program, int offset) {
            StalkerPortalSource owner = StalkerPortalSource.this;
            String url = owner.getStreamUrl(ch);
            if (url != null) {
                long start = (long) program.startSec + offset;
                int remaining = program.getDurationMin() - offset;
                // "/index" is checked first, then "/video", then "/mono"; every occurrence of the
                // first match is replaced and archiveEnabled is set to true.
                if (StringsKt.contains(url, "/index", false)) {
                    owner.archiveEnabled = true;
                    return StringsKt.replace(url, "/index", "/index-" + start + "-" + remaining, false);
                }
                if (StringsKt.contains(url, "/video", false)) {
                    owner.archiveEnabled = true;
                    return StringsKt.replace(url, "/video", "/index-" + start + "-" + remaining, false);
                }
                if (StringsKt.contains(url, "/mono", false)) {
                    owner.archiveEnabled = true;
                    return StringsKt.replace(url, "/mono", "/index-" + start + "-" + remaining, false);
                }
            }
            return null;
        }
    }
}
