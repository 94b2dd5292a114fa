package app.cast;

import portal.ProxiedSource;
import app.playlist2.StalkerPortalSource;

import app.epg.MediaTree;

import app.epg.model.CategoryType;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;

import app.playlist3.VodItem;

import app.epg2.EpgBatchCollector;
import app.epg2.EpgLoadState;
import app.epg2.EpgSource;

import app.description.DescriptionTask;

import app.dialog.ActionSheet;

import app.channel.actions.DateUtils;
import app.channel.actions.StreamSettingsMenu;

import app.extras.M3uTags;

import epg.EpgChannel;
import model.Program;
import request.EpgRequest;
import app.dialog.LoadingDialog;

import app.upnp.StringUtils;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Base for playlist sources. Most hooks return neutral defaults. The source's settings come from
 * the channel entry, which many methods dereference, so it must be set first.
 */
public abstract class StreamSource extends PlaylistProvider {
    public PlaylistStore.Entry channel;
    /**
     * The same entry under the names that other callers use: PlaylistStore and CategoryLoadTask
     * set all three together, PlaylistSource and its subclasses read provider.
     */
    public PlaylistStore.Entry entry;
    /** entry under the name the VOD search reads; kept in step at every write of entry. */
    public PlaylistStore.Entry category;
    public PlaylistStore.Entry provider;
    public final int order = -1;
    public final boolean enabled = true;

    /**
     * Groups are cached in map2 by group title. A missing title falls into "Unsorted", so each
     * title yields one shared ChannelGroup.
     */
    public static ChannelGroup getOrCreateGroup(Map map, Map map2) {
        String str = (String) map.get(M3uTags.M3uTag.GROUP_TITLE);
        if (str == null) {
            str = "Unsorted";
        }
        ChannelGroup channelGroup = (ChannelGroup) map2.get(str);
        if (channelGroup == null) {
            CategoryType find = CategoryType.CategoryRegistry.find(CategoryType.NAMED, str);
            // Adult tags count only when the title does not match a named category. A registered
            // category always wins.
            if (find == null && (map.get(M3uTags.M3uTag.ADULT_TAG) != null || Intrinsics.areEqual(map.get(M3uTags.M3uTag.ADULT_FLAG), "1"))) {
                find = CategoryType.ADULT;
            }
            channelGroup = find != null ? new ChannelGroup(find.type, str, str) : new ChannelGroup(ChannelInfo.Generic, str, str);
            String str2 = (String) map.get(M3uTags.M3uTag.LOGO_URL);
            if (str2 != null) {
                // A logo value is kept only when the check for "://" passes. Anything else is
                // dropped rather than stored as displayTitle.
                if (!StringsKt.contains(str2, "://", false)) {
                    str2 = null;
                }
                if (str2 != null) {
                    channelGroup.displayTitle = str2;
                }
            }
            map2.put(str, channelGroup);
        }
        return channelGroup;
    }

    public boolean canHandle(String str) {
        return false;
    }

    public List<VodItem> listChildren(VodItem vodItem, MediaTree.LoadProgress loadProgress) {
        return EmptyList.INSTANCE;
    }

    public void collectItems(Collection collection3, EpgLoadState epgLoadState, EpgBatchCollector epgBatchCollector) {
    }

    public void reset() {
    }

    public int getDefaultConnectionLimit() {
        return getLimit();
    }

    /**
     * The connection limit as the playlist subclasses name it.
     */
    public int getLimit() {
        return 1;
    }

    public boolean isSeekable() {
        return false;
    }

    public boolean requiresAuth() {
        return false;
    }

    public StreamSource.SourceDescription createDescription() {
        return new StreamSource.SourceDescription(15, null, null);
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public double getScore() {
        return 0.0;
    }

    public int getOrder() {
        return this.order;
    }

    public List<String> getCategories(EpgLoadState type) {
        return EmptyList.INSTANCE;
    }

    /**
     * Builds one EpgSource per category, each tied to this source's entry id. An empty category
     * list gives an empty result.
     */
    public List<EpgSource> buildOptions(EpgLoadState type) {
        Iterable<String> paramValues = this.getCategories(type);
        ArrayList<EpgSource> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paramValues, 10));
        for (String category : paramValues) {
            PlaylistStore.Entry entry = channel;
            if (entry == null) {
                entry = null;
            }
            options.add(new EpgSource(2, category, Collections.singletonList(entry.id), false, false, null, 120));
        }
        return options;
    }

    /**
     * A non-empty "ref" on the channel wins. Otherwise the source entry's "ref" is used, and empty
     * values count as absent.
     */
    public final String getReferer(Channel channel) {
        String refer = StringUtils.trimToNull(channel != null ? channel.getAttribute("ref") : null);
        if (refer == null) {
            PlaylistStore.Entry entry = this.channel;
            refer = StringUtils.trimToNull((entry != null ? entry : null).attributes.get("ref"));
        }
        return refer;
    }

    /** getReferer under the name the VLC engine calls. */
    public final String getReferrer(Channel channel) {
        return getReferer(channel);
    }

    /**
     * The channel attributes of one playlist entry: the defaults given (name to value), then every
     * entry tag that a channel attribute keeps (M3uTag.key), which wins over a default.
     */
    public static app.epg.model.ChannelProps buildProps(java.util.Map<app.extras.M3uTags.M3uTag, String> tags, java.util.HashMap<String, String> defaults) {
        java.util.HashMap<String, String> attrs = defaults == null ? new java.util.HashMap<>() : new java.util.HashMap<>(defaults);
        for (java.util.Map.Entry<app.extras.M3uTags.M3uTag, String> entry : tags.entrySet()) {
            String key = entry.getKey().key;
            if (key != null && entry.getValue() != null) {
                attrs.put(key, entry.getValue());
            }
        }
        return new app.epg.model.ChannelProps(attrs);
    }

    public Function2<String, Integer, List<VodItem>> getNextPage() {
        return null;
    }

    /** The archive address of a programme, offset seconds after its start: getCatchupUrl under the name the player session calls. */
    public String getCacheKey(Channel channel, TvProgram tvProgram, int i) {
        return getCatchupUrl(channel, tvProgram, i);
    }

    public boolean isSearchable() {
        return this instanceof StalkerPortalSource;
    }

    public boolean isCatalogSource() {
        return this instanceof StalkerPortalSource;
    }

    /**
     * Whether the library counts the source's group as films (hasVideos). A playlist's group stands in
     * the tree only when its source listed a library (M3U and Xtream films, a portal's through prepare).
     */
    public boolean isVideoSource() {
        return true;
    }

    /** The search the library runs on this source (query, most results); null when it has none. */
    public Function2<String, Integer, List<VodItem>> searcher() {
        return getNextPage();
    }

    /** How many streams this source plays at once: its connection limit. */
    public int sourceCount() {
        return getConnectionLimit();
    }

    /** Drops what the source has loaded, so the next use loads it again. */
    public void reload(Object callback) {
        reset();
    }

    /**
     * Same lookup order as getReferer, using the "ua" attribute.
     */
    public String getUserAgent(Channel channel) {
        String userAgent = StringUtils.trimToNull(channel != null ? channel.getAttribute("ua") : null);
        if (userAgent == null) {
            PlaylistStore.Entry entry = this.channel;
            userAgent = StringUtils.trimToNull((entry != null ? entry : null).attributes.get("ua"));
        }
        return userAgent;
    }

    public String getTitle(VodItem description) {
        return description.description;
    }

    public boolean isProxied() {
        return this instanceof ProxiedSource;
    }

    public boolean hasScore() {
        return getScore() > 0.0;
    }

    /**
     * True when any one of url, login, pass or token is non-null.
     */
    public boolean hasCredentials() {
        PlaylistStore.Entry entry = channel;
        if (entry == null) {
            entry = null;
        }
        if (entry.url == null && (entry != null ? entry : null).login == null) {
            if ((entry != null ? entry : null).pass == null) {
                if ((entry != null ? entry : null).token == null) {
                    return false;
                }
            }
        }
        return true;
    }

    public VodItem prepare(VodItem item) {
        return item;
    }

    public VodItem postprocess(VodItem item) {
        return item;
    }

    /**
     * A "cnn" attribute that o5.g.S turns into a number overrides the default. Any result below 1
     * becomes 100; for example, cnn 0 or -2 gives 100 and cnn 3 gives 3.
     */
    public final int getConnectionLimit() {
        int connectionLimit;
        PlaylistStore.Entry el = channel;
        if (el == null) {
            el = null;
        }
        String entry = el.attributes.get("cnn");
        Integer parsed;
        if (entry != null && (parsed = StringsKt.toIntOrNull(entry, 10)) != null) {
            connectionLimit = parsed;
        } else {
            connectionLimit = getDefaultConnectionLimit();
        }
        return connectionLimit < 1 ? 100 : connectionLimit;
    }

    public int getMaxRetries() {
        return 1;
    }

    public String getLogoUrl() {
        return null;
    }

    public void onHeaders(ActionSheet actionSheet, StreamSettingsMenu streamSettingsMenu, String str) {
    }

    public void onItemSelected(VodItem vodItem, DescriptionTask descriptionTask) {
    }

    public String getAltUrl(Channel channel) {
        return null;
    }

    public abstract List<Channel> listItems();

    // The guide and archive hooks of a source; the playlist source overrides them.

    public List<EpgChannel> loadEpg(EpgChannel channel, LoadingDialog.Listener listener) {
        return EmptyList.INSTANCE;
    }

    public int getTag() {
        return 1;
    }

    public boolean isExpired() {
        return false;
    }

    public StreamSource.EpgConfig getEpgConfig() {
        return null;
    }

    public double getEpgDays() {
        return 72.0;
    }

    public int getIndex() {
        return -1;
    }

    public List<String> getEpgUrls(EpgRequest request) {
        return EmptyList.INSTANCE;
    }

    public String getCatchupUrl(Channel channel, Program program, int offset) {
        return null;
    }

    public boolean isProviderEpg() {
        return false;
    }

    public boolean hasProviderPrograms() {
        return false;
    }

    public String getEpgUrl(EpgChannel channel) {
        return null;
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isMarkAll() {
        return false;
    }

    /**
     * How a source's guide is fetched: at most limit guide addresses (null for no limit) and the
     * source's guide info. The first argument is the callers' defaults mask; nothing here reads it.
     */
    public static final class EpgConfig {
        public final Integer limit;
        public final String info;

        public EpgConfig(int mask, Integer limit, String info) {
            this.limit = limit;
            this.info = info;
        }
    }

    public abstract String getStreamUrl(Channel channel);

    /**
     * Text shown for a source. Parts appear in the order locked, duration, name, details, and null
     * parts are skipped.
     */
    public static final class SourceDescription {
        public final boolean locked;
        public final Integer durationSeconds;
        /** durationSeconds (the account's expiry, in epoch seconds) under the name the player start checks. */
        public final Integer timeRange;
        public final String name;
        public final String details;

        /**
         * Flag bit 2 drops the duration and bit 8 drops the details. This constructor never sets
         * name or locked. For example, flags 15 have both bits, so createDescription yields only
         * nulls.
         */
        /** The account expiry as the Long (seconds) an Xtream reply gives. */
        public SourceDescription(boolean locked, Long durationSeconds, String name, String details) {
            this(locked, durationSeconds == null ? null : Integer.valueOf(durationSeconds.intValue()), name, details);
        }

        public SourceDescription(int flags, Integer durationSeconds, String details) {
            this(false, (flags & 2) != 0 ? null : durationSeconds, null, (flags & 8) != 0 ? null : details);
        }
        @Override
        public final String toString() {
            ArrayList<String> arrayList = new ArrayList();
            String durationStr;
            if (locked) {
                durationStr = BaseApplication.instance.getString(2131952625);
                arrayList.add(durationStr);
            }
            if (durationSeconds != null) {
                // Seconds are widened to long before the multiplication by 1000. For example,
                // 3,000,000 s gives 3,000,000,000 ms, which would overflow an int.
                durationStr = BaseApplication.instance.getString(2131952055) + ": " + DateUtils.formatYearMonthDay(((long)durationSeconds.intValue()) * 1000L);
                arrayList.add(durationStr);
            }
            if (name != null) {
                arrayList.add(name);
            }
            if (details != null) {
                arrayList.add(details);
            }
            return CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null);
        }
        public SourceDescription(boolean isLockedOut, Integer maxDuration, String systemInfo, String providerName) {
            locked = isLockedOut;
            durationSeconds = maxDuration;
            timeRange = durationSeconds;
            name = systemInfo;
            details = providerName;
        }
    }
}
