package app.actions;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The visibility editor's "show all" rows, under the name PlaylistDialogs builds them by:
 * ChannelListRefresh with the same mode (0 shows the group's channels, 1 every group).
 */
public final class PlaylistActionTask implements Function0 {
    public final ChannelListRefresh task;

    public PlaylistActionTask(PlaylistDialogs state, Lazy filter, int mode) {
        this.task = new ChannelListRefresh(state, filter, mode);
    }

    @Override
    public Object invoke() {
        return this.task.invoke();
    }
}
