/*
 * Opens one of three channel screens for an activity, chosen by view. These are a picker
 * preselecting channels that ChannelRepository reports as selected, a code prompt leading on to
 * GroupActionTask's child-flag picker, and a picker preselecting restricted channels. Each picker
 * lists the lazy state's channels and passes onDone on through the object given to selectAndShow.
 */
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
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class MenuActionTask implements Function0 {

    public final Activity activity;
    public final Function0 group;
    public final Lazy state;
    /**
     * Branch selector; any value other than 0 or 1 opens the restricted picker, which
     * GroupActionTask reaches with view 2 after its code prompt.
     */
    public final int view;
    public final Function0 onDone;

    public MenuActionTask(Activity activity, ActionsOnEntry entryActions, Lazy state, Function0 onDone, int view) {
        this.view = view;
        this.activity = activity;
        this.group = entryActions;
        this.state = state;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        Function0 callback = this.onDone;
        Activity activity = this.activity;
        Context context = null;
        Function0 group = this.group;
        Lazy state = this.state;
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
                    // Preselection follows ChannelRepository.isSelected for each channel; every
                    // element of the list must be a Channel.
                    if (ChannelRepository.isSelected(channel)) {
                        selected.add(entry);
                    }
                }
                // DoneTask kind 4 carries onDone into the picker's selection step.
                dialog.selectAndShow(selected, new DoneTask(4, callback));
                return Unit.INSTANCE;
            }
            case 1: {
                ActionsOnEntry entryActions = (ActionsOnEntry) group;
                Lazy lazyState = state;
                ParentalRestriction.showCodePrompt(activity, 2, true,
                        new GroupActionTask(activity, entryActions, lazyState, callback, 4));
                return Unit.INSTANCE;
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
                    // Only an explicit TRUE restricted flag preselects; null counts as
                    // unrestricted.
                    if (Intrinsics.areEqual(((Channel) entry).getChannelEntry().restricted, Boolean.TRUE)) {
                        selected.add(entry);
                    }
                }
                // Uses SelectionApplier mode 2, next to modes 0 and 1 used by GroupActionTask for
                // the hidden and child flags.
                dialog.selectAndShow(selected, new SelectionApplier(callback, 2));
                return Unit.INSTANCE;
            }
        }
    }
}
