package app.actions;

import kotlin.jvm.functions.Function0;

/**
 * The visibility editor's own sheet and its "hide all" rows, under the name PlaylistDialogs
 * builds them by: StateActionTask with the same mode (0 hides the group's channels, 2 builds the
 * sheet, 3 hides every group).
 */
public final class PlaylistTask2 implements Function0 {
    public final StateActionTask task;

    public PlaylistTask2(PlaylistDialogs state, int mode) {
        this.task = new StateActionTask(state, mode);
    }

    @Override
    public Object invoke() {
        return this.task.invoke();
    }
}
