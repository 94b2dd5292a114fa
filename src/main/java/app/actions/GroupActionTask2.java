package app.actions;

import android.app.Activity;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.ChannelGroup;

public final class GroupActionTask2 implements f5.a_2 {

    public final int kind;
    public final ChannelGroup group;
    public final f5.a_2 onDone;
    public final Activity activity;

    /**
     * This constructor fixes kind to 2, which reaches the default branch.
     */
    public GroupActionTask2(ChannelGroup group, Activity activity, f5.a_2 onDone) {
        this.kind = 2;
        this.group = group;
        this.onDone = onDone;
        this.activity = activity;
    }

    public GroupActionTask2(ChannelGroup group, Activity activity, f5.a_2 onDone, int kind) {
        this.kind = kind;
        this.group = group;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0: {
                Activity activity = this.activity;
                f5.a_2 callback = this.onDone;
                // Kind 0 opens the sort menu. Kind 1 opens the group menu with option 8.
                ActionsOnItem.showSortMenu(this.group, activity, callback);
                return T4.j_2.a;
            }
            case 1: {
                Activity activity = this.activity;
                f5.a_2 callback = this.onDone;
                ActionsOnItem.showMenu(this.group, activity, callback, 8);
                return T4.j_2.a;
            }
            default: {
                ChannelRepository2 repository_2 = Dispatcher.fetchTask;
                ChannelGroup cgroup2 = this.group;
                // The group is applied before onDone runs and before the dialog is built, so both
                // see the applied state.
                ChannelRepository2.applyGroup(repository_2, cgroup2, null, true, 2);
                f5.a_2 callback = this.onDone;
                if (callback != null) {
                    callback.c();
                }
                // GroupEditor kind 0 adds the rename item, subtitled with the group name, to the
                // action sheet.
                GroupEditor editor = new GroupEditor(cgroup2, callback, 0);
                new PlaylistDialogs(this.activity, null, cgroup2, callback, false, editor, 18);
                return T4.j_2.a;
            }
        }
    }
}
