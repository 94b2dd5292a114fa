package app.epg;

import kotlin.jvm.functions.Function0;

import app.cast.ChannelInfo;
import app.cast.PlaylistStore;
import app.channels.sync.ChannelUpdater;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.epg.model.TvProgram;
import app.nullvalue.Collections2;
import app.core.AppGlobals;

import epg2.EpgRecord;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The live channels of the active playlists and the groups they fall into. ChannelUpdater hands
 * the loaded channels in through applyChannels; screens read them through the static helpers,
 * which take the repository first and a mask last: each set bit of the mask gives the argument
 * at that place (from bit 1 for the first after the repository) its default, null or false.
 *
 * The channel lists take (group, withHiddenGroups, withHidden, withLocked, byNumber): a null group
 * lists every channel in playlist order; withHiddenGroups keeps channels of groups the user hid,
 * withHidden keeps channels the user hid, withLocked keeps channels under the parental lock, and
 * byNumber orders the list by the numbers the user gave. The group lists take (withEmpty,
 * withHidden, withSpecial): withEmpty keeps groups without a channel left to show, withHidden
 * keeps groups the user hid, and withSpecial adds the app's own groups (favourites, recent, all,
 * newly added).
 */
public final class ChannelRepository2 extends ChannelFetcher {

    /** Groups and their channels by the group name lower-cased in the default locale. */
    public static final class Index {
        public final ConcurrentHashMap<String, CopyOnWriteArraySet<Channel>> channelsByKey = new ConcurrentHashMap<>();
        public final ConcurrentHashMap<String, ChannelGroup> groupsByKey = new ConcurrentHashMap<>();
        /** Channels by their search key, the id that intents, programmes and shortcuts carry. */
        public final ConcurrentHashMap<String, Channel> channelsById = new ConcurrentHashMap<>();
    }

    /** The parental lock, as the channel itself reports it. */
    public static final class Lock {
        public final boolean isBlocked(Channel channel) {
            return channel.isHidden();
        }
    }

    public volatile Index index = new Index();
    /** Every channel, in playlist order. */
    public volatile List<Channel> items = EmptyList.INSTANCE;
    /** Channels whose stream failed to open, marked in the channel list. */
    public final Set<Channel> badChannels = Collections.newSetFromMap(new ConcurrentHashMap<Channel, Boolean>());
    public final Lock channelFilter = new Lock();
    /** Search keys that the last full load added to those it replaced. */
    public volatile Set<String> newKeys = Collections.emptySet();
    /** Search keys of the recently opened channels, newest first; EpgEvents keeps them under "119". */
    public volatile List<String> recentKeys = EmptyList.INSTANCE;
    public boolean enabled = true;
    /** Failed-stream counts per channel, which PlayerActivity's error handling keeps. */
    public final app.framerate.BanTracker banTracker = new app.framerate.BanTracker();
    /**
     * The runners under the names the playlist sources reach them by. Dispatcher sets them when it
     * has built them, since this class loads while Dispatcher is still being built.
     */
    public static ChannelRepository2 fetchTask;
    public static MediaTree historyTask;

    /** Dispatcher.scheduleDefault under the name the playlist sources call. */
    public static void scheduleDefault(Function0 task) {
        Dispatcher.scheduleDefault(task);
    }

    /** detach under the name the playlist sources call: drops the entry's channels. */
    public final void removeEntry(PlaylistStore.Entry entry) {
        detach(entry);
    }

    /** Stores the user's name for the channel in its settings entry; an empty name clears it. */
    public final void setPreferredName(Channel channel, String name) {
        app.epg.ChannelInfo info = channel.getChannelEntry();
        info.name = name == null || name.length() == 0 ? null : name;
        Dispatcher.updateTask.changeThrottle.trigger();
    }
    public final ChannelUpdater updater = new ChannelUpdater(null, false, false, null, 49);
    /** Built on first use, as their names come from the resources. */
    public final Lazy allGroup = LazyKt.lazy(new AppStartup(1));
    public final Lazy newGroup = LazyKt.lazy(new AppStartup(2));

    public static String keyOf(String name) {
        return name.length() == 0 ? name : name.toLowerCase(Locale.getDefault());
    }

    @Override
    public final void start() {
        // The updater decides on each run whether a provider is due, so it runs every minute.
        DelayedTaskRunner.scheduleTask(this, 60 * 1000L, false, this.updater, 5);
    }

    @Override
    public final void stop() {
        // Nothing runs between loads; the executor that Dispatcher owns ends the scheduled ones.
    }

    // ---- loading ----

    /**
     * With merge, the given channels replace those with the same search key and the rest stay;
     * without, they become the whole list.
     */
    public final synchronized void applyChannels(List<Channel> channels, boolean merge) {
        List<Channel> previous = this.items;
        ArrayList<Channel> list;
        if (merge) {
            list = new ArrayList<>(previous);
            for (Channel channel : channels) {
                int at = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (Intrinsics.areEqual(list.get(i).searchKey, channel.searchKey)) {
                        at = i;
                        break;
                    }
                }
                if (at >= 0) {
                    list.set(at, channel);
                } else {
                    list.add(channel);
                }
            }
        } else {
            list = new ArrayList<>(channels);
            // The first load has nothing to compare with, so nothing counts as new then.
            if (!previous.isEmpty()) {
                HashSet<String> before = new HashSet<>();
                for (Channel channel : previous) {
                    before.add(channel.searchKey);
                }
                HashSet<String> added = new HashSet<>();
                for (Channel channel : list) {
                    if (!before.contains(channel.searchKey)) {
                        added.add(channel.searchKey);
                    }
                }
                this.newKeys = added;
            }
        }
        setItems(list);
    }

    private void setItems(List<Channel> list) {
        Index index = new Index();
        for (Channel channel : list) {
            index.channelsById.put(channel.searchKey, channel);
            // The user's name for the channel (setPreferredName, the rename dialog) outlives a reload.
            String preferred = channel.getChannelEntry().name;
            if (preferred != null) {
                channel.displayName = preferred;
                channel.syncAliases();
            }
            ChannelGroup group = channel.group;
            if (group == null) {
                continue;
            }
            String key = keyOf(group.name);
            ChannelGroup known = index.groupsByKey.putIfAbsent(key, group);
            if (known != null) {
                channel.group = known;
                channel.syncAliases();
            }
            CopyOnWriteArraySet<Channel> members = index.channelsByKey.get(key);
            if (members == null) {
                members = new CopyOnWriteArraySet<>();
                index.channelsByKey.put(key, members);
            }
            members.add(channel);
        }
        this.items = Collections.unmodifiableList(list);
        this.index = index;
        this.badChannels.retainAll(list);
    }

    /** Drops one channel, as when its source no longer serves it. */
    public final synchronized void removeEntry(Channel channel) {
        ArrayList<Channel> list = new ArrayList<>(this.items);
        if (list.remove(channel)) {
            setItems(list);
        }
    }

    /**
     * Drops the channels that came from this playlist entry (their programIndex is its id), also once the
     * entry has left the store, as the playlists screen's removal hands it here.
     */
    public final synchronized void detach(PlaylistStore.Entry entry) {
        ArrayList<Channel> list = new ArrayList<>();
        for (Channel channel : this.items) {
            if (channel.programIndex != entry.id) {
                list.add(channel);
            }
        }
        setItems(list);
    }

    /** select under the name the player's channel switch calls. */
    public final void selectChannel(Channel channel) {
        select(channel);
    }

    /** The channel was opened: it counts once more among the recent ones. */
    public final void select(Channel channel) {
        app.epg.ChannelInfo entry = channel.getChannelEntry();
        Integer viewed = entry.cntViewed;
        entry.cntViewed = Integer.valueOf(viewed == null ? 1 : viewed.intValue() + 1);
        entry.viewCount = entry.cntViewed;
        Dispatcher.updateTask.changeThrottle.trigger();
    }

    public final void removeChannel(Channel channel) {
        removeEntry(channel);
        EpgEvents.notifyRemoved(channel);
    }

    /** Moves a channel into the group of the given name, which is made if none has it. */
    public final synchronized void enqueue(Channel channel, String groupName) {
        ChannelGroup group = findGroup(this, null, groupName, 1);
        if (group == null) {
            group = new ChannelGroup(groupName, groupName);
        }
        channel.group = group;
        channel.syncAliases();
        channel.getChannelEntry().category = groupName;
        Dispatcher.updateTask.changeThrottle.trigger();
        setItems(new ArrayList<>(this.items));
    }

    /** Runs the action on each channel of the group, or of every group when it is null. */
    public final void countEach(ChannelGroup group, Function1 action) {
        for (Channel channel : listChannels(this, group, true, true, true, false, 0)) {
            action.invoke(channel);
        }
    }

    /**
     * Loads the playlists again now. Without force, nothing starts while a load is running, and
     * the result is false.
     */
    public final boolean refresh(boolean force) {
        return refresh(this, force, null, null, 0);
    }

    public static boolean refresh(ChannelRepository2 repository, boolean force, Function1 logger, PlaylistStore.Entry target, int mask) {
        if ((mask & 1) != 0) {
            force = false;
        }
        if ((mask & 2) != 0) {
            logger = null;
        }
        if ((mask & 4) != 0) {
            target = null;
        }
        if (!force && repository.updater.running) {
            return false;
        }
        // A load asked for by hand reloads every provider (bit 0x10, else the updater takes it for a periodic tick
        // once channels were loaded, a removed account's too), or only the given one.
        app.ui.actions.FlagsState.setFlags(16, true);
        ChannelUpdater updater = new ChannelUpdater(logger, false, true, target, logger == null ? 1 : 0);
        Dispatcher.executor.execute(updater);
        return true;
    }

    /**
     * Loads the channels of one entry (or of all, for null) now, on the calling thread, and tells
     * whether any channel is there afterwards.
     */
    public static boolean resolveEntry(ChannelRepository2 repository, boolean force, Function1 logger, PlaylistStore.Entry target, int mask) {
        if ((mask & 2) != 0) {
            logger = null;
        }
        if ((mask & 4) != 0) {
            target = null;
        }
        new ChannelUpdater(logger, false, true, target, logger == null ? 1 : 0).run();
        return !repository.items.isEmpty();
    }

    public static boolean reload(ChannelRepository2 repository, boolean force, Function1 logger, PlaylistStore.Entry target, int mask) {
        return refresh(repository, force, logger, target, mask);
    }

    /**
     * The provider sheet's load after Save (ui.actions.DeferredAction, on a worker): loads now and tells
     * whether any channel came, so that a failed login reopens the sheet. Every playlist loads anew, after a
     * changed login as after the first (force, !flag there): bit 0x10 asks the updater for a full load, which it
     * would else take for a periodic tick once channels are loaded.
     */
    public static boolean requestRefresh(ChannelRepository2 repository, boolean force, Function1 logger, PlaylistStore.Entry target, int mask) {
        app.ui.actions.FlagsState.setFlags(16, true);
        return resolveEntry(repository, force, logger, target, mask);
    }

    // ---- channels ----

    /** Hands every channel of the group (all channels when null), hidden ones included, to consumer. */
    public final void collect(ChannelGroup group, Function1 consumer) {
        for (Channel channel : membersOf(this, group)) {
            consumer.invoke(channel);
        }
    }

    public static List<Channel> listChannels(ChannelRepository2 repository, ChannelGroup group, boolean withHiddenGroups, boolean withHidden, boolean withLocked, boolean byNumber, int mask) {
        if ((mask & 1) != 0) {
            group = null;
        }
        if ((mask & 2) != 0) {
            withHiddenGroups = false;
        }
        if ((mask & 4) != 0) {
            withHidden = false;
        }
        if ((mask & 8) != 0) {
            withLocked = false;
        }
        if ((mask & 16) != 0) {
            byNumber = false;
        }
        List<Channel> source = membersOf(repository, group);
        ArrayList<Channel> result = new ArrayList<>(source.size());
        // The lists that keep hidden channels are the playlist-wide jobs (loads, the fold pass, guides, the Playlists
        // sheet's counts): they take every channel but the locked ones. The others pass ChannelFilter: the parental lock,
        // the chosen playlists, child mode and folded duplicates.
        Ref.BooleanRef showLocked = new Ref.BooleanRef();
        showLocked.element = !withHidden;
        ChannelFilter filter = withHidden ? null : new ChannelFilter(withLocked || !ParentalRestriction.isRestrictExpired(1),
                false, showLocked, LazyKt.lazy(ChannelSelection::getSelectedIds), withHidden);
        for (Channel channel : source) {
            if (filter != null ? !((Boolean) filter.invoke(channel)) : !withLocked && channel.isHidden()) {
                continue;
            }
            if (group == null && !withHiddenGroups && channel.group != null
                    && Intrinsics.areEqual(channel.group.currentEpg().hidden, Boolean.TRUE)) {
                continue;
            }
            result.add(channel);
        }
        // The group's own sort choice (TaskDispatcher case 7), as the sort sheet names it (the ChannelSortMode keys "freq",
        // "prov", "name", "numb" in the same order): 0 the most watched first, 1 the provider's order, 2 by name, 3 by number.
        Integer sort = group != null ? group.currentEpg().sort : null;
        if (Integer.valueOf(2).equals(sort)) {
            Collections.sort(result, (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(a.getDisplayName(), b.getDisplayName()));
        }
        if (Integer.valueOf(0).equals(sort)) {
            Collections.sort(result, (a, b) -> Integer.compare(viewsOf(b), viewsOf(a)));
        }
        if (byNumber || Integer.valueOf(3).equals(sort)) {
            Collections.sort(result, new Comparator<Channel>() {
                @Override
                public int compare(Channel a, Channel b) {
                    return Integer.compare(ChannelRepository.resolveNumber(Dispatcher.updateTask, a, null, 0),
                            ChannelRepository.resolveNumber(Dispatcher.updateTask, b, null, 0));
                }
            });
        } else if (sort == null && group != null && group.type != ChannelInfo.Recent) {
            // A group with no sort of its own (Recent keeps its most watched first) follows Settings › Channel list › Sort:
            // Sort channels, Favourites first and the fallback, as Channel.compareTo reads them.
            Collections.sort(result);
        }
        return result;
    }

    /** How often the channel was played (the count that select keeps). */
    public static int viewsOf(Channel channel) {
        Integer viewed = channel.getChannelEntry().cntViewed;
        return viewed == null ? 0 : viewed.intValue();
    }

    /** The channels of a group before any filter; the app's own groups are worked out here. */
    private static List<Channel> membersOf(ChannelRepository2 repository, ChannelGroup group) {
        List<Channel> all = repository.items;
        if (group == null) {
            return all;
        }
        ChannelInfo type = group.type;
        ArrayList<Channel> result = new ArrayList<>();
        if (type == ChannelInfo.All) {
            return all;
        } else if (type == ChannelInfo.Favorite) {
            for (Channel channel : all) {
                if (Intrinsics.areEqual(channel.getChannelEntry().favorite, Boolean.TRUE)) {
                    result.add(channel);
                }
            }
        } else if (type == ChannelInfo.Recent) {
            // Channels watched at least once, the most watched first.
            for (Channel channel : all) {
                Integer viewed = channel.getChannelEntry().cntViewed;
                if (viewed != null && viewed.intValue() > 0) {
                    result.add(channel);
                }
            }
            Collections.sort(result, new Comparator<Channel>() {
                @Override
                public int compare(Channel a, Channel b) {
                    return Integer.compare(b.getChannelEntry().cntViewed, a.getChannelEntry().cntViewed);
                }
            });
        } else if (type == ChannelInfo.New) {
            Set<String> added = repository.newKeys;
            for (Channel channel : all) {
                if (added.contains(channel.searchKey)) {
                    result.add(channel);
                }
            }
        } else if (type == ChannelInfo.Fold && group.subgroups != null) {
            for (ChannelGroup sub : group.subgroups) {
                result.addAll(membersOf(repository, sub));
            }
        } else {
            CopyOnWriteArraySet<Channel> members = repository.index.channelsByKey.get(keyOf(group.name));
            if (members == null) {
                return result;
            }
            // Playlist order, not the order channels joined the group.
            for (Channel channel : all) {
                if (members.contains(channel)) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    public static List<Channel> listChannels$default(ChannelRepository2 repository, ChannelGroup group, boolean a, boolean b, boolean c, boolean d, int mask) {
        return listChannels(repository, group, a, b, c, d, mask);
    }

    public static List<Channel> getChannels(ChannelRepository2 repository, ChannelGroup group, boolean a, boolean b, boolean c, boolean d, int mask) {
        return listChannels(repository, group, a, b, c, d, mask);
    }

    public static List<Channel> findChannels(ChannelRepository2 repository, ChannelGroup group, boolean a, boolean b, boolean c, boolean d, int mask) {
        return listChannels(repository, group, a, b, c, d, mask);
    }

    /** findChannels for callers holding the repository runner: lists from its channel index. */
    public static List<Channel> findChannels(ChannelRepository repository, ChannelGroup group, boolean a, boolean b, boolean c, boolean d, int mask) {
        return listChannels(ChannelRepository.index, group, a, b, c, d, mask);
    }

    public static List<Channel> findChannels$default(ChannelRepository2 repository, ChannelGroup group, boolean a, boolean b, boolean c, boolean d, int mask) {
        return listChannels(repository, group, a, b, c, d, mask);
    }

    public static List<Channel> queryChannels(ChannelRepository2 repository, ChannelGroup group, boolean a, boolean b, boolean c, boolean d, int mask) {
        return listChannels(repository, group, a, b, c, d, mask);
    }

    public static List<Channel> queryGroups$default(ChannelRepository2 repository, ChannelGroup group, boolean a, boolean b, boolean c, boolean d, int mask) {
        return listChannels(repository, group, a, b, c, d, mask);
    }

    public static List<Channel> collectChannels(ChannelRepository2 repository, ChannelGroup group, boolean a, boolean b, boolean c, boolean d, int mask) {
        return listChannels(repository, group, a, b, c, d, mask);
    }

    public static List<Channel> fetchAll(ChannelRepository2 repository, ChannelGroup group, boolean a, boolean b, boolean c, boolean d, int mask) {
        return listChannels(repository, group, a, b, c, d, mask);
    }

    public static List<Channel> filter(ChannelRepository2 repository, ChannelGroup group, boolean a, boolean b, boolean c, boolean d, int mask) {
        return listChannels(repository, group, a, b, c, d, mask);
    }

    public static List<Channel> listPrograms(ChannelRepository2 repository, ChannelGroup group, boolean a, boolean b, boolean c, boolean d, int mask) {
        return listChannels(repository, group, a, b, c, d, mask);
    }

    /** The channel with this search key, or null. */
    /** Hands every channel of the playlist with this id to consumer, in list order. */
    public final void forEachChannel(int playlistId, Function1 consumer) {
        for (Channel channel : items) {
            if (channel.playlistId == playlistId) {
                consumer.invoke(channel);
            }
        }
    }

    public static Channel findChannel(ChannelRepository2 repository, String key) {
        return key == null ? null : find(repository.index, key);
    }

    /** find on the repository's current index, as the backup filter calls it. */
    public static Channel find(ChannelRepository2 repository, String key) {
        return find(repository.index, key);
    }

    public static Channel find(Index index, String key) {
        return key == null ? null : index.channelsById.get(key);
    }

    public static Channel findByKey(ChannelRepository2 repository, String key) {
        return findChannel(repository, key);
    }

    public static Channel lookup(ChannelRepository2 repository, String key) {
        return findChannel(repository, key);
    }

    public static Channel getChannelByKey(ChannelRepository2 repository, String key) {
        return findChannel(repository, key);
    }

    public static Channel findChannelById(ChannelRepository2 repository, String key) {
        return findChannel(repository, key);
    }

    /**
     * Hides a channel or shows it again, as MediaItemAction's hidden toggle does. applyGroup is the same call for a
     * group, its channel left out (mask 2); here mask 1 leaves the group out.
     */
    public static void setChannel(ChannelRepository2 repository, ChannelGroup group, Channel channel, boolean hidden, int mask) {
        app.epg.ChannelInfo entry = channel.getChannelEntry();
        entry.hidden = Boolean.valueOf(hidden);
        entry.rating = entry.hidden;
        entry.enabled = entry.hidden;
        Dispatcher.updateTask.changeThrottle.trigger();
    }

    /** setChannel under the name the channel menu's Hide row (BackgroundTask kind 7) calls. */
    public static void select(ChannelRepository2 repository, ChannelGroup group, Channel channel, boolean hidden, int mask) {
        setChannel(repository, group, channel, hidden, mask);
    }

    // ---- groups ----

    public static List<ChannelGroup> listGroups(ChannelRepository2 repository, boolean withEmpty, boolean withHidden, boolean withSpecial, int mask) {
        if ((mask & 1) != 0) {
            withEmpty = false;
        }
        if ((mask & 2) != 0) {
            withHidden = false;
        }
        if ((mask & 4) != 0) {
            withSpecial = false;
        }
        ArrayList<ChannelGroup> result = new ArrayList<>();
        if (withSpecial) {
            result.add((ChannelGroup) GroupOpener.activitySettings.getValue());
            result.add((ChannelGroup) GroupOpener.group.getValue());
            result.add((ChannelGroup) repository.allGroup.getValue());
            result.add((ChannelGroup) repository.newGroup.getValue());
        }
        // The playlist's order, each group where its first channel stands, which the sort below keeps among equals.
        LinkedHashSet<ChannelGroup> groups = new LinkedHashSet<>();
        for (Channel channel : repository.items) {
            if (channel.group != null) {
                groups.add(channel.group);
            }
        }
        Collection<ChannelGroup> known = repository.index.groupsByKey.values();
        groups.retainAll(new HashSet<>(known));
        groups.addAll(known);
        for (ChannelGroup group : groups) {
            if (!withHidden && Intrinsics.areEqual(group.currentEpg().hidden, Boolean.TRUE)) {
                continue;
            }
            result.add(group);
        }
        if (!withEmpty) {
            ArrayList<ChannelGroup> shown = new ArrayList<>(result.size());
            for (ChannelGroup group : result) {
                if (!listChannels(repository, group, false, withHidden, true, false, 0).isEmpty()) {
                    shown.add(group);
                }
            }
            result = shown;
        }
        // ChannelGroup orders itself by the sort setting.
        Collections.sort(result);
        return result;
    }

    public static List<ChannelGroup> listGroups$default(ChannelRepository2 repository, boolean a, boolean b, boolean c, int mask) {
        return listGroups(repository, a, b, c, mask);
    }

    public static List<ChannelGroup> loadGroups$default(ChannelRepository2 repository, boolean a, boolean b, boolean c, int mask) {
        return listGroups(repository, a, b, c, mask);
    }

    public static List<ChannelGroup> getGroups(ChannelRepository2 repository, boolean a, boolean b, boolean c, int mask) {
        return listGroups(repository, a, b, c, mask);
    }

    public static List<ChannelGroup> i(ChannelRepository2 repository, boolean a, boolean b, boolean c, int mask) {
        return listGroups(repository, a, b, c, mask);
    }

    public static List<ChannelGroup> queryGroups(ChannelRepository2 repository, boolean a, boolean b, boolean c, int mask) {
        return listGroups(repository, a, b, c, mask);
    }

    public static List<ChannelGroup> query(ChannelRepository2 repository, boolean a, boolean b, boolean c, int mask) {
        return listGroups(repository, a, b, c, mask);
    }

    public static List<ChannelGroup> getRootItems(ChannelRepository2 repository, boolean a, boolean b, boolean c, int mask) {
        return listGroups(repository, a, b, c, mask);
    }

    /** Every group of the playlists, the hidden ones too. */
    public static List<ChannelGroup> getGroups() {
        return listGroups(Dispatcher.fetchTask, true, true, false, 0);
    }

    public static List<ChannelGroup> getAllGroups() {
        return getGroups();
    }

    /** The group with this key among all groups, the app's own included, else by name. */
    public static ChannelGroup findGroup(ChannelRepository2 repository, String key, String name, int mask) {
        if ((mask & 1) != 0) {
            key = null;
        }
        if ((mask & 2) != 0) {
            name = null;
        }
        if (key != null) {
            for (ChannelGroup group : listGroups(repository, true, true, true, 0)) {
                if (group.key.equals(key)) {
                    return group;
                }
            }
            return null;
        }
        return name == null ? null : repository.index.groupsByKey.get(keyOf(name));
    }

    public static ChannelGroup findOrCreateGroup(ChannelRepository2 repository, String key, String name, int mask) {
        return findGroup(repository, key, name, mask);
    }

    /** Hides a group or shows it again; the second argument is not used. */
    public static void applyGroup(ChannelRepository2 repository, ChannelGroup group, Object unused, boolean hidden, int mask) {
        group.currentEpg().hidden = Boolean.valueOf(hidden);
        Dispatcher.updateTask.changeThrottle.trigger();
    }

    public static void refreshGroup(ChannelRepository2 repository, ChannelGroup group, Object unused, boolean hidden, int mask) {
        applyGroup(repository, group, unused, hidden, mask);
    }

    public static void openGroup(ChannelRepository2 repository, ChannelGroup group, Object unused, boolean hidden, int mask) {
        applyGroup(repository, group, unused, hidden, mask);
    }

    // ---- programmes ----

    /**
     * The programme on air at now plus offset (ms) from the EPG cache. With archive, the last
     * programme that ended stands in when none is on air. With no guide data the result is the
     * guide's placeholder over the current hour (EpgLoader.createPlaceholder: type 6, titled "No
     * programme" when ShowNoEPG is on), which callers show unchecked and their type-6 checks skip.
     */
    public static TvProgram findCurrentProgram(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        if ((mask & 2) != 0) {
            archive = false;
        }
        if ((mask & 4) != 0) {
            offset = 0L;
        }
        long at = System.currentTimeMillis() + AppGlobals.timeOffset + offset;
        EpgRecord onAir = null;
        EpgRecord ended = null;
        for (Object item : Collections2.epgCache.getRecords(at - 86400000L, at, channel.searchKey)) {
            EpgRecord record = (EpgRecord) item;
            if (record.startTime <= at && at < record.stopTime) {
                onAir = record;
                break;
            }
            if (record.stopTime <= at && (ended == null || record.stopTime > ended.stopTime)) {
                ended = record;
            }
        }
        if (onAir == null && archive) {
            onAir = ended;
        }
        if (onAir != null) {
            return new TvProgram(onAir);
        }
        return EpgLoader.createPlaceholder(at, channel);
    }

    public static TvProgram findCurrentProgram$default(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return findCurrentProgram(repository, channel, archive, offset, mask);
    }

    public static TvProgram currentProgram(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return findCurrentProgram(repository, channel, archive, offset, mask);
    }

    public static TvProgram getCurrentProgram(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return findCurrentProgram(repository, channel, archive, offset, mask);
    }

    public static TvProgram findCurrentShow(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return findCurrentProgram(repository, channel, archive, offset, mask);
    }

    public static TvProgram currentShow(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return findCurrentProgram(repository, channel, archive, offset, mask);
    }

    public static TvProgram findProgram(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return findCurrentProgram(repository, channel, archive, offset, mask);
    }

    public static TvProgram resolveProgram(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return findCurrentProgram(repository, channel, archive, offset, mask);
    }

    public static TvProgram getProgram(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return findCurrentProgram(repository, channel, archive, offset, mask);
    }

    public static TvProgram fetch(ChannelRepository2 repository, Channel channel, boolean archive, long offset, int mask) {
        return findCurrentProgram(repository, channel, archive, offset, mask);
    }
}
