/*
 * Shows context menus for TV programs. ProgramMenu builds a sheet titled with one program: first a
 * date and time line, then rows chosen by several checks. These are whether the program has ended,
 * whether it is already scheduled, whether any playlist entry is enabled and whether limited mode
 * is on. ItemPicker searches for other airings of an EPG record, posts a sheet of matches to the
 * main thread, and reports each pick through PickCallback with the program and its channel.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.cast.PlaylistStore;
import app.channel.actions.DateUtils;
import app.channel.actions.SearchUtils;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgramMenu {
    public final TvProgram program;
    public final Activity activity;
    /**
     * Always null from the shown constructor, so the sheet gets no dismiss callback.
     */
    public final Function0<Unit> onDismiss;

    /** showMenu under the name the player's key handler calls. */
    public final void show() {
        showMenu();
    }

    public final void showMenu() {
        String title = this.program.getDisplayTitle();
        Function0<Unit> onDismiss = this.onDismiss;
        ActionSheet menu =
                new ActionSheet(4, onDismiss, title, false);
        // The line shows the start date, then the start and end times, in 12-hour form when
        // DateUtils.use12Hour is set.
        ActionSheet.addLine(menu, DateUtils.formatYearMonthDay(this.program.getStartMs()) + " " + DateUtils.formatHourMinute(this.program.getStartMs(), DateUtils.use12Hour) + "-" + DateUtils.formatHourMinute(this.program.getEndMs(), DateUtils.use12Hour), null, 2);
        // endMs is compared with the device clock plus AppGlobals.timeOffset, not with the raw
        // clock.
        long endMs = this.program.getEndMs();
        Lazy lazy = AppGlobals.mainHandler;
        // Only programs that have not ended yet get these entries.
        if (endMs > System.currentTimeMillis() + AppGlobals.timeOffset) {
            // An already scheduled program gets one row with RefreshAction 0. Otherwise it gets
            // two rows, PlayerAction 0 and RefreshAction 1, with the first sharing the same label.
            // Apart from the action, the first row differs only by TRUE versus FALSE in the same
            // argument slot.
            if (Dispatcher.cleanupTask.isScheduled(this.program.toEpgEvent())) {
                Context context = BaseApplication.instance;
                ActionSheet.addItem(menu, context.getString(2131952078), null, null, false, false, null, null, null,
                        null, Boolean.TRUE, false, null, null, null, false, new RefreshAction(this, 0), 64510);
            } else {
                Context context = BaseApplication.instance;
                String string = context.getString(2131952078);
                ActionSheet.addItem(menu, string, null, null, false, false, null, null, null, null, Boolean.FALSE,
                        false, null, null, null, false, new PlayerAction(this, 0), 64510);
                Context context2 = BaseApplication.instance;
                ActionSheet.addItem(menu, context2.getString(2131952079), null, null, false, true, null, null, null,
                        null, Boolean.FALSE, false, null, null, null, false, new RefreshAction(this, 1), 64494);
            }
        }
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        // The PlayerAction 1 row needs only an enabled entry, even for programs that have ended.
        if (PlaylistStore.hasEnabledEntry()) {
            Context context = BaseApplication.instance;
            ActionSheet.addItem(menu, context.getString(2131952081), null, null, false, false, null, 840, null, null,
                    null, false, null, null, null, false, new PlayerAction(this, 1), 65470);
        }
        // The RefreshAction 2 row also requires limitedMode to be off.
        if (PlaylistStore.hasEnabledEntry() && !AppState.limitedMode) {
            Context context = BaseApplication.instance;
            ActionSheet.addItem(menu, context.getString(2131952575), null, null, false, true, null, 1676, null, null,
                    null, false, null, null, null, false, new RefreshAction(this, 2), 65454);
        }
        menu.show(this.activity);
    }

    public ProgramMenu(TvProgram program, Activity activity) {
        this.program = program;
        this.activity = activity;
        this.onDismiss = null;
    }


    public static final class ItemPicker {
        /**
         * callback runs only when the search finds nothing; pickCallback runs once for each row
         * the user selects.
         */
        public static void showPicker(Activity activity,
                                      EpgRecord record, Function0 callback, Function2<? super TvProgram, ? super Channel, Unit> pickCallback) {

            AtomicInteger counter = SearchUtils.requestCounter;
            List results = SearchUtils.search(record.iD, true);

            // Copied into a typed list that the posted task reads later.
            ArrayList<TvProgram> items = new ArrayList<>(results);

            if (items.isEmpty()) {
                UiUtils uiUtils = UiUtils.INSTANCE;
                Context context = BaseApplication.instance;
                // On this path the message is shown through the activity and no sheet is built.
                UiUtils.showMessageSafely(activity, context.getString(2131952080), null);
                callback.invoke();
            } else {
                Lazy lazy = AppGlobals.mainHandler;
                // delayMs is -1, so the task is always posted without delay and the postDelayed
                // branch is not taken.
                long delayMs = Integer.valueOf(-1).longValue();
                Runnable task = new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            ActionSheet menu = new ActionSheet(6, null, record.getTitle(), false);
                            for (TvProgram item : items) {
                                // Results whose channel is not in the repository are skipped. If
                                // all are skipped, an empty sheet is still shown.
                                Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, item.channelId);
                                if (channel == null) {
                                    continue;
                                }
                                // The subtitle has three lines: the channel name, the date, then
                                // the start-end times with a day label.
                                ActionSheet.addItem(menu, item.getDisplayTitle(),
                                        channel.getName() + "\n" + DateUtils.formatYearMonthDay(item.getStartMs()) + "\n"
                                        + DateUtils.formatHourMinute(item.getStartMs(), DateUtils.use12Hour) + "-"
                                        + DateUtils.formatHourMinute(item.getEndMs(), DateUtils.use12Hour) + "  "
                                        + DateUtils.formatDayLabel(item.getStartMs(), activity.getResources()), null,
                                        false, false, null, null, null, null, null, false, null, null, null, false,
                                        new PickCallback(pickCallback, item, channel), 65532);
                            }
                            menu.show(activity);
                        } catch (Exception e) {
                            // Any exception while building or showing the sheet is reported, not
                            // rethrown, since this runs inside a posted Runnable.
                            AppGlobals.reportError(e, null);
                        }
                    }
                };
                if (delayMs <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delayMs);
                }
            }
        }
    }
}
