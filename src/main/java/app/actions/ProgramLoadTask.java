/*
 * Loads one channel's programs for a ChannelState's window and hands them to the main handler.
 * ProgramListFactory builds the list from the timeline's startTime and endTime as they are when
 * invoke runs, not when the task was made. A ProgramRowUpdater carrying the row tag, holder and
 * adapter is then posted, and it applies the list only if the row's tag still matches.
 */
package app.actions;

import android.os.Handler;

import java.util.List;

import app.epg.model.Channel;
import app.guide2.ProgramListFactory;
import app.core.AppGlobals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgramLoadTask implements Function0 {
    public final Channel channel;
    public final ChannelState timeline;
    public final int position;
    public final ChannelState.ChannelViewHolder holder;
    public final ChannelState.ProgramAdapter adapter;

    public ProgramLoadTask(Channel channel, ChannelState viewHolderChannelItem, int listItemPosition, ChannelState.ChannelViewHolder adapterM, ChannelState.ProgramAdapter ArrayAdapterChannelItem) {
        this.channel = channel;
        this.timeline = viewHolderChannelItem;
        this.position = listItemPosition;
        this.holder = adapterM;
        this.adapter = ArrayAdapterChannelItem;
    }

    @Override
    public final Object invoke() {
        List programs = ProgramListFactory.buildList(channel, this.timeline.startTime, this.timeline.endTime);

        // With a delay of -1, the immediate post branch is always taken.
        long delay = Integer.valueOf(-1).longValue();
        ProgramRowUpdater updater = new ProgramRowUpdater(position, holder, adapter, programs);
        if (delay <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(updater);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(updater, delay);
        }

        return Unit.INSTANCE;
    }
}
