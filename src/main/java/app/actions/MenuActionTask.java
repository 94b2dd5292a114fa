package app.actions;

import android.app.Activity;
import android.content.Context;

import app.activity.ChannelNamer;
import app.activity.MultiSelectDialog;
import app.common.EntryNamer;
import app.epg.ChannelRepository;
import app.epg.ParentalRestriction;
import app.epg.model.Channel;
import app.tasks.DoneTask;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of several actions chosen by view. 0 ticks the channels ChannelRepository reports as
 * selected. 1 asks for the parental code first. The default opens the hidden-channel dialog.
 */
public final class MenuActionTask implements f5.a_2 {

    public final Activity activity;
    public final f5.a_2 group;
    public final T4.b_2 state;
    public final int view;
    public final f5.a_2 onDone;

    public MenuActionTask(Activity activity, ActionsOnEntry entryActions, T4.f_2 state, f5.a_2 onDone, int view) {
        this.view = view;
        this.activity = activity;
        this.group = entryActions;
        this.state = state;
        this.onDone = onDone;
    }

    @Override
    public final Object c() {
        f5.a_2 callback = this.onDone;
        Activity activity = this.activity;
        Context context = null;
        f5.a_2 group = this.group;
        T4.b_2 state = this.state;
        switch (this.view) {
            case 0: {
                List items = (List) state.getValue();
                Context app = BaseApplication.instance;
                (app != null ? app : context).getString(2131951784);
                EntryNamer namer = new EntryNamer(25);
                MultiSelectDialog dialog = new MultiSelectDialog<>(activity, items, group, namer);
                Iterable all = (List) state.getValue();
                ArrayList selected = new ArrayList<>();
                for (Object entry : all) {
                    Channel channel = (Channel) entry;
                    // Preselection asks ChannelRepository per channel and does not read a flag on
                    // the entry.
                    if (ChannelRepository.isSelected(channel)) {
                        selected.add(entry);
                    }
                }
                dialog.selectAndShow(selected, new DoneTask(4, callback));
                return T4.j_2.a;
            }
            case 1: {
                ActionsOnEntry entryActions = (ActionsOnEntry) group;
                T4.f_2 lazyState = (T4.f_2) state;
                // GroupActionTask kind 4 falls to its default branch, the locked-channel dialog,
                // so that dialog is only reached after the code prompt.
                ParentalRestriction.showCodePrompt(activity, 2, true,
                        new GroupActionTask(activity, entryActions, lazyState, callback, 4));
                return T4.j_2.a;
            }
            default: {
                List items = (List) state.getValue();
                Context app = BaseApplication.instance;
                (app != null ? app : context).getString(2131951902);
                ChannelNamer namer = new ChannelNamer(9);
                MultiSelectDialog dialog = new MultiSelectDialog<>(activity, items, group, namer);
                Iterable all = (List) state.getValue();
                ArrayList selected = new ArrayList<>();
                for (Object entry : all) {
                    // Channels whose hidden flag is TRUE start ticked, and SelectionApplier mode 2
                    // applies the result.
                    if (g5.d_2.a(((Channel) entry).getChannelEntry().hidden, Boolean.TRUE)) {
                        selected.add(entry);
                    }
                }
                dialog.selectAndShow(selected, new SelectionApplier(callback, 2));
                return T4.j_2.a;
            }
        }
    }
}
