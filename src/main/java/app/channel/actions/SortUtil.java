package app.channel.actions;

import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.FavoritesStore;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.playlist3.VodItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Sort orders of channels, groups, programmes and VOD items, and the sort switches the menus copy from settings. */
public final class SortUtil {
    /** Channel sort keys; the ChannelSortMode choices "prov", "name", "freq" and "numb". */
    public enum SortField {
        Provider, Name, Frequency, Number
    }

    public enum SortMode {
        Default, Frequency
    }

    public static boolean customOrderEnabled;
    /** Settings2.ReorderAllCats, as its settings row (MenuItemFunction kind 24) and the start set it. */
    public static boolean reorderAllCats;

    private SortUtil() {
    }

    /** A sorted copy: by the comparator, or by natural order when it is null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List sort(Collection items, Comparator comparator) {
        List list = new ArrayList(items);
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
        return list;
    }

    public static List sortList(Collection items, Comparator comparator) {
        return sort(items, comparator);
    }

    public static List sortMembers(Collection items, Comparator comparator) {
        return sort(items, comparator);
    }

    public static List sorted(Collection items, Comparator comparator) {
        return sort(items, comparator);
    }

    /**
     * Favourites first when favTop is set, then by mode, then by fallback, then by provider order. Only channels of one
     * place in one playlist compare equal, as the search's sorted set keeps one of those.
     */
    public static int compareChannels(Channel channel, Object other, Object mode, boolean favTop, Object fallback) {
        Channel that = (Channel) other;
        if (favTop) {
            boolean a = FavoritesStore.isFavorite(channel);
            boolean b = FavoritesStore.isFavorite(that);
            if (a != b) {
                return a ? -1 : 1;
            }
        }
        int result = compareBy(channel, that, mode);
        if (result == 0) {
            result = compareBy(channel, that, fallback);
        }
        return result != 0 ? result : compareBy(channel, that, SortField.Provider);
    }

    private static int compareBy(Channel a, Channel b, Object mode) {
        if (mode == SortField.Name) {
            return String.CASE_INSENSITIVE_ORDER.compare(a.getDisplayName(), b.getDisplayName());
        }
        if (mode == SortField.Number) {
            // The user's number, else the playlist's, channels without one last (as a group's own "By number" sorts).
            return Integer.compare(ChannelRepository.resolveNumber(Dispatcher.updateTask, a, null, 0),
                    ChannelRepository.resolveNumber(Dispatcher.updateTask, b, null, 0));
        }
        if (mode == SortField.Provider) {
            // The playlists by their id (programIndex), as the channel updater orders them, then each playlist's order.
            int result = Integer.compare(a.programIndex, b.programIndex);
            return result != 0 ? result : Integer.compare(a.sortOrder, b.sortOrder);
        }
        if (mode == SortField.Frequency) {
            // The most watched first, by the views that ChannelRepository2.select counts.
            return Integer.compare(ChannelRepository2.viewsOf(b), ChannelRepository2.viewsOf(a));
        }
        return 0;
    }

    /** Programmes by start time, then end time. */
    public static int comparePrograms(TvProgram program, Object other) {
        TvProgram that = (TvProgram) other;
        int result = Integer.compare(program.startSec, that.startSec);
        return result != 0 ? result : Integer.compare(program.endSec, that.endSec);
    }

    /**
     * Groups by type rank, then by name when sorting by name and Reorder all categories is on, else by their sort
     * order (the playlist's).
     */
    public static int sortBy(ChannelGroup group, Object other, Object mode) {
        ChannelGroup that = (ChannelGroup) other;
        int result = Integer.compare(group.typeSortRank(), that.typeSortRank());
        if (result != 0) {
            return result;
        }
        if (mode == SortField.Name && reorderAllCats && group.name != null && that.name != null) {
            result = String.CASE_INSENSITIVE_ORDER.compare(group.name, that.name);
            if (result != 0) {
                return result;
            }
        }
        return Integer.compare(group.sortOrder, that.sortOrder);
    }

    /** VOD items by season and episode, then title. */
    public static int compareItems(VodItem item, Object other) {
        VodItem that = (VodItem) other;
        int result = Integer.compare(item.season, that.season);
        if (result == 0) {
            result = Integer.compare(item.episode, that.episode);
        }
        if (result == 0) {
            String a = item.info == null ? null : item.info.title;
            String b = that.info == null ? null : that.info.title;
            if (a != null && b != null) {
                result = String.CASE_INSENSITIVE_ORDER.compare(a, b);
            }
        }
        return result;
    }
}
