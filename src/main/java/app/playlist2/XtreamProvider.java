/*
 * Stream source backed by a JSON web API. Every URL starts from buildApiUrl and carries a token
 * from createAuthToken. listItems joins the group map, which is fetched once and then kept in
 * channelCache, with the channel info list to build Channel objects. collectItems requests
 * programme guides through Dispatcher in batches of channels. getStreamUrl and getCacheKey resolve
 * live or archive addresses by fetching a URL and returning what its response handler stored.
 * Network calls go through WebFetcher.streamContent, and failures are logged, so callers get empty
 * or partial results instead of exceptions.
 */
package app.playlist2;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.menu.Settings2;
import app.cast.Analytics;
import app.cast.ChannelKind;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.channel.actions.LocaleHelper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.epg.Dispatcher;
import app.epg.model.CategoryType;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.epg2.EpgBatchCollector;
import app.epg2.EpgLoadState;
import app.http.WebFetcher;
import app.misc.RangeProvider;
import app.nullvalue.Collections2;
import kotlin.ranges.IntRange;
import app.tasks.InputHandler;
import app.tasks.ListReader;
import app.tasks.ResultCollector;
import app.upnp.AppUtils;
import app.upnp.StringUtils;
import app.core.AppGlobals;
import app.util.UrlBuilder;
import studio.daldefen.ottnavigator.BaseApplication;

public final class XtreamProvider extends StreamSource {
    /**
     * Maps group id to ChannelGroup. getGroupMap sets it only after a fetch that returned groups;
     * until then it is null.
     */
    public LinkedHashMap channelCache;

    public static final class GroupInfo {
        public String id = "";
        public String name = "";
        public String altName = "";
    }

    /**
     * Filled from a listing's info object; listItems reads id, name, groups and records from it.
     */
    public static final class ChannelInfo {
        public int groupId;
        public int archiveDays;
        public String name = "";
        public String url = "";
        /** With name, what the channel list's "info" object holds: the channel's id, its archive records and its group id. */
        public String id;
        public int records;
        /**
         * Looked up in the group map by its decimal text: 12 becomes key "12", so it must match
         * the id text of a fetched group.
         */
        public int groups;
    }

    /**
     * One is created for each element of a channels array by ChannelListReader, and its streams
     * list starts empty.
     */
    public static final class ChannelCategory {
        public String name = "";
        public final ArrayList<StreamItem> streams = new ArrayList<>();
    }

    public static final class StreamItem {
        public int startTime;
        public int endTime;
        public String title = "";
        public String description = "";
    }

    /**
     * Starts from a factory-made builder and appends the path segments 0.8 and json. Each caller
     * then appends its own endpoint segment and parameters to the same builder.
     */
    public static UrlBuilder buildApiUrl() {
        UrlBuilder urlBuilder = UrlBuilder.UrlBuilderFactory.create("", null, 6, false);
        Uri.Builder builder = urlBuilder.builder;
        builder.appendPath("0.8");
        builder.appendPath("json");
        return urlBuilder;
    }

    @Override
    public final double getScore() {
        return 336.0;
    }

    /**
     * The key is the resolved archive URL for the programme start plus timeShift: startSec 1000
     * and timeShift 60 send time 1060. Computing it therefore makes a network request, and the key
     * may be null when nothing was stored.
     */
    @Override
    public final String getCacheKey(Channel channel, TvProgram program, int timeShift) {
        return buildStreamUrl(channel, (long) program.startSec + timeShift);
    }

    @Override
    public final String getAltUrl(Channel channel) {
        return "";
    }

    @Override
    public final List<Channel> listItems() {
        try {
            // keeps the IOException handler reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            // Groups are loaded first, from the cache when present, so each channel can be matched
            // to its group as it is built.
            Map<String, ChannelGroup> groupMap = getGroupMap();
            List loadChannelInfos = loadChannelInfos();
            ArrayList channels = new ArrayList();
            ArrayList nameParts = new ArrayList(10);
            Iterator it = ((ArrayList) loadChannelInfos).iterator();
            while (it.hasNext()) {
                ChannelInfo channelInfo = (ChannelInfo) it.next();
                Channel channel = new Channel();
                // The channel id becomes the search key, which collectItems and buildStreamUrl
                // later send to the server.
                channel.setSearchKey(channelInfo.id, channelInfo.name);
                channel.displayName = channelInfo.name;
                channel.syncAliases();
                // Only names ending with ] are split, and the first part that
                // Collections2.splitInto puts into nameParts becomes the display title.
                if (StringsKt.endsWith(channel.displayName, "]", false)) {
                    Collections2.splitInto(channel.displayName, nameParts);
                    channel.setDisplayTitle((String) nameParts.get(0));
                }
                String groupKey = String.valueOf(channelInfo.groups);
                ChannelGroup channelGroup = (ChannelGroup) ((LinkedHashMap) groupMap).get(groupKey);
                if (channelGroup == null) {
                    // A channel whose group id is missing from the map is left out of the result
                    // entirely.
                    continue;
                } else {
                    channel.group = channelGroup;
                    channel.syncAliases();
                    String thumbId = "" + channelInfo.id + ".png";
                    // The candidate is the id plus .png. It is used only when that text starts
                    // with http and contains ://, which means the id itself is a full address.
                    // After normalization it is stored in streamUrl.
                    if (thumbId != null && !StringsKt.isBlank(thumbId) && StringsKt.contains(thumbId, "://", false) && StringsKt.startsWith(thumbId, "http", false)) {
                        String logoUrl = StringUtils.normalize(thumbId);
                        if (logoUrl != null) {
                            channel.streamUrl = logoUrl;
                            channel.syncAliases();
                        }
                    }
                    // Any positive record count marks the channel as time-shifted.
                    channel.timeShifted = channelInfo.records > 0;
                    channel.syncAliases();
                    channels.add(channel);
                }
            }
            return channels;
        } catch (IOException e) {
            // Only IOException is caught here, and the method then returns an empty list instead
            // of the channels built so far.
            Analytics.reportError(e);
            return EmptyList.INSTANCE;
        }
    }

    @Override
    public final void collectItems(Collection items, EpgLoadState loadState, EpgBatchCollector onBatch) {
        // Items are taken 20 at a time, and each chunk becomes one guide request.
        Iterator iterator = CollectionsKt.chunked(items, 20).iterator();
        while (iterator.hasNext()) {
            List list = (List) iterator.next();
            PlaylistStore.Entry entry = this.channel;
            if (entry == null) {
                entry = null;
            }
            // A disabled entry ends the whole method, not just this chunk: later chunks are never
            // requested, while earlier ones stay dispatched.
            if (!entry.enabled) {
                return;
            }
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            // Keyed by search key, so channels that share a key within a chunk collapse into one
            // entry holding the last of them.
            final LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            for (Object item : list) {
                linkedHashMap.put(((Channel) item).searchKey, item);
            }
            // Joins the keys with commas, so keys 5 and 9 give "5,9"; the limit of -1 means the
            // list is never truncated.
            String keys = CollectionsKt.joinToString(linkedHashMap.keySet(), ",", "", "", -1, "...", null);
            // archive depth in days (336 hours), capped by the EPG day limit, as a negative offset
            int archiveDays;
            if (!Settings2.ModuleArchive.getBoolean(true)) {
                archiveDays = 0;
            } else {
                // 336 / 24 gives 14 days. With EpgMaxDays set to 7 the depth becomes 7 and
                // archiveDays -7; a setting of 0 or less leaves 14, which gives -14.
                int days = (int) 336.0 / 24;
                int maxDays = (int) Settings2.EpgMaxDays.getNumber(true);
                if (maxDays > 0) {
                    days = Math.min(days, maxDays);
                }
                archiveDays = days * -1;
            }
            PlaylistStore.Entry entry2 = this.channel;
            PlaylistStore.Entry entry3 = entry2 == null ? null : entry2;
            loadState.getClass();
            // A blocked source starts one day back, and any other source starts seven days back.
            final int firstDay = EpgLoadState.isSourceBlocked(entry3) ? -1 : -7;
            // The later of the two starts wins. An archive of -14 with firstDay -7 gives -7, and a
            // disabled archive (0) gives 0, so the range never reaches further back than either
            // limit.
            final int startDay = Math.max(firstDay, archiveDays);
            boolean dispatcherActive = Dispatcher.active;
            // An inclusive range from startDay to 2; a start of -7 spans ten day offsets.
            IntRange dayRange = new IntRange(startDay, 2);
            // The chunk's key map, joined keys, load state and batch callback travel to the
            // dispatcher inside ChannelAction, together with the day range.
            Dispatcher.getEpg(new RangeProvider(2, dayRange), new ChannelAction(1, linkedHashMap, this, keys, loadState, onBatch), 3);
        }
    }

    /**
     * True only when both login and pass are non-null; empty strings still count as present.
     */
    @Override
    public final boolean hasCredentials() {
        PlaylistStore.Entry entry = this.channel;
        if (entry == null) {
            entry = null;
        }
        if (entry.login != null) {
            PlaylistStore.Entry entry2 = this.channel;
            if ((entry2 != null ? entry2 : null).pass != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The token is md5Hex of the login followed by md5Hex of the password: login u and pass p give
     * md5Hex("u" + md5Hex("p")). A null pass is not hashed and, like a null login, enters the
     * concatenation as the text null.
     */
    public final String createAuthToken() {
        PlaylistStore.Entry entry = this.channel;
        if (entry == null) {
            entry = null;
        }
        String login = entry.login;
        PlaylistStore.Entry entry2 = this.channel;
        if (entry2 == null) {
            entry2 = null;
        }
        String passHash = entry2.pass;
        if (passHash != null) {
            passHash = AppUtils.md5Hex(passHash);
        }
        return AppUtils.md5Hex(login + passHash);
    }

    /**
     * A null startTime builds a live URL. Any other value builds a rec URL with a time parameter.
     * The URL is then fetched, and the value InputHandler left in importState is returned.
     */
    public final String buildStreamUrl(Channel channel, Long startTime) {
        String url;
        Ref.ObjectRef importState = new Ref.ObjectRef();
        try {
            if (startTime == null) {
                UrlBuilder buildApiUrl = buildApiUrl();
                Uri.Builder builder = buildApiUrl.builder;
                builder.appendPath("live");
                buildApiUrl.addParam(createAuthToken(), "token");
                buildApiUrl.addParam(channel.searchKey, "");
                buildApiUrl.addParam("0000", "protected");
                url = builder.toString();
            } else {
                UrlBuilder buildApiUrl2 = buildApiUrl();
                Uri.Builder builder2 = buildApiUrl2.builder;
                builder2.appendPath("rec");
                buildApiUrl2.addParam(createAuthToken(), "token");
                buildApiUrl2.addParam(channel.searchKey, "");
                buildApiUrl2.addParam(startTime, "time");
                buildApiUrl2.addParam("0000", "protected");
                url = builder2.toString();
            }
            // InputHandler receives importState and is the only writer of it here; the returned
            // string is whatever it stored.
            WebFetcher.streamContent(url, null, false, null, null, null, new InputHandler(importState, 1), 62);
        } catch (Exception e) {
            // Any failure, including one while building the token or the URL, is logged, and the
            // method still returns the ref's current value, which may be null.
            AppGlobals.logError(e, null);
        }
        return (String) importState.element;
    }

    @Override
    public final String getStreamUrl(Channel channel) {
        return buildStreamUrl(channel, null);
    }

    /**
     * Sends streamId as the channels parameter and categoryId as time, with page 1 and period 24.
     * ListReader mode 3 appends results to the returned list, and after a failure the list holds
     * whatever was collected before it.
     */
    public final ArrayList loadChannelsByCategory(int categoryId, String streamId) {
        ArrayList programs = new ArrayList();
        try {
            UrlBuilder buildApiUrl = buildApiUrl();
            Uri.Builder builder = buildApiUrl.builder;
            builder.appendPath("");
            buildApiUrl.addParam(createAuthToken(), "token");
            buildApiUrl.addParam(streamId, "channels");
            buildApiUrl.addParam(categoryId, "time");
            buildApiUrl.addParam("1", "page");
            buildApiUrl.addParam("24", "period");
            WebFetcher.streamContent(builder.toString(), null, false, null, null, null, new ListReader(3, programs), 62);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
        return programs;
    }

    /**
     * Returns ChannelInfo objects, as the cast in listItems requires. A failed request is logged
     * and yields an empty or partial list.
     */
    public final ArrayList loadChannelInfos() {
        ArrayList channelInfos = new ArrayList();
        try {
            UrlBuilder buildApiUrl = buildApiUrl();
            Uri.Builder builder = buildApiUrl.builder;
            builder.appendPath("channels");
            buildApiUrl.addParam(createAuthToken(), "token");
            buildApiUrl.addParam("all", "");
            buildApiUrl.addParam("", "limit");
            buildApiUrl.addParam("", "");
            WebFetcher.streamContent(builder.toString(), null, false, null, null, null, new ResultCollector(1, channelInfos), 62);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
        return channelInfos;
    }

    public final Map<String, ChannelGroup> getGroupMap() {
        // A cached map is returned without a network call, so group changes on the server are not
        // picked up while channelCache holds a value.
        LinkedHashMap cached = this.channelCache;
        if (cached != null) {
            return cached;
        }
        ArrayList groupInfos = new ArrayList();
        try {
            UrlBuilder buildApiUrl = buildApiUrl();
            Uri.Builder builder = buildApiUrl.builder;
            builder.appendPath("groups");
            buildApiUrl.addParam(createAuthToken(), "token");
            // ListReader mode 2 fills groupInfos with EpgApi.Group entries, which the loop below
            // casts them to.
            WebFetcher.streamContent(builder.toString(), null, false, null, null, null, new ListReader(2, groupInfos), 62);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(groupInfos, 10));
        LinkedHashMap groups = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it = ((ArrayList) groupInfos).iterator();
        while (it.hasNext()) {
            EpgApi.Group groupInfo = (EpgApi.Group) it.next();
            String groupId = groupInfo.id;
            // Looks up the English name among the known types first, then the nameRu value. A
            // match gives the group the category's kind and either its localized or default name.
            // Without a match the group is Generic and takes nameRu or nameEn depending on the
            // language check.
            CategoryType category = CategoryType.CategoryRegistry.findByName(CategoryType.knownTypes, groupInfo.nameEn);
            if (category == null) {
                category = CategoryType.CategoryRegistry.find(groupInfo.nameRu, null);
            }
            ChannelGroup channelGroup = category == null ? new ChannelGroup(ChannelKind.Generic, groupInfo.id, Intrinsics.areEqual(LocaleHelper.getLanguage2(BaseApplication.AppHolder.getInstance()), "") ? groupInfo.nameRu : groupInfo.nameEn) : new ChannelGroup(category.kind, groupInfo.id, LocaleHelper.isArabicOrRtl() ? category.localizedName : category.defaultName);
            LinkedHashMap groupsMap = (LinkedHashMap) groups;
            // A repeated group id replaces the earlier entry but keeps its original position in
            // iteration order.
            groupsMap.put(groupId, channelGroup);
            groups = groupsMap;
        }
        // A failed request leaves no groups (the fetch does not throw): no empty map is kept, so the next listing asks again.
        if (!groupInfos.isEmpty()) {
            this.channelCache = (LinkedHashMap) groups;
        }
        return (Map) groups;
    }

    @Override
    public final boolean hasScore() {
        return true;
    }

    @Override
    public final boolean isProxied() {
        return true;
    }
}
