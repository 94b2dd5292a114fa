/*
 * Applies one change to a channel, chosen by kind. Kind 0 clears the codec, kind 1 queues the
 * channel on the load task, kind 2 marks it restricted, kind 3 edits its entry, and kind 4 toggles
 * it as the start channel. Any other kind flips its hidden state. The restriction and hidden
 * changes both go through the update repository's change scheduler.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.epg.ChannelAction;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.FetchTask;
import app.epg.PlaylistTasks;
import app.epg.TaskQueue;
import app.epg.model.Channel;
import app.menu.PrefKeys;
import app.storage.Flag;

public final class MediaItemAction implements Function0 {
    public final int kind;

    public final Channel item;

    public MediaItemAction(Channel item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        Channel item = this.item;
        switch (kind) {
            case 0:
                FetchTask.setCodec(item, null);
                return Unit.INSTANCE;
            case 1:
                // Queues this channel on the shared load task.
                TaskQueue.enqueue(PlaylistTasks.loadTask, null, item, false, 1);
                return Unit.INSTANCE;
            case 2:
                ChannelInfo info = item.getChannelEntry();
                // This runs only when the channel is not already restricted. restricted and locked
                // become true, and the update repository schedules its changes, so a repeated call
                // does nothing.
                if (!Intrinsics.areEqual(info.restricted, true)) {
                    info.restricted = Boolean.valueOf(true);
                    info.locked = info.restricted;
                    Unit unit = Unit.INSTANCE;
                    ChannelRepository repo = PlaylistTasks.updateTask;
                    repo.changes.schedule();
                }
                return Unit.INSTANCE;
            case 3:
                // Edits the channel entry with a ChannelAction of kind 2 for this channel.
                item.getChannelEntry().edit(new ChannelAction(item, 2));
                return Unit.INSTANCE;
            case 4:
                // Toggles this channel as the start channel
                String key = item.searchKey;
                Flag flag = PrefKeys.startChannelFocus;
                // The flag is cleared when it already holds this channel's searchKey. Otherwise
                // this key is stored and replaces any other start channel.
                if (Intrinsics.areEqual(key, flag.getValue())) {
                    flag.set(null);
                } else {
                    flag.set(item.searchKey);
                }
                return Unit.INSTANCE;
            default:
                ChannelInfo info2 = item.getChannelEntry();
                info2.getClass();
                Boolean hidden = info2.hidden;
                // A null hidden counts as false, so the first toggle sets hidden to true. rating
                // and enabled are set to the same value before the changes are scheduled.
                if (hidden != null) {
                    z = hidden.booleanValue();
                }
                info2.hidden = Boolean.valueOf(!z);
                info2.rating = info2.hidden;
                info2.enabled = info2.hidden;
                Unit unit2 = Unit.INSTANCE;
                ChannelRepository repo = PlaylistTasks.updateTask;
                repo.changes.schedule();
                return Unit.INSTANCE;
        }
    }
}
