/*
 * Keeps the current folding of duplicate channels in the static cache. A FoldState maps each
 * channel to a string key and each key to a FoldGroup, whose items list is ordered with the
 * preferred channel first. resolveRepresentative and getGroupAlternatives read that state, and
 * moveToFront reorders a group and can mark its chosen channel as primary. pickPlayable searches a
 * group for a channel able to replay a program. reset either schedules a rebuild or swaps in an
 * empty state. An empty index turns every lookup into "no folding".
 */
package app.epg;

import java.util.Set;

import java.util.LinkedHashMap;

import java.util.AbstractMap;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.channel.actions.UiUtils;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.tasks.ConfigFactory;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelFolder {
    /**
     * The maps are never edited here. reset replaces the whole object, and moveToFront replaces
     * only a group's items list.
     */
    public static FoldState cache = new FoldState();

    public static Channel resolveRepresentative(Channel channel) {
        // With no folding, or with a channel missing from the index, the channel stands for
        // itself.
        if (cache.index.isEmpty()) {
            return channel;
        }
        String key = cache.index.get(channel);
        if (key == null) {
            return channel;
        }
        // Otherwise the first item of its group stands for the group. A missing group or null
        // items leaves the channel unchanged.
        FoldGroup foldGroup = cache.groups.get(key);
        if (foldGroup != null) {
            List<Channel> items = foldGroup.items;
            if (items != null) {
                Channel first = CollectionsKt.first(items);
                if (first != null) {
                    channel = first;
                }
            }
        }
        return channel;
    }

    /**
     * A channel qualifies when it is timeShifted and its getExpiryTime() is at or before the
     * program's startTime. For example, expiry 100 against start 150 qualifies, but expiry 200
     * does not. The result pairs the program with the channel that will play it, or is null once a
     * message has been shown.
     */
    public static Pair pickPlayable(Activity activity, Channel channel, EpgRecord currentProgram) {
        if (channel.timeShifted && channel.getExpiryTime() <= currentProgram.startTime) {
            return new Pair<>(currentProgram, channel);
        }
        // Failing that, the first group alternative that passes the same test is moved to the
        // front of its group. It is then paired with a copy of the program retargeted to its
        // searchKey.
        List groupAlternatives = getGroupAlternatives(channel);
        if (groupAlternatives != null) {
            Iterator iterator = groupAlternatives.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!((Channel) candidate).timeShifted || ((Channel) candidate).getExpiryTime() > currentProgram.startTime);
            Channel channel2 = (Channel) candidate;
            if (channel2 != null) {
                moveToFront$default(channel2, false, false, 6);
                EpgRecord shifted = EpgRecord.copyShifted(currentProgram, channel2.searchKey, null, 2);
                return new Pair<>(shifted, channel2);
            }
        }
        // If nothing qualifies, the first message covers a channel with no time shift. The second
        // covers a time-shifted channel whose expiry lies after the start, which is the only other
        // case that reaches here.
        if (!channel.timeShifted) {
            UiUtils.INSTANCE.showMessageSafely(activity, BaseApplication.instance.getString(R.string.string_color_01), null);
        } else if (channel.getExpiryTime() > currentProgram.startTime) {
            UiUtils.INSTANCE.showMessageSafely(activity, BaseApplication.instance.getString(R.string.string_color_02), null);
        }
        return null;
    }

    /**
     * Returns the group's own items list, not a copy, and only when the group holds at least two
     * channels. A lone channel therefore yields null, just like an unfolded one.
     */
    public static List getGroupAlternatives(Channel channel) {
        boolean empty = cache.index.isEmpty();
        List list = null;
        if (empty) {
            return null;
        }
        FoldState foldState = cache;
        HashMap<String, FoldGroup> groups = foldState.groups;
        String key = foldState.index.get(channel);
        if (key == null) {
            return null;
        }
        FoldGroup foldGroup = groups.get(key);
        if (foldGroup != null) {
            List<Channel> items = foldGroup.items;
            if (items != null && items.size() >= 2) {
                list = items;
            }
        }
        return list;
    }

    public static void reset() {
        // When the fold setting is on and shouldShowAd() returns true, a ConfigFactory(22) task is
        // scheduled and cache is left as it is. Otherwise cache becomes empty, which disables
        // folding in every lookup.
        if (Settings2.FoldDuplicateCh.getBoolean(true) && BaseApplication.instance.shouldShowAd()) {
            Dispatcher.scheduleDefault(new ConfigFactory(22));
        } else {
            cache = new FoldState();
        }
    }

    /**
     * Bits 2 and 4 of i reset z and z2 to false, following Kotlin's default-argument convention.
     * pickPlayable passes 6, which clears both.
     */
    public static void moveToFront$default(Channel channel, boolean z, boolean z2, int i) {
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            z2 = false;
        }
        FoldState foldState = cache;
        if (!foldState.index.isEmpty()) {
            String str = foldState.index.get(channel);
            if (str != null) {
                FoldGroup foldGroup = foldState.groups.get(str);
                if (foldGroup != null) {
                    // With z2, the channel's entry gets TRUE for both dup1 and primary. Every
                    // other group member with a non-null dup1 has both cleared, and each change
                    // requests a save.
                    if (z2) {
                        ChannelInfo entry = channel.getChannelEntry();
                        entry.dup1 = Boolean.TRUE;
                        entry.primary = entry.dup1;
                        Dispatcher.updateTask.saveTask.requestUpdate();
                        ArrayList others = new ArrayList();
                        for (Object item : foldGroup.items) {
                            if (!Intrinsics.areEqual((Channel) item, channel)) {
                                others.add(item);
                            }
                        }
                        for (Channel channel2 : (ArrayList<Channel>) others) {
                            ChannelInfo channelEntry = channel2.getChannelEntry();
                            if (channelEntry.dup1 != null) {
                                channelEntry.dup1 = null;
                                channelEntry.primary = channelEntry.dup1;
                                Dispatcher.updateTask.saveTask.requestUpdate();
                            }
                        }
                    }
                    // Works on a copy of the list. With z, the old first channel moves to the end
                    // before the given channel is put at index 0. For example, [A,B,C] with C and
                    // z gives [C,B,A], and without z gives [C,A,B].
                    ArrayList arrayList = new ArrayList(foldGroup.items);
                    if (z) {
                        Channel channel3 = (Channel) CollectionsKt.first(arrayList);
                        arrayList.remove(channel3);
                        arrayList.add(channel3);
                    }
                    arrayList.remove(channel);
                    arrayList.add(0, channel);
                    // Assigning a new list, rather than editing in place, leaves any list already
                    // returned by getGroupAlternatives unchanged.
                    foldGroup.items = arrayList;
                }
            }
        }
    }

    /**
     * Pairs the channel-to-key index with the key-to-group map. The no-argument constructor makes
     * both empty.
     */
    public static final class FoldState {
        public final HashMap<String, FoldGroup> groups;
        public final Map<Channel, String> index;

        public FoldState(Map<Channel, String> index, HashMap<String, FoldGroup> groups) {
            this.index = index;
            this.groups = groups;
            // The fold pass (AppStartup kind 22) fills primary and channels; the lookups here
            // read key and items.
            for (FoldGroup group : groups.values()) {
                // Only null fields are filled, so key and items values that are already set take
                // precedence over primary and channels.
                if (group.key == null) {
                    group.key = group.primary;
                }
                if (group.items == null) {
                    group.items = group.channels;
                }
            }
        }

        public FoldState() {
            this(new HashMap(), new HashMap<String, FoldGroup>());
        }
    }

    public static final class FoldGroup {
        public Channel key;
        public List<Channel> items;
        /** key and items as the fold pass sets them; FoldState copies them over. */
        public Channel primary;
        public List<Channel> channels;

        public FoldGroup() {
            // Throwing null raises a NullPointerException, so groups can be built only through the
            // int constructor.
            throw null;
        }

        public FoldGroup(int flags) {}
    }

    /** The fold helper as the object the callers hold before calling the static members. */
    public static final class Companion {
    }

    /**
     * Companion and INSTANCE are one empty object; all the behavior lives in the static members.
     */
    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;

    /** The fold state as PlayerTask holds it before asking for alternatives. */
    public static final class State {
    }

    public static final State state = new State();

    /** reset under the name the channel updater calls. */
    public static void invalidate() {
        reset();
    }

    /** moveToFront$default under the name the stream pickers call. */
    public static void moveToFront(Channel channel, boolean z, boolean z2, int i) {
        moveToFront$default(channel, z, z2, i);
    }

    /**
     * The current fold state (cache) as ChannelRepository.assignNumber reads it: groupKeys maps a
     * channel to its fold key and groups maps a key to its group, whose main is the group's first
     * channel. Both are live views of cache, so they follow every rebuild.
     */
    public static final Index index = new Index();

    public static final class Index {
        /**
         * Reads go through the current cache each time. get is overridden to use the HashMap
         * lookup instead of AbstractMap's linear scan over entrySet.
         */
        public final Map<Channel, String> groupKeys = new AbstractMap<Channel, String>() {
            @Override
            public Set<Map.Entry<Channel, String>> entrySet() {
                return cache.index.entrySet();
            }

            @Override
            public String get(Object channel) {
                return cache.index.get(channel);
            }
        };

        public final Map<String, Group> groups = new AbstractMap<String, Group>() {
            @Override
            public Set<Map.Entry<String, Group>> entrySet() {
                // Each call builds a fresh LinkedHashMap of new Group wrappers. Unlike groupKeys,
                // the set it returns is a snapshot that does not follow later changes.
                LinkedHashMap<String, Group> copy = new LinkedHashMap<>();
                for (Map.Entry<String, FoldGroup> entry : cache.groups.entrySet()) {
                    copy.put(entry.getKey(), new Group(entry.getValue()));
                }
                return copy.entrySet();
            }

            @Override
            public Group get(Object key) {
                FoldGroup group = cache.groups.get(key);
                // A new Group is created on every lookup, and an unknown key gives null.
                return group != null ? new Group(group) : null;
            }
        };
    }

    /** A fold group as assignNumber reads it: main is the group's first channel (FoldGroup.key). */
    public static final class Group {
        public final Channel main;
        public final List<Channel> items;

        /**
         * Copies the references at construction time. A later moveToFront assigns a new items
         * list, which this Group does not see.
         */
        public Group(FoldGroup group) {
            this.main = group.key;
            this.items = group.items;
        }
    }
}
