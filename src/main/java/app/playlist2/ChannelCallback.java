package app.playlist2;

import app.cast.StreamSource;
import app.channels.sync.ChannelInfo;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.extras.M3uTags;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Entry callback of PlaylistSource: turns one playlist entry (its tags and URL) into a Channel of
 * the group the entry names, and keeps it when the source accepts it. A group value that is the
 * id of a declared category takes that category's name; such a playlist marks its own channels,
 * so categoriesUsed is set.
 */
public final class ChannelCallback implements Function2<Map<M3uTags.M3uTag, String>, String, Unit>, kotlin.jvm.functions.Function1<Object, Unit> {
    public final PlaylistSource source;
    public final Ref.BooleanRef categoriesUsed;
    public final Ref.ObjectRef categories;
    public final HashMap groups;
    public final ArrayList<Channel> channels;

    public ChannelCallback(PlaylistSource source, Ref.BooleanRef categoriesUsed, Ref.ObjectRef categories, HashMap groups, ArrayList<Channel> channels) {
        this.source = source;
        this.categoriesUsed = categoriesUsed;
        this.categories = categories;
        this.groups = groups;
        this.channels = channels;
        this.jsonRoot = null;
    }

    /** The JSON channel list's root reader (TaskAction kind 2): CategoryLoadTask of the same mode reads it (mode 1: its "data" object); only the source is set. */
    private final CategoryLoadTask jsonRoot;

    public ChannelCallback(android.util.JsonReader reader, ChannelJsonReader source, String name, int mode) {
        this.source = source;
        this.categoriesUsed = null;
        this.categories = null;
        this.groups = null;
        this.channels = null;
        this.jsonRoot = new CategoryLoadTask(reader, source, name, mode);
    }

    /** One member of the JSON channel list's root object (TaskAction kind 2). */
    @Override
    public Unit invoke(Object name) {
        jsonRoot.invoke(name);
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Map<M3uTags.M3uTag, String> tags, String url) {
        String name = tags.get(M3uTags.M3uTag.TITLE);
        if (name == null || name.trim().isEmpty() || url == null) {
            return Unit.INSTANCE;
        }
        EnumMap<M3uTags.M3uTag, String> meta = new EnumMap<>(M3uTags.M3uTag.class);
        meta.putAll(tags);
        Map declared = (Map) categories.element;
        String groupValue = meta.get(M3uTags.M3uTag.GROUP);
        if (declared != null && groupValue != null && declared.get(groupValue) instanceof ChannelInfo) {
            ChannelInfo category = (ChannelInfo) declared.get(groupValue);
            meta.put(M3uTags.M3uTag.GROUP, category.name);
            if (category.adult) {
                meta.put(M3uTags.M3uTag.ADULT_FLAG, "1");
            }
            if (category.icon != null) {
                meta.put(M3uTags.M3uTag.LOGO_URL, category.icon);
            }
            categoriesUsed.element = true;
        }
        ChannelGroup group = StreamSource.getOrCreateGroup(meta, groups);
        Channel channel = new Channel();
        name = name.trim();
        channel.displayName = name;
        channel.syncAliases();
        channel.setSearchKey(null, name);
        channel.group = group;
        channel.syncAliases();
        channel.url = url.trim();
        String id = meta.get(M3uTags.M3uTag.ID);
        String epgId = meta.get(M3uTags.M3uTag.EPG_ID);
        channel.epgId = epgId != null ? epgId : id;
        // The guide's channel id (tvg-id): the XMLTV reader matches channels by it.
        channel.epgChannelId = epgId;
        String logo = meta.get(M3uTags.M3uTag.LOGO);
        if (logo != null && logo.contains("://")) {
            channel.streamUrl = logo;
        }
        String number = meta.get(M3uTags.M3uTag.NUMBER);
        if (number != null) {
            try {
                channel.number = Integer.parseInt(number.trim());
                channel.syncAliases();
            } catch (NumberFormatException ignored) {
                // not a number: the channel keeps no number
            }
        }
        // An archive: the entry's catchup or tvg-archive="1", or the playlist header's catchup;
        // catchup-days, where given, is the channel's own archive depth.
        channel.timeShifted = source.catchupEnabled || meta.containsKey(M3uTags.M3uTag.CATCHUP) || "1".equals(meta.get(M3uTags.M3uTag.CATCHUP_ENABLED));
        channel.syncAliases();
        int days = app.upnp.StringUtils.parseIntOr(0, meta.get(M3uTags.M3uTag.CATCHUP_DAYS));
        if (days > 0) {
            channel.expiresAt = app.upnp.StringUtils.daysToMillis(days);
        }
        for (M3uTags.M3uTag tag : M3uTags.M3uTag.ATTRIBUTE_KEYS) {
            String value = meta.get(tag);
            if (value != null) {
                channel.putAttribute(tag.key, value);
            }
        }
        if (source.acceptChannel(channel, meta)) {
            // The provider's order (SortField.Provider) is the playlist's.
            channel.sortOrder = channels.size();
            channel.syncAliases();
            channels.add(channel);
        }
        return Unit.INSTANCE;
    }
}
