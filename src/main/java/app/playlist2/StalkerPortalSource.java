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
import app.collections.ArrayUtils;
import app.collections.ArrayUtils2;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.EmptyMaps;
import app.collections.IterableUtils;
import app.collections.MapCapacity;
import app.collections.MapUtils;
import app.core.LazyValue;
import app.core.ValuePair;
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
import app.function.TernaryFunction;
import app.function.UnaryFunction;
import app.io.FileUtils;
import app.lang.BooleanHolder;
import app.lang.ImportState;
import app.lang.IntHolder;
import app.lang.Objects2;
import app.log.AppGlobals;
import app.mapping.KeyMapper;
import app.nullvalue.Collections2;
import app.playlist3.TreeUtils;
import app.playlist3.VodItem;
import app.sequence.SequenceUtils;
import app.strings.StringBuilders;
import app.strings.StringFormatter;
import app.tasks.ActionDispatcher;
import app.tasks.PlaylistDetector;
import app.tasks.ProviderFactory;
import app.tasks.TaskRunner;
import app.text.NumberParser;
import app.text.StringJvmUtils;
import app.text.StringUtils2;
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

public final class StalkerPortalSource extends StreamSource {
    public int maxArchiveDuration;
    public String statusMessage;
    public VodItem seriesRoot;
    public VodItem moviesRoot;
    public final String portalName;
    public final UnaryFunction<PlaylistStore.Entry, String> hostProvider;
    public final TernaryFunction<Channel, TvProgram, String, String> linkTransformer;
    public final UnaryFunction<PlaylistStore.Entry, Boolean> enabledPredicate;
    public final boolean useTableResolver;
    public final UnaryFunction<PlaylistStore.Entry, String> fallbackHostProvider;
    public LazyValue<PortalClient> authSession;
    public boolean archiveEnabled;
    public final ActionDispatcher vodSearch;

    // Bits 1, 2 and 4 of defaults drop the matching argument; bit 0x10 turns on the table resolver.
    public StalkerPortalSource(String name, ProviderFactory provider, TimeshiftUrlFixer transformer, int defaults) {
        String portal = (defaults & 1) != 0 ? null : name;
        ProviderFactory host = (defaults & 2) != 0 ? null : provider;
        TimeshiftUrlFixer fixer = (defaults & 4) != 0 ? null : transformer;
        boolean tableResolver = (defaults & 0x10) != 0;
        this.portalName = portal;
        this.hostProvider = host;
        this.linkTransformer = fixer;
        this.enabledPredicate = null;
        this.useTableResolver = tableResolver;
        this.fallbackHostProvider = null;
        this.authSession = new LazyValue<>(new Actions(this, 0));
        this.archiveEnabled = true;
        this.vodSearch = new ActionDispatcher(3, this);
    }

    public static String nullIfEmpty(String str) {
        return Objects2.equal(str, "") ? null : str;
    }

    @Override
    public final List<Channel> listItems() {
        try {
            EmptyLists empty = EmptyLists.EMPTY;
            UnaryFunction<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
            if (enabledPredicate != null) {
                if (!enabledPredicate.apply(channel).booleanValue()) {
                    return empty;
                }
            }
            if (authSession.getValue().token == null && !authSession.getValue().authenticate(false)) {
                statusMessage = StringBuilders.concat2("no auth: ", authSession.getValue().lastError);
                return empty;
            }
            ArrayList groups = new ArrayList<>();
            ArrayList adultGroups = new ArrayList<>();
            PortalClient client = authSession.getValue();
            String response = PortalClient.fetch(client,
                    MapUtils.of(new ValuePair<>("type", ""), new ValuePair<>("action", "get_genres")), false,
                    false, null, false, 30);
            ValuePair passesPair;
            JSONObject json;
            JSONArray array;
            if (StringUtils2.containsChar(response, '{') && (json = StringUtils.parseJsonObject(response)) != null
                    && (array = json.optJSONArray("")) != null) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.getJSONObject(i);
                    String id = item.optString("");
                    String title = item.optString("title");
                    String censored = item.optString("censored");
                    if (!Objects2.equal(id, "*") || array.length() <= 1) {
                        ChannelGroup group = new ChannelGroup(ChannelInfo.Generic, id, title);
                        group.sortOrder = i + 1;
                        ChannelInfo info;
                        if (Objects2.equal(censored, "1")) {
                            adultGroups.add(group);
                            info = ChannelInfo.Adult;
                        } else {
                            info = CategoryType.Registry.lookup(title, CategoryType.GENERIC).type;
                        }
                        group.type = info;
                        groups.add(group);
                    }
                }
                passesPair = new ValuePair<>(groups, adultGroups);
            } else {
                passesPair = null;
            }
            if (passesPair != null) {
                List genericGroups = (List) passesPair.first;
                if (!genericGroups.isEmpty()) {
                    List adultGroupsFinal = (List) passesPair.second;
                    ArrayList channelList = new ArrayList<>();
                    ArrayList adultChannels = new ArrayList<>();
                    List tasks = ArrayUtils2.asList(new Runnable[]{new DispatchTask(this, genericGroups, channelList, 0),
                            new GenreListTask(adultGroupsFinal, this, genericGroups, adultChannels)});
                    Dispatcher.collectParallel(new KeyMapper(2, tasks), new ProviderFunction(5), 4);
                    channelList.addAll(adultChannels);
                    // No live channels: probe the VOD lists and add a placeholder entry if they have content
                    if (channelList.isEmpty()) {
                        LazyValue logger = AppGlobals.logger;
                        BooleanHolder contentFound = new BooleanHolder();
                        for (String type : ArrayUtils2.asList(new String[]{"", "series"})) {
                            if (!contentFound.value) {
                                PortalClient.fetchPages(authSession.getValue(),
                                        MapUtils.of(new ValuePair<>("type", type), new ValuePair<>("action", "get_ordered_list"),
                                        new ValuePair<>("category", "*"), new ValuePair<>("sortby", "added"),
                                        new ValuePair<>("genre", "*")), 1, 1, null, new PlaylistDetector(contentFound, 4), 216);
                            }
                        }
                        if (contentFound.value) {
                            LazyValue placeholderLogger = AppGlobals.logger;
                            Channel placeholder = new Channel();
                            String placeholderName = StringFormatter.concat4(channel.name, " (", TreeUtils.vodLabel(), ")");
                            placeholder.setSearchKey("_" + placeholder.programIndex + "", placeholderName);
                            placeholder.displayName = placeholderName;
                            placeholder.group = StreamSource.getOrCreateGroup(EmptyMaps.EMPTY, new HashMap<>());
                            channelList.add(placeholder);
                        }
                    }
                    statusMessage = null;
                    return channelList;
                }
            }
            PortalClient session = authSession.getValue();
            session.requestState.reset();
            session.token = null;
            session.expires = null;
            session.lastError = "";
            if (authSession.getValue().sendFullProfile) {
                LazyValue logger = AppGlobals.logger;
                authSession.getValue().sendFullProfile = false;
                if (authSession.getValue().authenticate(false)) {
                    return listItems();
                }
            } else {
                authSession.getValue().sendFullProfile = true;
            }
            statusMessage = StringBuilders.concat2("no categories: ", authSession.getValue().lastError);
            return empty;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final List<VodItem> listChildren(VodItem parent, MediaTree.LoadProgress progress) {
        try {
            int index = 0;
            List result = EmptyLists.EMPTY;
            UnaryFunction<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
            if (enabledPredicate != null) {
                if (!enabledPredicate.apply(channel).booleanValue()) {
                    return result;
                }
            }
            if (parent == null) {
                seriesRoot = null;
                this.moviesRoot = null;
                ArrayList roots = new ArrayList<>();
                result = roots;
                ArrayList<VodItem> movies = authSession.getValue().loadCategories("");
                if (movies.isEmpty()) {
                    movies = null;
                }
                if (movies != null) {
                    VodItem node = new VodItem(null, ItemKind.ROOT);
                    node.setTitle(TreeUtils.vodVideoLabel());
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
                    if (tag != null ? StringJvmUtils.endsWith(tag, "", false) : false) {
                        PortalClient client = authSession.getValue();
                        ArrayList list = new ArrayList<>();
                        String path = parent.transientTag;
                        if (path != null) {
                            List parts = StringUtils2.split(path, new char[]{}, 0, 6);
                            String kind = (String) parts.get(0);
                            String categoryId = (String) parts.get(1);
                            String alias = (String) parts.get(2);
                            IntHolder retries = new IntHolder();
                            retries.value = 2;
                            String response = StringUtils.trimToNull(PortalClient.fetch(client,
                                    MapUtils.of(new ValuePair<>("type", kind),
                                    new ValuePair<>("action", "get_genres_by_category_alias"),
                                    new ValuePair<>("cat_alias", alias)), false, false, new RetryHandler(retries, 2), false, 22));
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
                                    String genreId = item.optString("", "*");
                                    if (!Objects2.equal(genreId, "*")) {
                                        String title = StringUtils.trimToNull(item.optString("title"));
                                        if (title == null) {
                                            title = "*";
                                        }
                                        StringBuilders.addPair(genreId, title, genres);
                                    }
                                }
                                ArrayList genreItems = new ArrayList<>();
                                boolean dispatcherEnabled = Dispatcher.enabled;
                                for (ValuePair pair : (CopyOnWriteArrayList<ValuePair>) Dispatcher.collectParallel(new KeyMapper(2, genres),
                                        new GenreItemLoader(client, categoryId, kind, 2), 8)) {
                                    String genreId = (String) pair.first;
                                    String title = (String) pair.second;
                                    VodItem genreItem = new VodItem(parent, ItemKind.CATEGORY);
                                    if (Objects2.equal(title, "*")) {
                                        genreItem.specialOrder = 2;
                                        Context context = BaseApplication.instance;
                                        genreItem.setTitle(context.getString(2131951776));
                                    } else {
                                        genreItem.setTitle(title);
                                    }
                                    genreItem.transientTag = FileUtils.join5(kind, ":", categoryId, ":", genreId);
                                    genreItems.add(genreItem);
                                }
                                VodItem newest = new VodItem(parent, ItemKind.CATEGORY);
                                newest.specialOrder = 1;
                                Context context = BaseApplication.instance;
                                newest.setTitle(context.getString(2131951787));
                                newest.transientTag = StringBuilders.appendAndBuild(new StringBuilder().append(kind).append(":"), categoryId, ":__new__");
                                list.add(newest);
                                VodItem all = new VodItem(parent, ItemKind.CATEGORY);
                                all.specialOrder = 2;
                                all.setTitle(context.getString(2131951776));
                                all.transientTag = StringBuilders.appendAndBuild(new StringBuilder().append(kind).append(":"), categoryId, ":*");
                                list.add(all);
                                list.addAll(genreItems);
                                return list;
                            }
                        }
                        return result;
                    }
                }
                if (parent.type == category && parent.transientTag != null) {
                    ArrayList list = new ArrayList<>();
                    String attributes = parent.attributes;
                    TypedTuple markers;
                    if (attributes == null || !StringUtils2.startsWithChar(attributes, '{')) {
                        markers = null;
                    } else {
                        JSONObject json = new JSONObject(attributes);
                        markers = new TypedTuple(json.optString(""), StringUtils.trimToNull(json.optString("")),
                                StringUtils.trimToNull(json.optString("")), StringUtils.trimToNull(json.optString("")));
                    }
                    List parts = StringUtils2.split(parent.transientTag, new char[]{}, 0, 6);
                    String kind = (String) parts.get(0);
                    String categoryId = (String) parts.get(1);
                    String genre = (String) parts.get(2);
                    LinkedHashMap params = MapUtils.of(new ValuePair<>("type", kind), new ValuePair<>("action", "get_ordered_list"));
                    int pageLimit;
                    if (markers != null) {
                        params.put("movie_id", (String) markers.mediaName);
                        String season = (String) markers.season;
                        params.put("season_id", season == null ? "0" : season);
                        params.put("episode_id", "0");
                        params.put("category", categoryId);
                        params.put("genre", !Objects2.equal(genre, "__new__") ? genre : any);
                        params.put("", "0");
                        params.put("sortby", "added");
                        params.put("not_ended", "0");
                        params.put("", "0");
                        pageLimit = Integer.MAX_VALUE;
                    } else if (Objects2.equal(genre, "__new__")) {
                        params.put("category", Objects2.equal(categoryId, "__new__") ? "*" : categoryId);
                        params.put("sortby", "added");
                        params.put("genre", "*");
                        pageLimit = Objects2.equal(categoryId, "__new__") ? 5 : 3;
                    } else {
                        params.put("category", categoryId);
                        params.put("genre", genre);
                        pageLimit = Integer.MAX_VALUE;
                    }
                    PortalClient client = authSession.getValue();
                    boolean hasMarkers = markers != null;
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
        UnaryFunction<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
        if (enabledPredicate != null) {
            if (!enabledPredicate.apply(channel).booleanValue()) {
                return;
            }
        }
        EpgRepository repository = new EpgRepository(channel, authSession.getValue(), loadState);
        ArrayList list = new ArrayList<>();
        Iterator iterator = channels.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Channel ch = (Channel) next;
            Boolean rating = ch.getChannelEntry().rating;
            boolean include;
            if (!Objects2.equal(rating, Boolean.TRUE)) {
                ChannelGroup group = ch.group;
                EpgInfo epgInfo;
                boolean hidden;
                if (group != null && (epgInfo = group.currentEpg()) != null) {
                    hidden = Objects2.equal(epgInfo.hidden, Boolean.TRUE);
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
        List strategies = ArrayUtils2.asList(new EpgRepository.FetchStrategy[]{repository.new ByChannelFetch(),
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
                        AppGlobals.logError(e, null);
                    }
                    fetched = false;
                }
            } while (!fetched);
        }
    }

    @Override
    public final void reset() {
        authSession = new LazyValue<>(new Actions(this, 1));
        maxArchiveDuration = 0;
        archiveEnabled = true;
        statusMessage = null;
    }

    @Override
    public final boolean requiresAuth() {
        if (!authSession.isInitialized()) {
            return false;
        }
        return !StringUtils2.isBlank(authSession.getValue().lastError);
    }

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
        if (cmd != null && !StringUtils2.isBlank(cmd)) {
            String httpTmpLink = map.get("use_http_tmp_link");
            if (httpTmpLink == null) {
                httpTmpLink = "0";
            }
            String logo = map.get("logo");
            Channel ch = new Channel();
            Object found = null;
            if (channel.added < 1618645516000L) {
                ch.setSearchKey(channelId, name);
            } else {
                ch.setSearchKey(null, name);
            }
            ch.sourceId = channelId;
            ch.displayName = name;
            Iterator<? extends ChannelGroup> iterator = groups.iterator();
            while (iterator.hasNext()) {
                ChannelGroup group = iterator.next();
                if (Objects2.equal(group.key, genreId)) {
                    found = group;
                    break;
                }
            }
            ch.group = (ChannelGroup) found;
            // A leading "!" marks a link that has to be created through the portal before playback
            ch.streamUrl = httpTmpLink.equals("1") ? "!".concat(cmd) : cmd;
            if (!Objects2.equal(map.get("enable_tv_archive"), "0")) {
                String archiveDuration = map.get("tv_archive_duration");
                if (archiveDuration != null && archiveDuration.length() != 0) {
                    int hours = Collections2.parseIntOrDefault(0, archiveDuration);
                    if (hours > 0) {
                        if (hours > maxArchiveDuration) {
                            maxArchiveDuration = hours;
                        }
                        long sixty = 60;
                        ch.expiresAt = hours * 1000L * sixty * sixty;
                        ch.timeShifted = true;
                    }
                }
            }
            String number = StringUtils.trimToNull(map.get("number"));
            if (number != null && !StringUtils2.isBlank(number)) {
                ch.number = Collections2.parseIntOrDefault(0, number);
            }
            ch.epgChannelId = StringUtils.trimToNull(map.get(""));
            if (logo != null && !StringUtils2.isBlank(logo)) {
                if (!StringUtils2.contains(logo, "//", false)) {
                    logo = StringBuilders.concat3(authSession.getValue().url, "misc/logos/320/", logo);
                }
                if (logo != null && !StringUtils2.isBlank(logo) && StringUtils2.contains(logo, "://", false)
                        && StringJvmUtils.startsWith(logo, "http", false)) {
                    String trimmed = StringUtils.trimToNull(logo);
                    if (trimmed != null) {
                        ch.logoUrl = trimmed;
                    }
                }
            }
            channels.add(ch);
        }
    }

    public final PortalClient createSession() {
        String login = channel.login;
        String user;
        if (login != null && StringUtils2.containsChar(login, ':')) {
            user = null;
        } else {
            user = channel.login;
        }
        String loginValue = channel.login;
        String password;
        if (loginValue != null && StringUtils2.containsChar(loginValue, ':')) {
            password = null;
        } else {
            password = channel.pass;
        }
        UnaryFunction<PlaylistStore.Entry, String> hostProvider = this.hostProvider;
        String mac;
        resolved: {
            if (hostProvider != null) {
                mac = hostProvider.apply(channel);
                if (mac != null) {
                    break resolved;
                }
            }
            mac = channel.token;
            if (mac == null) {
                String entryLogin = channel.login;
                if (entryLogin != null && StringUtils2.containsChar(entryLogin, ':')) {
                    mac = channel.login;
                } else {
                    mac = StringUtils.trimToNull(channel.attributes.get("mac"));
                }
            }
        }
        String extraAttribute = StringUtils.trimToNull(channel.attributes.get(""));
        String deviceId = StringUtils.trimToNull(channel.attributes.get("devid"));
        String deviceId2 = StringUtils.trimToNull(channel.attributes.get("devid2"));
        String secondAttribute = StringUtils.trimToNull(channel.attributes.get(""));
        String deviceName = StringUtils.trimToNull(channel.attributes.get("devn"));
        String thirdAttribute = StringUtils.trimToNull(channel.attributes.get(""));
        PlaylistStore.Entry entry = channel;
        String url = this.portalName;
        if (url == null) {
            UnaryFunction<PlaylistStore.Entry, String> fallback = fallbackHostProvider;
            if (fallback != null) {
                url = fallback.apply(channel);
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

    public final void fillMovieInfo(VodItem item, JSONObject json) {
        int day = 0;
        item.info.description = nullIfEmpty(StringUtils.trimToNull(json.optString("description")));
        item.info.stopTime = json.optLong("time", 0L) * 60000L;
        String director = nullIfEmpty(StringUtils.trimToNull(json.optString("director")));
        if (director != null) {
            item.info.writers = Collections.singletonList(director);
        }
        String actors = nullIfEmpty(StringUtils.trimToNull(json.optString("actors")));
        if (actors != null) {
            EpgRecord info = item.info;
            Iterable parts = StringUtils2.split(actors, new char[]{','}, 0, 6);
            ArrayList<String> list = new ArrayList<>(IterableUtils.sizeOrDefault(parts));
            for (String part : (Iterable<String>) parts) {
                list.add(StringUtils2.trim(part).toString());
            }
            info.actors = list;
        }
        String yearText = StringUtils.trimToNull(nullIfEmpty(json.optString("year")));
        if (yearText != null) {
            item.info.year = Collections2.parseIntOrDefault(0,
                    StringUtils2.containsChar(yearText, '-') ? StringUtils2.substringBeforeChar(yearText, '-') : yearText);
        }
        String country = nullIfEmpty(StringUtils.trimToNull(json.optString("country")));
        if (country != null) {
            EpgRecord info = item.info;
            Iterable parts = StringUtils2.split(country, new char[]{','}, 0, 6);
            ArrayList<String> list = new ArrayList<>(IterableUtils.sizeOrDefault(parts));
            for (String part : (Iterable<String>) parts) {
                list.add(StringUtils2.trim(part).toString());
            }
            info.tags = list;
        }
        String screenshot = nullIfEmpty(StringUtils.trimToNull(json.optString("screenshot_uri")));
        if (screenshot != null) {
            item.info.category = !StringUtils2.contains(screenshot, "://", false)
                    ? StringFormatter.resolveUrl(authSession.getValue().url, StringUtils2.substringAfter(screenshot, "stalker_portal/"))
                    : screenshot;
        }
        String genres = nullIfEmpty(StringUtils.trimToNull(json.optString("genres_str")));
        if (genres != null) {
            EpgRecord info = item.info;
            LazyValue genreTable = GenreMapper.table;
            info.genres = GenreMapper.map(StringUtils2.split(genres, new char[]{','}, 0, 6));
        }
        String rating = nullIfEmpty(StringUtils.trimToNull(json.optString("rating_kinopoisk")));
        if (rating != null) {
            Number number = NumberParser.parseNumber(rating);
            if (number != null) {
                double doubleValue = number.doubleValue();
                item.info.rating = doubleValue;
            }
        }
        String added = StringUtils.trimToNull(json.optString("added"));
        if (added != null) {
            List parts = SequenceUtils.toList(StringUtils2.splitSequence(added, new char[]{}));
            if (parts.size() >= 3) {
                Integer parsedYear = NumberParser.toIntOrNull(10, (String) parts.get(0));
                int year;
                if (parsedYear != null) {
                    year = parsedYear;
                } else {
                    year = 0;
                }
                Integer parsedMonth = NumberParser.toIntOrNull(10, (String) parts.get(1));
                int month;
                if (parsedMonth != null) {
                    month = parsedMonth;
                } else {
                    month = 0;
                }
                Integer parsedDay = NumberParser.toIntOrNull(10, (String) parts.get(2));
                if (parsedDay != null) {
                    day = parsedDay;
                }
                if (year >= 2010 && 1 <= month && month < 13 && 1 <= day && day < 32) {
                    Calendar instance = Calendar.getInstance();
                    // Calendar months are zero-based
                    instance.set(year, month - 1, day);
                    item.info.duration = (int) (instance.getTimeInMillis() / 1000L);
                }
            }
        }
    }

    public final void parseItems(JSONArray array, VodItem parent, ArrayList<VodItem> list, TypedTuple markers) {
        try {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.getJSONObject(i);
                String cmd = item.optString("cmd");
                if (cmd != null) {
                    if (StringUtils2.contains(cmd, "redirect/vodcached", false)) {
                        cmd = FileUtils.join("ffmpeg /media/", item.optString(""), "");
                    }
                    String name = StringUtils.trimToNull(item.optString("name"));
                    String originalName = StringUtils.trimToNull(item.optString("o_name"));
                    if (originalName != null && (name == null || StringUtils2.containsChar(name, '_')
                            && !StringUtils2.containsChar(originalName, '_'))) {
                        name = originalName;
                    }
                    if (name != null) {
                        String id = item.optString("");
                        JSONArray series = item.optJSONArray("series");
                        String isSeries = item.optString("is_series");
                        boolean adult = Objects2.equal(item.optString("censored"), "1");
                        if (Objects2.equal(isSeries, "1") && (series == null || series.length() == 0)) {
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
                            node.attributes = attrs.toString();
                            list.add(node);
                        } else if (item.optBoolean("is_episode")) {
                            LazyValue logger = AppGlobals.logger;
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
                            }
                            fillMovieInfo(episode, item);
                            episode.streamPath = FileUtils.join("/media/", markers != null ? (String) markers.mediaName : null, "");
                            episode.info.episodeNumber = item.optInt("series_number");
                            EpgRecord info = episode.info;
                            String episodeTitle = StringUtils.trimToNull(item.optString("series_name"));
                            if (episodeTitle == null) {
                                episodeTitle = StringUtils.trimToNull(item.optString("name"));
                            }
                            info.episodeTitle = episodeTitle;
                            String parentAttributes;
                            TypedTuple parentMarkers;
                            if (parent != null && (parentAttributes = parent.attributes) != null
                                    && StringUtils2.startsWithChar(parentAttributes, '{')) {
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
                            episode.attributes = attrs.toString();
                            list.add(episode);
                        } else if (item.optBoolean("is_season")) {
                            LazyValue logger = AppGlobals.logger;
                            VodItem season = new VodItem(parent, ItemKind.CATEGORY);
                            String title;
                            if (parent == null || (title = parent.info.title) == null) {
                                title = "?";
                            }
                            season.setTitle(title);
                            season.isAdult = adult;
                            fillMovieInfo(season, item);
                            season.info.seasonNumber = item.optInt("season_number");
                            EpgRecord info = season.info;
                            int seasonNumber = info.seasonNumber;
                            Context context = BaseApplication.instance;
                            info.episodeTitle = StringFormatter.joinInt(seasonNumber, " ", context.getString(2131952378));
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
                            season.attributes = attrs.toString();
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
                                    episode.streamPath = cmd;
                                    JSONObject attrs = new JSONObject();
                                    attrs.put("", id);
                                    episode.attributes = attrs.toString();
                                    seriesNode.children.add(episode);
                                }
                            }
                            fillMovieInfo(seriesNode, item);
                            list.add(seriesNode);
                        } else {
                            VodItem movie = new VodItem(parent, ItemKind.ITEM);
                            movie.setTitle(name);
                            movie.isAdult = adult;
                            movie.streamPath = cmd;
                            fillMovieInfo(movie, item);
                            JSONObject attrs = new JSONObject();
                            attrs.put("", id);
                            movie.attributes = attrs.toString();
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
        if (!authSession.isInitialized()) {
            return super.createDescription();
        }
        return new StreamSource.SourceDescription(13, authSession.getValue().expires, null);
    }

    @Override
    public final boolean isAvailable() {
        return archiveEnabled;
    }

    @Override
    public final double getScore() {
        return maxArchiveDuration;
    }

    @Override
    public final String getStreamUrl(Channel ch) {
        String url = ch.streamUrl;
        if (url == null) {
            return null;
        }
        if (!StringJvmUtils.startsWith(url, "!", false)) {
            if (StringUtils2.contains(url, "/localhost/", false)) {
                UiUtils ui = UiUtils.INSTANCE;
                String displayName = ch.displayName;
                Context context = BaseApplication.instance;
                UiUtils.showMessage(null, displayName + " tmp_link error. " + context.getString(2131951996), null);
                ch.streamUrl = StringBuilders.concat2("!", ch.streamUrl);
                return getStreamUrl(ch);
            }
            String stripped = StringUtils2.substringAfter(url, "!");
            return StringUtils2.substringAfterChar(stripped, ' ', stripped);
        }
        UnaryFunction<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
        if (enabledPredicate != null) {
            if (!enabledPredicate.apply(channel).booleanValue()) {
                return null;
            }
        }
        if (!authSession.getValue().authenticate(true)) {
            LazyValue logger = AppGlobals.logger;
            return StringUtils2.substringAfter(url, "!");
        }
        try {
            String command = StringUtils2.substringAfter(url, "!");
            String response = authSession.getValue().createLink(command);
            if (StringUtils2.contains(response, "cmd\":\"\"", false)) {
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
                    if (ch.getAttribute("st_tech") == null) {
                        String prefix = StringUtils2.substringBeforeChar(link, ' ');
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
                    if (StringUtils2.contains(link, "http://", false)) {
                        resolved = "http://" + StringUtils2.substringAfter(link, "http://");
                    } else if (StringUtils2.contains(link, "https://", false)) {
                        resolved = "https://" + StringUtils2.substringAfter(link, "https://");
                    } else {
                        resolved = StringUtils2.substringAfterChar(link, ' ', link);
                    }
                    TernaryFunction<Channel, TvProgram, String, String> transformer = linkTransformer;
                    if (transformer != null) {
                        String transformed = transformer.apply(ch, null, resolved);
                        if (!Objects2.equal(transformed, resolved)) {
                            LazyValue logger = AppGlobals.logger;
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
    public final BinaryFunction<String, Integer, List<VodItem>> getVodSearch() {
        return vodSearch;
    }

    @Override
    public final String getCacheKey(Channel ch, TvProgram program, int offset) {
        UnaryFunction<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
        if (enabledPredicate != null) {
            if (!enabledPredicate.apply(channel).booleanValue()) {
                return null;
            }
        }
        for (UrlResolver resolver : (ArrayList<UrlResolver>) ArrayUtils.nonNullList(
                new UrlResolver[]{useTableResolver ? new TableUrlResolver() : null, new IndexUrlResolver()})) {
            String url = resolver.resolve(ch, program, offset);
            if (url != null) {
                LazyValue logger = AppGlobals.logger;
                TernaryFunction<Channel, TvProgram, String, String> transformer = linkTransformer;
                if (transformer != null) {
                    String transformed = transformer.apply(ch, program, url);
                    Objects2.equal(transformed, url);
                    return transformed;
                }
                return url;
            }
        }
        return null;
    }

    @Override
    public final String getUserAgent(Channel ch) {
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
        UnaryFunction<PlaylistStore.Entry, Boolean> enabledPredicate = this.enabledPredicate;
        if (enabledPredicate != null) {
            if (!enabledPredicate.apply(channel).booleanValue()) {
                return null;
            }
        }
        if (!authSession.getValue().authenticate(true)) {
            return null;
        }
        PortalClient client = authSession.getValue();
        Iterator iterator = ArrayUtils2.asList(new VodLinkResolvers.Resolver[]{new VodLinkResolvers.PrimaryResolver(),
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
                LazyValue logger = AppGlobals.logger;
                if (link == null) {
                    continue;
                }
            } catch (Exception e) {
                LazyValue logger = AppGlobals.logger;
                continue;
            }
            break;
        }
        if (link != null) {
            return link;
        }
        if (StringUtils2.contains(path, "http://", false)) {
            return StringBuilders.concat2("http://", StringUtils2.substringAfter(path, "http://"));
        }
        if (StringUtils2.contains(path, "https://", false)) {
            return StringBuilders.concat2("https://", StringUtils2.substringAfter(path, "https://"));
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
            UnaryFunction<PlaylistStore.Entry, String> hostProvider = this.hostProvider;
            if ((hostProvider != null ? hostProvider.apply(channel) : null) == null) {
                String login = channel.login;
                if (login == null || !StringUtils2.containsChar(login, ':')) {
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
        return statusMessage;
    }

    @Override
    public final void addSettings(ActionSheet sheet, StreamSettingsMenu menu, String mode) {
        if (mode.equals("generic")) {
            sheet.addHeader("Portal");
            StreamSettingsMenu.addTextField(menu, sheet, "MAC device_id", "devid", false, null, null, 56);
            StreamSettingsMenu.addTextField(menu, sheet, "MAC sn (serial number)", "", false, null, null, 56);
            StreamSettingsMenu.addTextField(menu, sheet, "MAC device_id2", "devid2", false, null, null, 56);
            StreamSettingsMenu.addTextField(menu, sheet, "", "", false, null, null, 56);
            StreamSettingsMenu.addTextField(menu, sheet, "Custom API script", "", false, null, null, 56);
            Context context = BaseApplication.instance;
            Map defaults = Collections.singletonMap("", context.getString(2131951713));
            Iterable names = ArrayUtils2.asList(new String[]{"", "", ""});
            int capacity;
            Map options = new LinkedHashMap<>((capacity = MapCapacity.of(IterableUtils.sizeOrDefault(names))) < 16 ? 16 : capacity);
            for (Object value : names) {
                options.put(value, (String) value);
            }
            StreamSettingsMenu.addChoice(menu, sheet, "", "devn", MapUtils.plus(defaults, options), false, null, 112);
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

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface UrlResolver {
        String resolve(Channel ch, TvProgram program, int offset);
    }

    public final class TableUrlResolver implements StalkerPortalSource.UrlResolver {
        @Override
        public final String resolve(Channel ch, TvProgram program, int offset) {
            long middle = (long) program.startSec + program.getDurationMin() / 2;
            String[] dates = new String[3];
            dates[0] = DateUtils.formatIsoDate(program.getStartMs());
            dates[1] = DateUtils.formatIsoDate(program.getStartMs() - StringUtils.hoursToMillis(12));
            long start = program.getStartMs();
            dates[2] = DateUtils.formatIsoDate(StringUtils.hoursToMillis(12) + start);
            for (String date : (List<String>) CollectionUtils.shuffled(ArrayUtils2.asList(dates))) {
                ImportState holder = new ImportState();
                StalkerPortalSource owner = StalkerPortalSource.this;
                PortalClient client = owner.authSession.getValue();
                ValuePair typeParam = new ValuePair<>("type", "");
                ValuePair actionParam = new ValuePair<>("action", "get_simple_data_table");
                String id = ch.sourceId;
                if (id == null) {
                    id = ch.searchKey;
                }
                PortalClient.fetchPages(client, MapUtils.of(typeParam, actionParam, new ValuePair<>("", id), new ValuePair<>("date", date)), 0, 0,
                        new TaskRunner(6, holder), new ArchiveLinkFinder(middle, owner, holder), 206);
                Object result = holder.result;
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
                if (StringUtils2.contains(url, "/index", false)) {
                    owner.archiveEnabled = true;
                    return StringJvmUtils.replace(url, "/index", "/index-" + start + "-" + remaining, false);
                }
                if (StringUtils2.contains(url, "/video", false)) {
                    owner.archiveEnabled = true;
                    return StringJvmUtils.replace(url, "/video", "/index-" + start + "-" + remaining, false);
                }
                if (StringUtils2.contains(url, "/mono", false)) {
                    owner.archiveEnabled = true;
                    return StringJvmUtils.replace(url, "/mono", "/index-" + start + "-" + remaining, false);
                }
            }
            return null;
        }
    }
}
