/*
 * Hides channels or groups in the playlist editor state, runs its completion callback, or builds
 * an action sheet, depending on mode. Mode 0 and any mode other than 1 or 2 mirror
 * ChannelListRefresh in reverse: they mark entries hidden with one notification per changed entry,
 * then construct a new PlaylistDialogs. Mode 1 only invokes onDone. Mode 2 returns an ActionSheet
 * whose callback is a mode-1 instance of this class, which leads back to onDone.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;

import app.dialog.ActionSheet;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.JsonEntry;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;

public final class StateActionTask implements Function0 {
    /**
     * 0 hides channels, 1 runs onDone, 2 builds the sheet, and any other value hides groups.
     */
    public final int mode;
    public final PlaylistDialogs state;

    public StateActionTask(PlaylistDialogs state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    // Hides every channel of the current group.
    private void hideChannels() {
        Iterable<Channel> channels = ChannelRepository2.listChannels$default(Dispatcher.fetchTask, state.source, false, true, false, false, 50);
        int size = CollectionsKt.collectionSizeOrDefault(channels, 10);
        ArrayList<ChannelInfo> entries = new ArrayList<>(size);
        for (Channel channel : channels) {
            entries.add(channel.getChannelEntry());
        }

        for (ChannelInfo entry : entries) {
            Boolean hidden = entry.hidden;
            Boolean hiddenValue = Boolean.TRUE;
            // Only entries not already TRUE change; a null hidden value counts as not hidden and
            // is set too.
            if (!Intrinsics.areEqual(hidden, hiddenValue)) {
                entry.hidden = hiddenValue;
                entry.rating = hiddenValue;
                // rating and enabled follow hidden, so all three end up TRUE.
                entry.enabled = entry.hidden;
                // Fires once per entry that changed; a fully hidden group triggers no
                // notifications.
                Dispatcher.guideState.channelsChanged.notifyChanged();
            }
        }

        Activity activity = state.activity;
        ChannelGroup source = state.source;
        Function0<Unit> onDone = state.onDone;
        // Reopens the dialog for the same source and onDone.
        new PlaylistDialogs(activity, source, null, onDone, true, null, 32);
    }

    // Hides every group.
    private void hideGroups() {
        Iterable<ChannelGroup> groups = ChannelRepository2.listGroups$default(Dispatcher.fetchTask, false, true, false, 5);
        int size = CollectionsKt.collectionSizeOrDefault(groups, 10);
        ArrayList<JsonEntry> entries = new ArrayList<>(size);
        for (ChannelGroup group : groups) {
            entries.add(group.currentEpg());
        }

        for (JsonEntry entry : entries) {
            Boolean hidden = entry.hidden;
            Boolean hiddenValue = Boolean.TRUE;
            if (!Intrinsics.areEqual(hidden, hiddenValue)) {
                entry.hidden = hiddenValue;
                Dispatcher.guideState.notifyGroupsChanged();
            }
        }

        Activity activity = state.activity;
        Function0<Unit> onDone = state.onDone;
        new PlaylistDialogs(activity, null, null, onDone, true, null, 32);
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.hideChannels();
                return Unit.INSTANCE;
            case 1:
                {
                    Function0<Unit> onDone = state.onDone;
                    // onDone is optional; with none set, mode 1 does nothing.
                    if (onDone != null) {
                        onDone.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Context context = BaseApplication.instance;
                    // The sheet title comes from an app string resource.
                    String title = context.getString(2131952192);
                    StateActionTask onClose = new StateActionTask(this.state, 1);
                    ActionSheet sheet = new ActionSheet(4, onClose, title, false);
                    ChannelGroup source = state.source;
                    // Adds a line with the current source's name, or null text when no source is
                    // set.
                    ActionSheet.addLine$default(sheet, source != null ? source.name : null, null, 2);
                    // Returns the sheet itself instead of Unit, so callers of invoke() must handle
                    // either result.
                    return sheet;
                }
            default:
                this.hideGroups();
                return Unit.INSTANCE;
        }
    }
}
