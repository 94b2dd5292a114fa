/*
 * Keeps the VOD tree rooted at root, along with the state tied to it: the watch history, the
 * hidden item paths and the favourite titles. loadAll starts one load per playlist entry and per
 * user list and counts each one in a LoadProgress. loadSource swaps one source's nodes under root
 * and advances that counter, writing status lines to its shared queue. Unloaded nodes get their
 * children on demand through loadChildren, while getChildren, findByPath and the group builders
 * read the tree from root. History and favourites are replaced by new collections on each change,
 * and the new copy is posted to Db for saving.
 */
package app.epg;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import adapters.KeyMapper;
import app.cast.PlaylistStore;
import app.cast.Provider;
import app.cast.ProviderFunction;
import app.cast.StreamSource;
import app.channel.actions.NetworkHelper;
import app.dialog.ItemFactory2;
import app.epg.model.GroupComparator;
import app.epg.model.ItemKind;
import app.icon.DispatchAction;
import app.menu.Settings2;
import app.menu.StringPair;
import app.playlist.PlaylistLoader;
import app.playlist2.CategoryLoadTask;
import app.playlist2.KeyComparator;
import app.playlist3.CachedPlaylistSource;
import app.playlist3.PlaylistSource;
import app.playlist3.TreeUtils;
import app.playlist3.UrlPlaylistSource;
import app.playlist3.VodItem;
import app.core.AppGlobals;
import app.tasks.ActionTask;
import app.tasks.BatchJob;
import app.tasks.ChannelEntry;
import app.tasks.PlayerTask;
import app.tasks.SwitchedAction;
import app.ui.actions.FlagsState;
import app.upnp.StringUtils;
import background.TaskAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import common.collections.SortUtils;
import kotlin.sequences.Sequence;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Long-lived tree service; most public methods near the top forward to the working methods further
 * down, so a change of behaviour belongs in those.
 */
public final class MediaTree extends BackgroundService {
    /**
     * Top of the tree, which loaded sources hang their nodes directly under; its kind is LOADED
     * from the start, so getChildren never calls loadChildren on it.
     */
    public final VodItem root;
    /**
     * Current watch history; addToHistory and removeHistoryWhere assign a new list each time
     * instead of changing the old one in place.
     */
    public List<ChannelEntry> history;
    /**
     * Keys built by setPinned and read by isPinned, each made of the parent's title, a separator
     * and the item's title; the concurrent set can be read while another thread changes it.
     */
    public final ConcurrentSkipListSet<String> pinnedPaths;
    public WeakReference<VodItem> selectedRef;
    /** selectedRef under the name the VOD player reuses the last opened item by; set with it. */
    public WeakReference<VodItem> itemRef;
    /** pinnedPaths (the hidden items' paths) under the name the suggestion menu counts and clears. */
    public final ConcurrentSkipListSet<String> hiddenItems;
    /**
     * When set and not compact, getVideoGroups and getSeriesGroups put a recently-added folder in
     * front of their lists.
     */
    public boolean showRecentlyAdded;
    /**
     * Favourite titles in insertion order; volatile and replaced as a whole by addHiddenGroup and
     * removeHiddenGroup, which also reassign each alias, so a reader sees either the old set or
     * the new one.
     */
    public volatile Set<String> hiddenGroups;
    /** hiddenGroups (the favourite titles) under the name the favourites filter reads; kept in step. */
    public volatile Set<String> names;
    /** hiddenGroups (the favourites) under the name the VOD list filter reads; kept in step. */
    public volatile Set<String> selectedIds;
    public long lastLoadTime;

    /**
     * Each alias field is pointed at the same object here, and every later replacement of
     * hiddenGroups must reassign the favourite aliases together with it.
     */
    public MediaTree() {
        this.root = new VodItem(null, ItemKind.LOADED);
        this.history = EmptyList.INSTANCE;
        this.pinnedPaths = new ConcurrentSkipListSet<>();
        this.hiddenItems = this.pinnedPaths;
        this.hiddenGroups = EmptySet.INSTANCE;
        this.hidden = this.pinnedPaths;
        this.favorites = this.hiddenGroups;
        this.names = this.hiddenGroups;
        this.selectedIds = this.hiddenGroups;
    }

    /** allNode, favoritesNode and recentlyAddedNode under the names the browse screens call. */
    public static VodItem createAllNode() {
        return allNode();
    }

    public static VodItem createFavoriteNode() {
        return favoritesNode();
    }

    public static VodItem createRecentNode() {
        return recentlyAddedNode();
    }

    /** The folder of watched items (kind Suggest, which the tree fills from the watch history), titled like the watch history screen. */
    public static VodItem createHistoryNode() {
        VodItem item = new VodItem(Db.mediaTree.root, ItemKind.Suggest);
        item.info.title = BaseApplication.instance.getString(studio.daldefen.ottnavigator.R.string.watch_history_information);
        item.info.syncAliases();
        return item;
    }

    /** openItem under the names the click handlers call. */
    public static void playNode(MediaTree tree, Activity activity, VodItem item, boolean play, boolean fromStart, int mask) {
        openItem(tree, activity, item, play, fromStart, mask);
    }

    /** playNode for an item handed on as a MediaItem (every MediaItem is a VodItem). */
    public static void playNode(MediaTree tree, Activity activity, app.media.MediaItem item, boolean play, boolean fromStart, int mask) {
        playNode(tree, activity, (VodItem) item, play, fromStart, mask);
    }

    /**
     * Takes the same mask as playNode; openItem reads bits 4 and 8 of it.
     */
    public static void playNode$default(MediaTree tree, Activity activity, VodItem item, boolean play, boolean fromStart, int mask) {
        openItem(tree, activity, item, play, fromStart, mask);
    }

    /** getChildren under the names the search and tree walks call. */
    public static List resolveChildren(MediaTree tree, VodItem item, boolean recursive, AtomicInteger counter, Integer limit, int mask) {
        return getChildren(tree, item, recursive, counter, limit, mask);
    }

    /**
     * Same as resolveChildren; getChildren reads bits 4, 8 and 0x10 of mask.
     */
    public static List resolveChildren$default(MediaTree tree, VodItem item, boolean recursive, AtomicInteger counter, Integer limit, int mask) {
        return getChildren(tree, item, recursive, counter, limit, mask);
    }

    /** collectGroups under the names the search screens call. */
    public static HashSet collect(MediaTree tree, Function1 filter, int mask) {
        return collectGroups(tree, filter, mask);
    }

    /**
     * Same as collect; only bit 2 of mask is read, by collectGroups.
     */
    public static HashSet collectNodes$default(MediaTree tree, Function1 filter, int mask) {
        return collectGroups(tree, filter, mask);
    }

    /** forEachTreeNode under the name the history cleanup calls. */
    public static void forEachItem(MediaTree tree, boolean playableOnly, Function1 action) {
        forEachTreeNode(tree, playableOnly, action);
    }

    /** forEachTreeNode under the name the backup and list tasks call. */
    public static void forEachRootNode(MediaTree tree, boolean playableOnly, Function1 action) {
        forEachTreeNode(tree, playableOnly, action);
    }

    /** loadChildren under the name the movie list calls. */
    public static List load(VodItem parent, String query) {
        return loadChildren(parent, query);
    }

    /**
     * The node's stream address, or null: getDescription's (the M3U reader keeps it in description,
     * a source resolves its own), unless the item holds one in url (Xtream, or resolved by PlaylistLoader).
     */
    public static String getNodeUrl(VodItem item) {
        // getDescription runs first: for a playlist item it lets PlaylistLoader resolve item.url.
        String described = getDescription(item);
        return item.url != null ? item.url : described;
    }

    public static String resolveUrl(VodItem item) {
        return getNodeUrl(item);
    }

    /** loadAll under the name the settings call. */
    public final LoadProgress load(boolean force) {
        return loadAll(force);
    }

    /** postEntryUpdate under the name the playlist removal calls. */
    public final void postSource(PlaylistStore.Entry entry) {
        postEntryUpdate(entry);
    }

    /** findByPath under the name the resume card calls. */
    public final VodItem find(String path) {
        return findByPath(path);
    }

    /** isPinned under the name the movie and series lists filter by. */
    public final boolean isExcluded(VodItem item) {
        return isPinned(item);
    }

    /** findByPath under the name the item actions call. */
    public final VodItem findItem(String path) {
        return findByPath(path);
    }

    /** getVideoGroups and getSeriesGroups under the names the VOD filter calls. */
    public final ArrayList listMovies(boolean compact) {
        return getVideoGroups(compact);
    }

    public final ArrayList listSeries(boolean compact) {
        return getSeriesGroups(compact);
    }

    /** True when a playlist gives movies or series, under the names the menus ask it. */
    public final boolean hasVodItems() {
        return hasVideos() || hasSeries();
    }

    public final boolean isActive() {
        return hasVodItems();
    }

    public final boolean isAvailable() {
        return hasVodItems();
    }

    /** isAvailable under the name the player menu's movies entry asks it by. */
    public final boolean isEnabled() {
        return hasVodItems();
    }

    /** isPinned under the names the lists call: the item's path is among the hidden paths. */
    public final boolean isHidden(VodItem item) {
        return isPinned(item);
    }

    public final boolean hasItem(VodItem item) {
        return isPinned(item);
    }

    public final boolean contains(VodItem item) {
        return isPinned(item);
    }

    /** The favourite groups are kept in hiddenGroups. */
    public final boolean isFavorite(VodItem item) {
        // Membership is by exact title, read from whichever set hiddenGroups holds at that moment.
        return hiddenGroups.contains(item.info.title);
    }

    /**
     * Favourites are keyed by title, so two items with the same title share one favourite entry.
     */
    public final void addFavorite(VodItem item) {
        addHiddenGroup(item);
    }

    public final void removeFavorite(VodItem item) {
        removeHiddenGroup(item);
    }

    /** addFavorite and removeFavorite for an item handed on as a MediaItem. */
    public final void addFavorite(app.media.MediaItem item) {
        addFavorite((VodItem) item);
    }

    public final void removeFavorite(app.media.MediaItem item) {
        removeFavorite((VodItem) item);
    }

    /**
     * Overrides the base service hook by recording the item through addToHistory.
     */
    @Override
    public final void addHistoryEntry(VodItem item) {
        addToHistory(item);
    }

    /**
     * Builds a fresh folder node of kind All on each call, with the shared tree's root as its
     * parent and a title from a string resource; syncAliases runs after the title is set, as in
     * every node builder here.
     */
    public static VodItem allNode() {
        VodItem item = new VodItem(Db.mediaTree.root, ItemKind.All);
        EpgRecord info = item.info;
        Context context = BaseApplication.instance;
        info.title = context.getString(2131951785);
        info.syncAliases();
        return item;
    }

    public static VodItem favoritesNode() {
        VodItem item = new VodItem(Db.mediaTree.root, ItemKind.Favorite);
        EpgRecord info = item.info;
        Context context = BaseApplication.instance;
        info.title = context.getString(2131951775);
        info.syncAliases();
        return item;
    }

    public static VodItem recentlyAddedNode() {
        VodItem item = new VodItem(Db.mediaTree.root, ItemKind.RecentlyAdded);
        EpgRecord info = item.info;
        Context context = BaseApplication.instance;
        info.title = context.getString(2131951787);
        info.syncAliases();
        return item;
    }

    /**
     * Fetches a node's children, attaches them and returns them. A season of 0 sends the request
     * to the URL playlist loader with query. Otherwise season is the id of a PlaylistStore entry
     * whose provider lists the children; an unknown id returns an empty list and leaves the parent
     * untouched. The parent is marked LOADED, so getChildren does not load it a second time.
     */
    public static List loadChildren(VodItem parent, String query) {
        int season = parent.season;
        List src;
        if (season == 0) {
            src = UrlPlaylistSource.loader.loadFor(parent, query, new LoadProgress(0), null);
        } else {
            PlaylistStore.Entry entry = PlaylistStore.findEntryById(season, true);
            if (entry == null) {
                return EmptyList.INSTANCE;
            }

            StreamSource provider = entry.provider;
            src = provider.listChildren(parent, new LoadProgress(0));
        }

        // Order and flags are assigned before the children are appended to the parent's live list,
        // so readers of that list get prepared nodes.
        TreeUtils.assignOrder(src);
        TreeUtils.propagateFlags(src);
        parent.children.addAll(src);
        parent.type = ItemKind.LOADED;
        parent.kind = parent.type;
        Iterator iterator = src.iterator();

        while (iterator.hasNext()) {
            VodItem item = (VodItem) iterator.next();
            item.parent = parent;
        }

        // every descendant inherits the parent's ids
        LinkedList queue = new LinkedList<>(src);

        // Walks the whole new subtree breadth first, copying episode and season down and setting
        // sourceId to that season, so nested nodes resolve to the same playlist entry in
        // getDescription, addToHistory and the group filters.
        while (!queue.isEmpty()) {
            VodItem node = (VodItem) queue.remove();
            node.episode = parent.episode;
            node.season = parent.season;
            node.sourceId = node.season;
            queue.addAll(node.children);
        }

        return src;
    }

    /**
     * Visits the given nodes and all their descendants breadth first and calls action on each one,
     * or only on PLAYABLE ones when playableOnly is set. Children are queued even for nodes that
     * are skipped, so the type filter still reaches playable nodes deep inside folders. Because
     * they are queued after action runs, any children that action adds are visited too.
     */
    public static void forEachNode(List nodes, boolean playableOnly, Function1 action) {
        LinkedList queue = new LinkedList<>(nodes);

        while (!queue.isEmpty()) {
            VodItem node = (VodItem) queue.remove();
            if (!playableOnly || node.type == ItemKind.PLAYABLE) {
                action.invoke(node);
            }

            queue.addAll(node.children);
        }
    }

    /**
     * Runs forEachNode over root's children; root itself is not visited.
     */
    public static void forEachTreeNode(MediaTree tree, boolean playableOnly, Function1 action) {
        CopyOnWriteArrayList<VodItem> children = tree.root.children;
        forEachNode(children, playableOnly, action);
    }

    /**
     * Walks the whole tree once with a ChannelEpgFilter, which gets the adult flag, a key function
     * and two maps, then merges the two maps into one set. Bit 2 of mask replaces the caller's
     * filter with a fresh ProviderFunction(10).
     */
    public static HashSet collectGroups(MediaTree tree, Function1 filter, int mask) {
        ProviderFunction keyFunction = new ProviderFunction(10);
        Function1 groupFilter = (mask & 2) != 0 ? new ProviderFunction(10) : filter;
        boolean allowAdult;
        // allowAdult is true only when parental control is on and child mode is off; with parental
        // control off it stays false. The child-mode setting is read once and then cached in
        // ChildModeCache.
        if (Settings2.prefsWriter.isParentalEnabled()) {
            Boolean cached = ChildModeCache.value;
            boolean childMode;
            if (cached != null) {
                childMode = cached;
            } else {
                childMode = Settings2.ChildMode.getBoolean(true);
                ChildModeCache.value = childMode;
                ChildModeGuard.share(ChildModeCache.value);
            }
            allowAdult = !childMode;
        } else {
            allowAdult = false;
        }

        HashMap singles = new HashMap<>();
        HashMap groups = new HashMap<>();
        forEachTreeNode(tree, false, new ChannelEpgFilter(allowAdult, keyFunction, groups, singles, groupFilter));
        HashSet result = new HashSet<>();
        result.addAll(singles.values());

        // a group with a single child is replaced by that child
        for (VodItem group : (Collection<VodItem>) groups.values()) {
            CopyOnWriteArrayList children = group.children;
            if (children.size() == 1) {
                result.add(children.get(0));
                continue;
            }
            result.add(group);
        }

        return result;
    }

    /**
     * For a nonzero season, asks that node's playlist source for getTitle(node), and returns null
     * when no source matches. For season 0, PlaylistLoader.load fills the node in place and its
     * description is returned; getNodeUrl depends on that side effect.
     */
    public static String getDescription(VodItem node) {
        int season = node.season;
        String description = null;
        if (season != 0) {
            StreamSource source = PlaylistStore.findEntryForChannel(node);
            if (source != null) {
                description = source.getTitle(node);
            }
        } else {
            PlaylistLoader.load(null, null, node, 3);
            description = node.description;
        }

        return description;
    }

    /**
     * Bit 4 of mask forces play to false and bit 8 forces fromStart to false. The open step is
     * wrapped in a ChannelOpenTask so that it can either run now or be handed to the parental
     * lock.
     */
    public static void openItem(MediaTree tree, Activity activity, VodItem item, boolean play, boolean fromStart, int mask) {
        boolean playNow = (mask & 4) != 0 ? false : play;
        boolean restart = (mask & 8) != 0 ? false : fromStart;
        ChannelOpenTask openTask = new ChannelOpenTask(tree, item, playNow, activity, restart, null);
        // Only items whose isAdult is exactly TRUE go through ParentalRestriction (null counts as
        // not adult), and only when isRestrictExpired(1) holds. In that case the task is passed to
        // ensureUnlocked and is not run here.
        if (Intrinsics.areEqual(item.isAdult, Boolean.TRUE)) {
            ParentalRestriction restriction = ParentalRestriction.lenient;
            if (ParentalRestriction.isRestrictExpired(1)) {
                restriction.ensureUnlocked(activity, openTask);
                return;
            }
        }

        openTask.invoke();
    }

    /**
     * Returns what a node shows as its children. Bit 4 of mask drops counter, bit 8 drops limit,
     * and bit 0x10 turns on sorting for ordinary nodes. The search sits in a Lazy, so
     * ChannelSearchTask runs only for kinds with ordinal 5, 6 or 7.
     */
    public static List getChildren(MediaTree tree, VodItem item, boolean recursive, AtomicInteger counter, Integer limit, int mask) {
        AtomicInteger progress = (mask & 4) != 0 ? null : counter;
        Integer max = (mask & 8) != 0 ? null : limit;
        boolean sorted = (mask & 0x10) != 0;
        ChannelSearchTask searchTask = new ChannelSearchTask(recursive, tree, progress, max);
        Lazy found = LazyKt.lazy(searchTask);
        int ordinal = item.type.ordinal();
        List children;
        // Ordinal 5 sorts the search result with KeyComparator(4). Ordinal 6 keeps the results
        // passing SwitchedAction(8, tree). Ordinal 7 filters twice and then sorts. Any other kind
        // reads item.children.
        if (ordinal != 5) {
            if (ordinal != 6) {
                if (ordinal != 7) {
                    // An UNLOADED node is loaded first so that the list below holds the fetched
                    // children; the result is the live CopyOnWriteArrayList unless sorting makes a
                    // copy.
                    if (item.type == ItemKind.UNLOADED) {
                        loadChildren(item, null);
                    }
                    children = item.children;
                    if (sorted) {
                        children = CollectionsKt.sortedWith(children, new GroupComparator(6));
                    }
                } else {
                    List value = (List) found.getValue();
                    Sequence sequence = SequencesKt.filter(SequencesKt.filter(new KeyMapper(2, value), new ProviderFunction(11)), new AuthCallback(3));
                    KeyComparator comparator = new KeyComparator(5);
                    ArrayList list = new ArrayList<>();
                    for (Iterator it = sequence.iterator(); it.hasNext();) {
                        Object next = it.next();
                        list.add(next);
                    }
                    SortUtils.sortWith(list, comparator);
                    // The sorted list is copied into a new list: no items give the shared empty
                    // list, one item gives a singleton list, and more items give a new ArrayList.
                    Iterator iterator = list.iterator();
                    if (!iterator.hasNext()) {
                        children = EmptyList.INSTANCE;
                    } else {
                        Object first = iterator.next();
                        if (!iterator.hasNext()) {
                            children = Collections.singletonList(first);
                        } else {
                            ArrayList copy = new ArrayList<>();
                            copy.add(first);
                            while (iterator.hasNext()) {
                                copy.add(iterator.next());
                            }
                            children = copy;
                        }
                    }
                }
            } else {
                List value = (List) found.getValue();
                children = SequencesKt.toList(SequencesKt.filter(new KeyMapper(2, value), new SwitchedAction(8, tree)));
            }
        } else {
            children = CollectionsKt.sortedWith((List) found.getValue(), new KeyComparator(4));
        }

        return children;
    }

    /**
     * Does no work on the caller's thread; the entry is handed to a CallbackTask on the Db queue.
     */
    public final void postEntryUpdate(PlaylistStore.Entry entry) {
        Db.post(new CallbackTask(this, entry, 0));
    }

    /**
     * Builds a new ordered set without the item's title and publishes it to hiddenGroups and its
     * aliases, then posts it with FavoritesSaveTask (flag 0). If the title is absent, nothing
     * changes and nothing is saved.
     */
    public final void removeHiddenGroup(VodItem item) {
        if (hiddenGroups.contains(item.info.title)) {
            Set<String> current = hiddenGroups;
            String title = item.info.title;
            // Since a set holds each title once, skipping the first match removes it. Example: {A,
            // B, C} without B gives {A, C}, in the same order.
            LinkedHashSet<String> updated = new LinkedHashSet<>(MapsKt.mapCapacity(current.size()));
            Iterator<String> iterator = current.iterator();
            boolean removed = false;

            // drop only the first occurrence
            while (iterator.hasNext()) {
                String value = iterator.next();
                boolean keep = true;
                if (!removed && Intrinsics.areEqual(value, title)) {
                    removed = true;
                    keep = false;
                }

                if (keep) {
                    updated.add(value);
                }
            }

            hiddenGroups = updated;
            favorites = updated;
            names = updated;
            selectedIds = updated;
            Db.post(new FavoritesSaveTask(updated, 0));
        }
    }

    /**
     * Walks from root's children breadth first. A matching node is taken out of its parent's
     * children and its parent is cleared; its subtree is not walked, since it leaves the tree with
     * it. Non-matching nodes have their children queued. The queue holds its own references, so
     * removing from a CopyOnWriteArrayList does not disturb the walk.
     */
    public final void removeNodesWhere(Function1<? super VodItem, Boolean> predicate) {
        LinkedList queue = new LinkedList<>(root.children);

        while (!queue.isEmpty()) {
            VodItem node = (VodItem) queue.remove();
            if (predicate.invoke(node).booleanValue()) {
                VodItem parent = node.parent;
                if (parent != null) {
                    CopyOnWriteArrayList<VodItem> siblings = parent.children;
                    if (siblings != null) {
                        siblings.remove(node);
                    }
                }

                node.parent = null;
                continue;
            }

            queue.addAll(node.children);
        }

        // Bit 0x80 of FlagsState.flags, which loadSource sets when nodes arrive, is cleared once
        // root has no children, and listeners are told through LiveDelegate.
        if (root.children.isEmpty()) {
            FlagsState.flags &= ~0x80;
            LiveDelegate.notifyUpdate(new ItemFactory2(17));
        }
    }

    /**
     * Does nothing when no entry matches, so no save is posted. When every entry matches, history
     * becomes empty without a copy. Otherwise a copy drops each entry equal to a matched one. The
     * new list is assigned to history and posted with BatchJob(1, ...) for saving.
     */
    public final void removeHistoryWhere(Function1<? super ChannelEntry, Boolean> predicate) {
        ArrayList remaining = new ArrayList<>();

        // The entries the predicate matches are collected here and then removed from the history.
        for (ChannelEntry entry : history) {
            if (predicate.invoke(entry).booleanValue()) {
                remaining.add(entry);
            }
        }

        if (remaining.isEmpty()) {
            return;
        }

        ArrayList updated;
        if (history.size() == remaining.size()) {
            updated = new ArrayList<>();
        } else {
            List snapshot = CollectionsKt.toList(history);
            updated = new ArrayList<>(snapshot);
            updated.removeAll(remaining);
        }

        history = new ArrayList<>(updated);
        Db.post(new BatchJob(1, updated));
    }

    /**
     * Records the item and up to three following parts or episodes that are not yet in the
     * history. Items with season 0 are ignored before anything is posted. An entry counts as known
     * when its title matches exactly, its season, episode and part numbers match, and its category
     * is null or equals the item's episode title, ignoring case.
     */
    public final void addToHistory(VodItem item) {
        if (item.season == 0) {
            return;
        }

        // postItem runs for every item with a nonzero season, even one already in the history.
        WatchHistoryUtils.postItem(item, null, null, null, 14);
        ArrayList added = new ArrayList<>();
        List<ChannelEntry> entries = this.history;
        // The labelled block skips adding the item when a known entry is found; otherwise a new
        // ChannelEntry copies its titles, ids, numbers, description and image.
        known: {
            if (!(entries instanceof Collection) || !entries.isEmpty()) {
                for (ChannelEntry entry : entries) {
                    if (StringsKt.equals(entry.title, item.info.title, false)) {
                        EpgRecord info = item.info;
                        if (entry.seasonNumber == info.seasonNumber && entry.episodeNumber == info.episodeNumber && entry.partNumber == info.partNumber) {
                            String category = entry.category;
                            if (category != null && !category.equalsIgnoreCase(info.episodeTitle)) {
                                continue;
                            }
                            break known;
                        }
                    }
                }
            }

            EpgRecord info = item.info;
            added.add(new ChannelEntry(info.title, info.episodeTitle, item.episode, item.season, info.seasonNumber, info.episodeNumber, info.partNumber, item.description, item.imageUrl, info.category));
        }

        // also remember up to three following parts or episodes
        VodItem parent = item.parent;
        if (parent != null) {
            CopyOnWriteArrayList<VodItem> siblings = parent.children;
            if (siblings != null) {
                ArrayList following = new ArrayList<>();

                // A sibling follows when it has the same title and season number and is the next
                // part of the same episode, the next episode, or has a non-null episode title that
                // differs from the item's. Example: for episode 3 part 1, both episode 3 part 2
                // and episode 4 qualify; the item itself never does.
                for (Object next : siblings) {
                    VodItem sibling = (VodItem) next;
                    if (!StringsKt.equals(sibling.info.title, item.info.title, false)) {
                        continue;
                    }

                    EpgRecord info = sibling.info;
                    EpgRecord current = item.info;
                    if (info.seasonNumber != current.seasonNumber) {
                        continue;
                    }

                    int episodeNumber = info.episodeNumber;
                    int currentEpisode = current.episodeNumber;
                    if ((episodeNumber != currentEpisode || info.partNumber != current.partNumber + 1) && episodeNumber != currentEpisode + 1) {
                        String episodeTitle = info.episodeTitle;
                        if (episodeTitle == null || episodeTitle.equals(current.episodeTitle)) {
                            continue;
                        }
                    }

                    following.add(next);
                }

                ArrayList unseen = new ArrayList<>();
                // Drops followers already in the history, using the same match rule as for the
                // item; the first three left, in sibling order, are added.
                outer: for (Object next : following) {
                    VodItem sibling = (VodItem) next;
                    List<ChannelEntry> known = this.history;
                    if (!(known instanceof Collection) || !known.isEmpty()) {
                        for (ChannelEntry entry : known) {
                            if (StringsKt.equals(entry.title, sibling.info.title, false)) {
                                EpgRecord info = sibling.info;
                                if (entry.seasonNumber == info.seasonNumber && entry.episodeNumber == info.episodeNumber && entry.partNumber == info.partNumber) {
                                    String category = entry.category;
                                    if (category != null && !category.equalsIgnoreCase(info.episodeTitle)) {
                                        continue;
                                    }
                                    continue outer;
                                }
                            }
                        }
                    }

                    unseen.add(next);
                }

                for (Iterator iterator = CollectionsKt.take(unseen, 3).iterator(); iterator.hasNext();) {
                    VodItem sibling = (VodItem) iterator.next();
                    if (sibling != null) {
                        EpgRecord info = sibling.info;
                        added.add(new ChannelEntry(info.title, info.episodeTitle, sibling.episode, sibling.season, info.seasonNumber, info.episodeNumber, info.partNumber, sibling.description, sibling.imageUrl, info.category));
                    }
                }
            }
        }

        // The new entries are placed after the first old entries, up to 50 minus their count,
        // which caps the list at 50. Example: 49 old entries and 2 new ones keep 48 old entries
        // and then the 2 new ones, 50 in all.
        if (!added.isEmpty()) {
            List<ChannelEntry> previous = this.history;
            added.addAll(0, CollectionsKt.take(previous, 50 - added.size()));
            this.history = new ArrayList<>(added);
            Db.post(new BatchJob(1, added));
        }
    }

    /**
     * Hands two jobs to schedule. The first is LaunchHandler(1, this) after 5000 ms, with -1 as
     * its period. The second is a ByteString wrapper around TaskAction(3, this) after 1000 ms,
     * repeating every StringUtils.periodMillis(1).
     */
    @Override
    public final void start() {
        double seconds = Integer.valueOf(5).doubleValue();
        double millis = 1000L;
        schedule(new LaunchHandler(1, this), (long) (seconds * millis), Integer.valueOf(-1).longValue());
        Number interval = 1;
        long delay = (long) (interval.doubleValue() * millis);
        long period = StringUtils.periodMillis(interval);
        TaskAction action = new TaskAction(3, this);
        schedule(new ByteString(true, action, this), delay, period);
    }

    /**
     * Hands schedule the same ByteString job that start sets up, with the same 1000 ms delay and
     * period.
     */
    @Override
    public final void stop() {
        Number interval = 1;
        long delay = (long) (interval.doubleValue() * 1000L);
        long period = StringUtils.periodMillis(interval);
        TaskAction action = new TaskAction(3, this);
        schedule(new ByteString(true, action, this), delay, period);
    }

    /**
     * Copies the current set into a new one sized for one more title and appends the title last.
     * It publishes the new set to hiddenGroups and its aliases before FavoritesSaveTask (flag 1)
     * saves it. A title already present changes nothing.
     */
    public final void addHiddenGroup(VodItem item) {
        if (!hiddenGroups.contains(item.info.title)) {
            Set<String> current = hiddenGroups;
            String title = item.info.title;
            LinkedHashSet<String> updated = new LinkedHashSet<>(MapsKt.mapCapacity(current.size() + 1));
            updated.addAll(current);
            updated.add(title);
            hiddenGroups = updated;
            favorites = updated;
            names = updated;
            selectedIds = updated;
            Db.post(new FavoritesSaveTask(updated, 1));
        }
    }

    /**
     * Starts loading every source and returns at once with a LoadProgress whose total counts the
     * loads started; loadSource and markSkippedDone raise done as loads end. A DispatchAction(10,
     * this) is also set to run after 10 s. The DLNA load is counted only when AppState.enabled is
     * false and the MediaDLNA setting is on.
     */
    public final LoadProgress loadAll(boolean force) {
        LoadProgress progress = new LoadProgress(0);
        AppGlobals.postDelayed((long) (Integer.valueOf(10).doubleValue() * 1000L), new DispatchAction(10, this));
        if (!AppState.enabled && Settings2.MediaDLNA.getBoolean(true)) {
            progress.total++;
            Db.post(new ActionTask(this, 9, progress));
        }

        Iterable entries = PlaylistStore.activeEntries;
        ArrayList enabled = new ArrayList<>();

        // Entries whose attributes map "womvd" to "1" are left out of both passes.
        for (Object next : entries) {
            if (!Intrinsics.areEqual(((PlaylistStore.Entry) next).attributes.get("womvd"), "1")) {
                enabled.add(next);
            }
        }

        // entries that can be loaded right away
        ArrayList immediate = new ArrayList<>();

        // Entries whose provider has bit 0x10000 in extraFlags, or that report isAvailable, are
        // posted now as StreamActionTask variant 0; the rest go through scheduleLoad, which may
        // wait.
        for (Object next : enabled) {
            PlaylistStore.Entry entry = (PlaylistStore.Entry) next;
            Provider provider = entry.providerConfig;
            if ((provider.extraFlags & 0x10000) == 65536 || entry.isAvailable()) {
                immediate.add(next);
            }
        }

        for (PlaylistStore.Entry entry : (ArrayList<PlaylistStore.Entry>) immediate) {
            progress.total++;
            Db.post(new StreamActionTask(this, entry, force, progress, 0));
        }

        // The active list is read a second time for the deferred pass, and the same two tests,
        // inverted, pick the entries the first pass left out.
        Iterable allEntries = PlaylistStore.activeEntries;
        ArrayList enabledAgain = new ArrayList<>();

        for (Object next : allEntries) {
            if (!Intrinsics.areEqual(((PlaylistStore.Entry) next).attributes.get("womvd"), "1")) {
                enabledAgain.add(next);
            }
        }

        ArrayList deferred = new ArrayList<>();

        for (Object next : enabledAgain) {
            PlaylistStore.Entry entry = (PlaylistStore.Entry) next;
            Provider provider = entry.providerConfig;
            if ((provider.extraFlags & 0x10000) == 65536 || entry.isAvailable()) {
                continue;
            }
            deferred.add(next);
        }

        for (PlaylistStore.Entry entry : (ArrayList<PlaylistStore.Entry>) deferred) {
            progress.total++;
            scheduleLoad(progress, entry, force);
        }

        // user playlists are stored as "name,url" (StringPair.toString) separated by ';'
        Iterable userVods = Settings2.getList(Settings2.UserVods, ';');
        ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(userVods, 10));
        NetworkHelper helper = NetworkHelper.INSTANCE;

        for (Object next : userVods) {
            String value = (String) next;
            // The text after the last comma is the URL, or the whole value if there is no comma.
            // A blank name falls back to the URL's host, then to the URL itself.
            String url = StringsKt.substringAfterLast(value, ',', value);
            String name = StringUtils.trimToNull(StringsKt.substringBeforeLast(value, ',', ""));
            // Example: "Films,U" gives the name Films and the URL U. "U" alone gives the URL U and
            // a name from getHost2(U), or U itself when that is null.
            if (name == null) {
                name = helper.getHost2(url);
                if (name == null) {
                    name = url;
                }
            }

            StringPair pair = new StringPair();
            pair.first = name;
            pair.second = url;
            pairs.add(pair);
        }

        // index becomes the 1-based number shown in the title, and position is the 0-based slot
        // passed to DescriptionTask; both advance even for pairs that are skipped, so numbers
        // follow the stored order.
        int index = 0;

        for (Object next : pairs) {
            int position = index++;
            // position turns negative only when the counter overflows past Integer.MAX_VALUE
            // pairs.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            StringPair pair = (StringPair) next;
            String url = StringUtils.trimToNull(pair.second);
            if (url == null) {
                continue;
            }

            String fullUrl = NetworkHelper.withScheme(helper, url);
            BaseApplication app = BaseApplication.instance;
            // Unless shouldShowAd is true, only the first user list (position 0) is loaded.
            if (!app.shouldShowAd() && position > 0) {
                continue;
            }

            progress.total++;
            // Example: the first list, named Films, gets index 1, so its title is the prefix, "1"
            // and "Films" joined by spaces.
            String title = "\u2116 " + index + " " + pair.first;
            Db.post(new DescriptionTask(this, position, fullUrl, title, progress));
        }

        return progress;
    }

    /**
     * Splits the path on '/', trims each part and drops blank ones, then walks down from root, at
     * each step taking the first child whose title equals the part exactly. Example: " A//B "
     * looks up A under root, then B under A. A null path or any missing step gives null, and a
     * path with no non-blank part returns root.
     */
    public final VodItem findByPath(String path) {
        if (path == null) {
            return null;
        }

        Iterable parts = StringsKt.split(path, new char[]{'/'}, false, 0);
        ArrayList names = new ArrayList<>();

        for (String part : (Iterable<String>) parts) {
            String name = StringUtils.trimToNull(part);
            if (name != null) {
                names.add(name);
            }
        }

        Iterator iterator = names.iterator();
        VodItem node = this.root;

        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            if (node == null) {
                return null;
            }

            Iterator<VodItem> children = node.children.iterator();
            Object found;
            do {
                if (!children.hasNext()) {
                    found = null;
                    break;
                }
                found = children.next();
            } while (!Intrinsics.areEqual(((VodItem) found).info.title, name));

            node = (VodItem) found;
            if (node == null) {
                return null;
            }
        }

        return node;
    }

    /**
     * True as soon as one top-level group offers movies. A group with a nonzero season asks its
     * playlist source isVideoSource; a season-0 group needs a direct child titled
     * TreeUtils.vodVideoLabel. Groups with no children or no source are skipped, and an empty root
     * gives false.
     */
    public final boolean hasVideos() {
        CopyOnWriteArrayList<VodItem> groups = this.root.children;
        if (!(groups instanceof Collection) || !groups.isEmpty()) {
            outer: for (VodItem group : groups) {
                if (group.season != 0) {
                    StreamSource source = PlaylistStore.findEntryForChannel(group);
                    if (source == null || !source.isVideoSource()) {
                        continue;
                    }
                } else {
                    CopyOnWriteArrayList<VodItem> children = group.children;
                    if (children instanceof Collection && children.isEmpty()) {
                        continue;
                    }

                    Iterator<VodItem> iterator = children.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            continue outer;
                        }
                    } while (!Intrinsics.areEqual(iterator.next().info.title, TreeUtils.vodVideoLabel()));
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Same walk as hasVideos, testing isCatalogSource for groups with a source and looking for a
     * child titled TreeUtils.vodSeriesLabel in the rest.
     */
    public final boolean hasSeries() {
        CopyOnWriteArrayList<VodItem> groups = this.root.children;
        if (!(groups instanceof Collection) || !groups.isEmpty()) {
            outer: for (VodItem group : groups) {
                if (group.season != 0) {
                    StreamSource source = PlaylistStore.findEntryForChannel(group);
                    if (source == null || !source.isCatalogSource()) {
                        continue;
                    }
                } else {
                    CopyOnWriteArrayList<VodItem> children = group.children;
                    if (children instanceof Collection && children.isEmpty()) {
                        continue;
                    }

                    Iterator<VodItem> iterator = children.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            continue outer;
                        }
                    } while (!Intrinsics.areEqual(iterator.next().info.title, TreeUtils.vodSeriesLabel()));
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Adds or removes the item's key, then posts a snapshot of the whole set with ActionTask for
     * saving. With no parent, string concatenation writes "null" for the parent's title. isPinned
     * builds the same key, so the two must change together. Two same-titled items under
     * same-titled parents share one key.
     */
    public final void setPinned(VodItem item, boolean pinned) {
        VodItem parent = item.parent;
        String path = (parent != null ? parent.info.title : null) + "/{" + item.info.title;
        ConcurrentSkipListSet<String> paths = this.pinnedPaths;
        if (pinned) {
            paths.add(path);
        } else {
            paths.remove(path);
        }

        ArrayList snapshot = new ArrayList<>(paths);
        Db.post(new ActionTask(snapshot));
    }

    /**
     * Loads one source and swaps its nodes into the tree, logging the start and the result to
     * progress.log. With the ModuleVOD setting off, it returns before logging or counting. Old
     * nodes picked by SwitchedAction(9, source) are removed only after loadItems returns, so the
     * tree keeps them while the source loads.
     */
    public final void loadSource(PlaylistSource source, LoadProgress progress) {
        if (!Settings2.ModuleVOD.getBoolean(true)) {
            return;
        }

        // timeOffset is added to both readings, so it cancels out of the elapsed time.
        long started = System.currentTimeMillis() + AppGlobals.timeOffset;
        Queue queue = progress.log;
        StringBuilder sb = new StringBuilder();
        sb.append(source.getTitle());
        sb.append(": loading");
        queue.add(sb.toString());
        ArrayList<VodItem> nodes = source.loadItems(progress);
        removeNodesWhere(new SwitchedAction(9, source));
        // An empty result still leaves the old nodes removed, and the source is logged as empty.
        if (!nodes.isEmpty()) {
            Ref.IntRef counter = new Ref.IntRef();
            // CategoryLoadTask visits every new node and raises counter, which the log then
            // reports; example: "Films: got 120 in 3s" for a source titled Films.
            forEachNode(nodes, false, new CategoryLoadTask(source, counter, this, 8));
            for (VodItem node : nodes) {
                root.children.add(node);
                node.parent = root;
            }

            Queue queue2 = progress.log;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(source.getTitle());
            sb2.append(": got ");
            sb2.append(counter.element);
            sb2.append(" in ");
            sb2.append((System.currentTimeMillis() + AppGlobals.timeOffset - started) / 1000);
            sb2.append("s");
            queue2.add(sb2.toString());
            // Sets bit 0x80, which removeNodesWhere clears when root empties, then notifies
            // listeners with ItemFactory2(17).
            FlagsState.flags |= 0x80;
            LiveDelegate.notifyUpdate(new ItemFactory2(17));
        } else {
            Queue queue3 = progress.log;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(source.getTitle());
            sb3.append(": empty");
            queue3.add(sb3.toString());
        }

        // The load that brings done up to total sends the finished notice with AuthCallback(5) and
        // logs "OK".
        if (++progress.done >= progress.total) {
            LiveDelegate.notifyUpdate(new AuthCallback(5));
            progress.log.add("OK");
        }
        progress.count = progress.done;
    }

    /**
     * True when the key that setPinned stores for this item is present.
     */
    public final boolean isPinned(VodItem item) {
        VodItem parent = item.parent;
        String path = (parent != null ? parent.info.title : null) + "/{" + item.info.title;
        return pinnedPaths.contains(path);
    }

    /**
     * Collects the movie items of every top-level group and returns them sorted, behind optional
     * folder nodes. When Action2.getSelectedIds is non-empty, groups with a nonzero season outside
     * it are skipped, while season-0 groups are always kept. In each group it takes the child
     * titled with the video label, passes it through the source's prepare when a source exists,
     * and keeps only that child's children with position 0.
     */
    public final ArrayList getVideoGroups(boolean compact) {
        int[] ids = Action2.getSelectedIds();
        ArrayList items = new ArrayList<>();
        Iterator<VodItem> iterator = Db.mediaTree.root.children.iterator();

        while (iterator.hasNext()) {
            VodItem group = iterator.next();
            int season = group.season;
            if (season != 0 && ids.length != 0 && !ArraysKt.contains(ids, season)) {
                continue;
            }

            Object found = null;
            for (Object next : group.children) {
                if (Intrinsics.areEqual(((VodItem) next).info.title, TreeUtils.vodVideoLabel())) {
                    found = next;
                    break;
                }
            }

            StreamSource source = PlaylistStore.findEntryForChannel(group);
            if (source != null) {
                found = source.prepare((VodItem) found);
            }

            VodItem videos = (VodItem) found;
            CopyOnWriteArrayList<VodItem> children;
            Collection collection;
            if (videos != null && (children = videos.children) != null) {
                ArrayList visible = new ArrayList<>();
                collection = visible;
                for (Object next : children) {
                    if (((VodItem) next).position != 0) {
                        continue;
                    }
                    visible.add(next);
                }
            } else {
                collection = EmptyList.INSTANCE;
            }

            items.addAll(collection);
        }

        // adult items are hidden unless parental control allows them
        filter: {
            // Adult items stay only when parental control is on and child mode is off, the same
            // test collectGroups uses; the child-mode setting is cached in ChildModeCache on first
            // read.
            if (Settings2.prefsWriter.isParentalEnabled()) {
                Boolean cached = ChildModeCache.value;
                boolean childMode;
                if (cached != null) {
                    childMode = cached;
                } else {
                    childMode = Settings2.ChildMode.getBoolean(true);
                    ChildModeCache.value = childMode;
                    ChildModeGuard.share(ChildModeCache.value);
                }
                if (!childMode) {
                    break filter;
                }
            }

            ArrayList allowed = new ArrayList<>();
            for (Object next : items) {
                // An isAdult of null counts as not adult.
                if (!Intrinsics.areEqual(((VodItem) next).isAdult, Boolean.TRUE)) {
                    allowed.add(next);
                }
            }
            items = new ArrayList<>(allowed);
        }

        // In compact mode no folders are added. Otherwise favourites appears when any favourite
        // exists, recently added appears when showRecentlyAdded is set, and all always appears,
        // retitled from another string resource. Nulls are dropped and the folders keep this order
        // ahead of the sorted items. Example: no favourites and showRecentlyAdded off give [all,
        // items...].
        VodItem favorites = !compact && !hiddenGroups.isEmpty() ? favoritesNode() : null;
        VodItem recent = !compact && showRecentlyAdded ? recentlyAddedNode() : null;
        VodItem all = null;
        if (!compact) {
            all = allNode();
            BaseApplication app = BaseApplication.instance;
            all.setTitle(app.getString(2131951776));
        }

        return (ArrayList) CollectionsKt.plus(ArraysKt.filterNotNull(new VodItem[]{favorites, recent, all}), CollectionsKt.sortedWith(items, new KeyComparator(3)));
    }

    /**
     * Same steps as getVideoGroups, except that it takes the child titled with the series label,
     * passes it through the source's postprocess and sorts the items with GroupComparator(5).
     */
    public final ArrayList getSeriesGroups(boolean compact) {
        int[] ids = Action2.getSelectedIds();
        ArrayList items = new ArrayList<>();
        Iterator<VodItem> iterator = Db.mediaTree.root.children.iterator();

        while (iterator.hasNext()) {
            VodItem group = iterator.next();
            int season = group.season;
            if (season != 0 && ids.length != 0 && !ArraysKt.contains(ids, season)) {
                continue;
            }

            Object found = null;
            for (Object next : group.children) {
                if (Intrinsics.areEqual(((VodItem) next).info.title, TreeUtils.vodSeriesLabel())) {
                    found = next;
                    break;
                }
            }

            StreamSource source = PlaylistStore.findEntryForChannel(group);
            if (source != null) {
                // postprocess, like prepare in getVideoGroups, receives null when the group has no
                // matching child.
                found = source.postprocess((VodItem) found);
            }

            VodItem series = (VodItem) found;
            CopyOnWriteArrayList<VodItem> children;
            Collection collection;
            if (series != null && (children = series.children) != null) {
                ArrayList visible = new ArrayList<>();
                collection = visible;
                for (Object next : children) {
                    if (((VodItem) next).position != 0) {
                        continue;
                    }
                    visible.add(next);
                }
            } else {
                collection = EmptyList.INSTANCE;
            }

            items.addAll(collection);
        }

        // adult items are hidden unless parental control allows them
        filter: {
            if (Settings2.prefsWriter.isParentalEnabled()) {
                Boolean cached = ChildModeCache.value;
                boolean childMode;
                if (cached != null) {
                    childMode = cached;
                } else {
                    childMode = Settings2.ChildMode.getBoolean(true);
                    ChildModeCache.value = childMode;
                    ChildModeGuard.share(ChildModeCache.value);
                }
                if (!childMode) {
                    break filter;
                }
            }

            ArrayList allowed = new ArrayList<>();
            for (Object next : items) {
                if (!Intrinsics.areEqual(((VodItem) next).isAdult, Boolean.TRUE)) {
                    allowed.add(next);
                }
            }
            items = new ArrayList<>(allowed);
        }

        VodItem favorites = !compact && !hiddenGroups.isEmpty() ? favoritesNode() : null;
        VodItem recent = !compact && showRecentlyAdded ? recentlyAddedNode() : null;
        VodItem all = null;
        if (!compact) {
            all = allNode();
            BaseApplication app = BaseApplication.instance;
            all.setTitle(app.getString(2131951776));
        }

        return (ArrayList) CollectionsKt.plus(ArraysKt.filterNotNull(new VodItem[]{favorites, recent, all}), CollectionsKt.sortedWith(items, new GroupComparator(5)));
    }

    /**
     * Loads the entry now as StreamActionTask variant 1 when it reports isAvailable. It also loads
     * now when bit 2 of FlagsState.flags is set and either bit 4 is clear, or the call is not
     * forced and the QuickStartCache setting is on. Otherwise a ScheduleTask carrying the same
     * arguments is posted to run after 2500 ms.
     */
    public final void scheduleLoad(LoadProgress progress, PlaylistStore.Entry entry, boolean force) {
        // Entries that left the active list or need authorisation are dropped here, and the
        // caller's total counts them as done.
        if (!PlaylistStore.activeEntries.contains(entry)) {
            markSkippedDone(progress);
            return;
        }

        StreamSource provider = entry.provider;
        if (provider.requiresAuth()) {
            markSkippedDone(progress);
            return;
        }

        if ((FlagsState.flags & 2) == 2 && !force && Settings2.QuickStartCache.getBoolean(true) || (FlagsState.flags & 2) == 2 && (FlagsState.flags & 4) != 4
                || entry.isAvailable()) {
            Db.post(new StreamActionTask(this, entry, force, progress, 1));
        } else {
            Db.postDelayed(2500, new ScheduleTask(0, this, progress, entry, force));
        }
    }

    /**
     * Counts a skipped entry as done, using the same finishing step loadSource ends with, so total
     * can still be reached.
     */
    private void markSkippedDone(LoadProgress progress) {
        if (++progress.done >= progress.total) {
            LiveDelegate.notifyUpdate(new AuthCallback(5));
            progress.log.add("OK");
        }
        progress.count = progress.done;
    }

    /**
     * Wraps the entry in a CachedPlaylistSource (second argument true) and posts it through
     * PlayerTask 11 instead of loading it on the caller's thread.
     */
    public final void postPending(PlaylistStore.Entry entry) {
        CachedPlaylistSource source = new CachedPlaylistSource(entry, true);
        Db.post(new PlayerTask(this, 11, source));
    }

    /**
     * Counter and message log for one loadAll run: total counts the loads started, done counts
     * those finished or skipped, and log collects status lines.
     */
    public static final class LoadProgress {
        /**
         * One ConcurrentLinkedQueue is shared by every queue field, so a line added from a load
         * thread under any of the names shows up under all of them.
         */
        public final Queue<String> log;
        /** The log under the names the providers write errors to. */
        public final Queue<String> messages;
        public final Queue<String> errors;
        /** The same log, as the load dialog drains it. */
        public final Queue<String> pending;
        public int total;
        public int done;
        /** The log and the finished-source count under the names the VOD menu reads. */
        public final Queue<String> queue;
        public int count;

        public LoadProgress(int marker) {
            ConcurrentLinkedQueue<String> queue = new ConcurrentLinkedQueue<>();
            log = queue;
            messages = queue;
            errors = queue;
            pending = queue;
            this.queue = queue;
            total = 0;
            done = 0;
        }
    }

    /**
     * getSeriesGroups and getVideoGroups under the names the search task calls: its flag is the
     * movie list's seriesMode, so set it takes the series.
     */
    public final ArrayList buildVodGroups(boolean compact) {
        return getSeriesGroups(compact);
    }

    /**
     * Returns getVideoGroups, the counterpart of buildVodGroups.
     */
    public final ArrayList buildLiveGroups(boolean compact) {
        return getVideoGroups(compact);
    }
}
