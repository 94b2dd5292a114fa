/*
 * Unhides channels or groups that pass a lazily computed program-index filter, then reopens the
 * playlist dialog. Mode 0 works on the channels of state.source, and any other mode on all groups.
 * Both paths collect the matching items, turn them into their editable entries, and switch each
 * hidden entry to shown with one change notification per entry. They then construct a new
 * PlaylistDialogs with the same activity and onDone, keeping the source only for channels.
 */
package app.actions;

import app.epg.ChannelInfo;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.JsonEntry;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListRefresh implements Function0 {
    /**
     * 0 selects the channel path; any other value selects the group path.
     */
    public final int mode;
    public final PlaylistDialogs state;
    /**
     * Yields an int[] of program indexes, where an empty array means no filtering.
     */
    public final Lazy filter;

    public ChannelListRefresh(PlaylistDialogs state, Lazy filter, int mode) {
        this.mode = mode;
        this.state = state;
        this.filter = filter;
    }

    // Unhides the channels of the current group that pass the filter (an empty filter passes all).
    private void showFilteredChannels() {
        List<Channel> channels = ChannelRepository2.listChannels$default(Dispatcher.fetchTask, state.source, false, true, false, false, 50);
        ArrayList<Channel> matching = new ArrayList<>();
        for (Channel channel : channels) {
            // The filter is read again for each channel. Example: with filter [3, 7], a channel
            // with programIndex 7 is kept and one with 5 is dropped.
            if (((int[]) filter.getValue()).length == 0 || ArraysKt.contains((int[]) filter.getValue(), channel.programIndex)) {
                matching.add(channel);
            }
        }

        ArrayList<ChannelInfo> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
        for (Channel channel : matching) {
            entries.add(channel.getChannelEntry());
        }

        for (ChannelInfo entry : entries) {
            if (Intrinsics.areEqual(entry.hidden, Boolean.TRUE)) {
                entry.hidden = Boolean.FALSE;
                entry.rating = Boolean.FALSE;
                // enabled copies hidden after it is set, so it becomes FALSE; rating is reset to
                // FALSE as well.
                entry.enabled = entry.hidden;
                // Fires once per entry that changed, so three unhidden channels give three
                // notifications and entries already shown give none.
                Dispatcher.guideState.channelsChanged.notifyChanged();
            }
        }

        new PlaylistDialogs(state.activity, state.source, null, state.onDone, true, null, 32);
    }

    // Unhides the groups holding at least one channel that passes the filter (an empty filter passes all).
    private void showFilteredGroups() {
        Iterable<ChannelGroup> groups = ChannelRepository2.listGroups$default(Dispatcher.fetchTask, false, true, false, 5);
        ArrayList<ChannelGroup> matching = new ArrayList<>();
        for (ChannelGroup group : groups) {
            // With a non-empty filter, a group needs at least one matching channel, and groups
            // without channels are skipped; with an empty filter, every group is kept, empty ones
            // included.
            if (((int[]) filter.getValue()).length != 0) {
                List<Channel> channels = ChannelRepository2.listChannels$default(Dispatcher.fetchTask, group, false, true, false, false, 50);
                if (channels.isEmpty()) {
                    continue;
                }

                boolean found = false;
                for (Channel channel : channels) {
                    if (ArraysKt.contains((int[]) filter.getValue(), channel.programIndex)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    continue;
                }
            }
            matching.add(group);
        }

        ArrayList<JsonEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
        for (ChannelGroup group : matching) {
            entries.add(group.currentEpg());
        }

        for (JsonEntry entry : entries) {
            if (Intrinsics.areEqual(entry.hidden, Boolean.TRUE)) {
                entry.hidden = Boolean.FALSE;
                Dispatcher.guideState.notifyGroupsChanged();
            }
        }

        // The group variant reopens with a null source, unlike the channel variant, which keeps
        // state.source.
        new PlaylistDialogs(state.activity, null, null, state.onDone, true, null, 32);
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.showFilteredChannels();
                return Unit.INSTANCE;
            default:
                this.showFilteredGroups();
                return Unit.INSTANCE;
        }
    }
}
