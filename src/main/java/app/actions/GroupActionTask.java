/*
 * Opens one of five channel-management screens for an activity, chosen by view. These are an
 * action sheet with two entries, pickers for the hidden and child flags, a code prompt that leads
 * on to MenuActionTask's restricted-channel picker, and a sheet of numbered entries. The lazy
 * state supplies the channel list and is passed on, with onDone, to the task behind each entry.
 * MenuActionTask in turn builds this class with view 4 behind its own code prompt, so the two
 * classes hand control to each other.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;

import app.activity.ChannelNamer;
import app.activity.MultiSelectDialog;
import app.dialog.ActionSheet;
import app.epg.ParentalRestriction;
import app.epg.model.Channel;
import app.icons.IconRes;
import app.tasks.ActionTask;
import app.tasks.PlayerTask;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GroupActionTask implements Function0 {

    public final Activity activity;
    public final Function0 group;
    public final Lazy state;
    /**
     * Branch selector for invoke; any value other than 0 to 3 opens the child-flag picker.
     */
    public final int view;
    public final Function0 onDone;

    public GroupActionTask(ActionsOnEntry entryActions, Activity activity, Function0 onDone, Lazy state, int view) {
        this.view = view;
        this.group = entryActions;
        this.activity = activity;
        this.onDone = onDone;
        this.state = state;
    }

    /**
     * Fills the same fields as the other constructor, with the parameters in another order;
     * MenuActionTask uses this one.
     */
    public GroupActionTask(Activity activity, ActionsOnEntry entryActions, Lazy state, Function0 onDone, int view) {
        this.view = view;
        this.activity = activity;
        this.group = entryActions;
        this.state = state;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        int ix;
        Function0 onDone = this.onDone;
        Activity activity = this.activity;
        Context context = null;
        Function0 group = this.group;
        Lazy state = this.state;
        switch (this.view) {
            case 0: {
                Context app = BaseApplication.instance;
                String title = (app == null ? null : app).getString(2131952478);
                ActionSheet actionSheet = new ActionSheet(4, group, title, false);
                Context app1 = BaseApplication.instance;
                String playlistLabel = (app1 == null ? null : app1).getString(2131951929);
                IconRes icon = new IconRes(12);
                Lazy lazyState = state;
                // The first entry runs ActionTask kind 22 and the second PlayerTask kind 20, both
                // with onDone and the lazy channel list.
                ActionSheet.addItem(actionSheet, playlistLabel, null, null, false, false, icon, null, null, null, null, false, null,
                        null, null, false, new ActionTask(onDone, 22, lazyState), 65502);
                Context app2 = BaseApplication.instance;
                ActionSheet.addItem(actionSheet, (app2 != null ? app2 : context).getString(2131952477), null, null, false, false,
                        new IconRes(67), null, null, null, null, false, null, null, null, false,
                        new PlayerTask(onDone, 20, lazyState), 65502);
                actionSheet.show(activity);
                return Unit.INSTANCE;
            }
            case 1: {
                List items = (List) state.getValue();
                Context app = BaseApplication.instance;
                (app != null ? app : context).getString(2131951918);
                ChannelNamer namer = new ChannelNamer(6);
                MultiSelectDialog dialog = new MultiSelectDialog<>(activity, items, group, namer);
                Iterable all = (List) state.getValue();
                ArrayList selected = new ArrayList<>();
                for (Object entry : all) {
                    // Only an explicit TRUE preselects; a null or FALSE hidden flag leaves the
                    // channel unchecked. Every list element must be a Channel, or the cast throws.
                    if (Intrinsics.areEqual(((Channel) entry).getChannelEntry().hidden, Boolean.TRUE)) {
                        selected.add(entry);
                    }
                }
                dialog.selectAndShow(selected, new SelectionApplier(onDone, 0));
                return Unit.INSTANCE;
            }
            case 2: {
                ActionsOnEntry entryActions = (ActionsOnEntry) group;
                Lazy lazyState = state;
                ParentalRestriction.showCodePrompt(activity, 2, true,
                        new MenuActionTask(activity, entryActions, lazyState, onDone, 2));
                return Unit.INSTANCE;
            }
            case 3: {
                Context app = BaseApplication.instance;
                String title = (app != null ? app : context).getString(2131952499);
                ActionSheet actionSheet2 = new ActionSheet(4, group, title, false);
                // The last value reachable from 1 in steps of 50 without passing 9999 is 9951. The
                // sheet therefore lists 1, 51, 101 up to 9951, which is 200 entries, each with a
                // Navigator holding its own number.
                int last = ProgressionUtilKt.getProgressionLastElement(1, 9999, 50);
                if (1 <= last) {
                    ix = 1;
                    while (true) {
                        String label = String.valueOf(ix);
                        Lazy lazyState = state;
                        ActionSheet.addItem(actionSheet2, label, null, null, false, false, null, null, null, null, null, false, null,
                                null, null, false, new Navigator(ix, onDone, lazyState, 0), 65534);
                        // Ending on equality with last stops exactly at 9951, so ix never steps
                        // past the range.
                        if (ix == last) {
                            break;
                        }
                        ix += 50;
                    }
                }
                actionSheet2.show(activity);
                return Unit.INSTANCE;
            }
            default: {
                List items = (List) state.getValue();
                Context app = BaseApplication.instance;
                (app != null ? app : context).getString(2131951903);
                ChannelNamer namer = new ChannelNamer(8);
                MultiSelectDialog dialog = new MultiSelectDialog<>(activity, items, group, namer);
                Iterable all = (List) state.getValue();
                ArrayList selected = new ArrayList<>();
                for (Object entry : all) {
                    // Applies the same preselection rule as case 1 to the child flag; the applier
                    // here uses mode 1 instead of 0.
                    if (Intrinsics.areEqual(((Channel) entry).getChannelEntry().child, Boolean.TRUE)) {
                        selected.add(entry);
                    }
                }
                dialog.selectAndShow(selected, new SelectionApplier(onDone, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
