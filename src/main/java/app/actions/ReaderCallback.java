package app.actions;

import app.epg.ChannelInfo;
import app.epg.PlaylistTasks;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The flag items of a channel's restriction sheet. Kind 1 shows a hidden channel again, kind 2
 * restricts the channel, kind 3 toggles it for child mode. Each change is saved.
 */
public final class ReaderCallback implements Function0 {
    public final Channel channel;
    public final int kind;

    public ReaderCallback(Channel channel, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                // The hidden toggle: a hidden channel becomes visible.
                return new MediaItemAction(this.channel, 5).invoke();
            case 2:
                return new MediaItemAction(this.channel, 2).invoke();
            default: {
                ChannelInfo info = this.channel.getChannelEntry();
                // A child channel stores TRUE; clearing stores null.
                info.child = Intrinsics.areEqual(info.child, Boolean.TRUE) ? null : Boolean.TRUE;
                PlaylistTasks.updateTask.changes.schedule();
                return Unit.INSTANCE;
            }
        }
    }
}
