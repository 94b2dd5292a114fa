package app.epg.model;

import app.cast.ChannelInfo;
import app.channel.actions.SortUtil;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.epg.ChannelRepository;
import app.epg.Dispatcher;
import app.epg.JsonEntry;
import app.menu.Settings2;

import java.io.Serializable;
import java.util.List;

/**
 * Identity rests on key alone, so name, type and sortOrder can change without affecting equals or
 * hashCode. epgCache and subgroups are transient, so they are null after deserialization.
 * currentEpg refills its cache.
 */
public class ChannelGroup extends index.model.ChannelSource implements Serializable, Comparable<Object> {

    public String name;
    public final String key;
    /** key under the name the row groups and category lists read. */
    public final String id;
    public int sortOrder;
    public ChannelInfo type;
    public String displayTitle;

    public transient Pair<Long, JsonEntry> epgCache;

    public transient List<? extends ChannelGroup> subgroups;

    /** key under the name the breadcrumbs read. */
    public final String title;
    /** type and name under the names other callers read; syncAliases() runs after their writes. */
    public ChannelInfo category;
    /** A folder group's path: its name, as the "f:" keys give it. */
    public String path;

    public final void syncAliases() {
        category = type;
        path = name;
    }

    /**
     * Rank depends on the ChannelInfo ordinal, so reordering the enum changes which type gets
     * which rank. Ordinals 12, 13 and 14 sort last (MAX, MAX-1, MAX-2). Ordinals 15, 4, 10 and 16
     * sort first in that order (MIN to MIN+3). Every other ordinal ranks 0.
     */
    public int typeSortRank() {
        int ordinal = type.ordinal();
        int rank;
        if (ordinal != 4) {
            if (ordinal != 10) {
                switch (ordinal) {
                    case 12:
                        rank = Integer.MAX_VALUE;
                        break;
                    case 13:
                        rank = 2147483646;
                        break;
                    case 14:
                        rank = 2147483645;
                        break;
                    case 15:
                        rank = Integer.MIN_VALUE;
                        break;
                    case 16:
                        rank = -2147483645;
                        break;
                    default:
                        rank = 0;
                        break;
                }
            } else {
                rank = -2147483646;
            }
        } else {
            rank = -2147483647;
        }
        return rank;
    }

    public ChannelGroup(String key, String name) {
        this(ChannelInfo.Generic, key, name);
    }

    public ChannelGroup(ChannelInfo cast, String key, String name) {
        this.type = cast;
        this.name = name;

        // Replaces '|' with '_', for example "a|b" becomes "a_b". Two keys that differ only there
        // become equal groups.
        this.key = StringsKt.contains(key, '|', false) ? key.replace('|', '_') : key;
        super.key = this.key;
        super.label = this.name;
        this.id = this.key;
        this.title = this.key;
        syncAliases();
        // A new group starts at the largest sort order.
        this.sortOrder = Integer.MAX_VALUE;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !getClass().equals(other.getClass())) {
            return false;
        }
        return Intrinsics.areEqual(this.key, ((ChannelGroup) other).key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return "CAT'" + this.name + "'";
    }

    /** The group's stored settings as the group reorder edits them (see GroupSettings.apply). */
    public final app.epg.GroupSettings getSettings() {
        return new app.epg.GroupSettings(currentEpg());
    }

    public final JsonEntry currentEpg() {
        Pair value = this.epgCache;
        if (value != null) {
            long longValue = ((Number) value.getFirst()).longValue();
            boolean started = Dispatcher.started;
            // The cached entry is kept only if it was stamped at or after the last refresh. An
            // older stamp forces a fresh lookup.
            if (longValue < Dispatcher.updateTask.lastRefreshTime) {
                value = null;
            }
            if (value != null) {
                ((JsonEntry) value.getSecond()).syncAliases();
                return (JsonEntry) value.getSecond();
            }
        }
        boolean started = Dispatcher.started;
        ChannelRepository channelRepository = Dispatcher.updateTask;
        JsonEntry category = channelRepository.getCategory(this);
        Long runCount = channelRepository.lastRefreshTime;
        // The stamp is the refresh time read at lookup, which the check above compares against
        // later.
        this.epgCache = new Pair<>(runCount, category);
        category.syncAliases();
        return category;
    }

    @Override
    public final int compareTo(Object other) {
        // Order follows the current sort setting, so the same two groups can compare differently
        // after the setting changes.
        return SortUtil.sortBy(this, other, Settings2.ChannelSortMode.current());
    }

    /** The playlist a group's channels come from, as the group pickers label the group. */
    public static final class Source {
        /** The playlist's name; null when only one playlist is active or the group has no channels. */
        public final String title;

        public Source(String title) {
            this.title = title;
        }
    }

    /** Read from the group's first channel; the title is given only while several playlists are active. */
    public final Source getSource() {
        if (!app.cast.PlaylistStore.hasMultipleEntries()) {
            return new Source(null);
        }
        List<Channel> channels = app.epg.ChannelRepository2.listChannels(Dispatcher.fetchTask, this, true, true, true, false, 0);
        app.cast.PlaylistStore.Entry entry = channels.isEmpty() ? null : app.cast.PlaylistStore.findEntryOrNull(channels.get(0));
        return new Source(entry != null ? entry.name : null);
    }

    /** getSource under the name the channel picker reads it. */
    public final Source getPlaylist() {
        return getSource();
    }
}
