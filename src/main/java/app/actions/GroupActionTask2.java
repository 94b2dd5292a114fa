/*
 * Runs one of three actions for a channel group in an activity. These are the sort menu, a menu
 * opened with option 8, or applying the group to the shared repository, followed by onDone and
 * construction of a PlaylistDialogs.
 */
package app.actions;

import android.app.Activity;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.ChannelGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupActionTask2 implements Function0 {

    public final int kind;
    public final ChannelGroup group;
    public final Function0 onDone;
    public final Activity activity;

    public GroupActionTask2(ChannelGroup group, Activity activity, Function0 onDone) {
        // The three-argument constructor fixes kind at 2, which invoke handles in its default
        // branch.
        this.kind = 2;
        this.group = group;
        this.onDone = onDone;
        this.activity = activity;
    }

    public GroupActionTask2(ChannelGroup group, Activity activity, Function0 onDone, int kind) {
        this.kind = kind;
        this.group = group;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Activity activity = this.activity;
                Function0 callback = this.onDone;
                ActionsOnItem.showSortMenu(this.group, activity, callback);
                return Unit.INSTANCE;
            }
            case 1: {
                Activity activity = this.activity;
                Function0 callback = this.onDone;
                ActionsOnItem.showMenu(this.group, activity, callback, 8);
                return Unit.INSTANCE;
            }
            default: {
                ChannelRepository2 repository_2 = Dispatcher.fetchTask;
                ChannelGroup cgroup2 = this.group;
                // The group is applied before onDone runs, so the callback sees the repository
                // with the group already applied.
                ChannelRepository2.applyGroup(repository_2, cgroup2, null, true, 2);
                Function0 callback = this.onDone;
                if (callback != null) {
                    // onDone may be null; the call is then skipped, but the same value still goes
                    // to RetryHandler and PlaylistDialogs.
                    callback.invoke();
                }
                RetryHandler editor = new RetryHandler(cgroup2, callback, 0);
                // The PlaylistDialogs object is not kept; the effect is whatever its constructor
                // does with the RetryHandler as its editor argument.
                new PlaylistDialogs(this.activity, null, cgroup2, callback, false, editor, 18);
                return Unit.INSTANCE;
            }
        }
    }
}
