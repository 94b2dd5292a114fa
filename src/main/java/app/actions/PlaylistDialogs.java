/*
 * Shows playlist editing sheets. The constructor either queues a full list sheet to be built on
 * the main handler, or builds at once a short sheet for the given group. That short sheet has a
 * title, the group name, optional rows from a RetryHandler, and edit and delete items. refresh
 * fills one lazily created sheet with the siblings of a selected VOD item, the channel groups, or
 * the channels of the given group, and shows it on the stored activity. Group and channel lists
 * are preceded by two create entries. ShowDialogTask is the runnable that calls refresh.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.List;

import app.activity.StringSupplier;
import app.dialog.ActionSheet;
import app.epg.ChannelAction;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.icon.DispatchAction;
import app.playlist3.VodItem;
import app.tasks.ActionHandler2;
import app.core.AppGlobals;
import app.core.DelayedAction;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import app.icons.IconRes;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistDialogs {
    public final Activity activity;
    /**
     * Created on first use by PlaylistTask2 variant 2. Every item added in refresh goes to this
     * one sheet.
     */
    public final Lazy builder;
    public Function1<ActionSheet, Unit> dialog;
    /**
     * Group whose channels are listed. When null, refresh lists groups instead, and the short
     * sheet gets a null name line.
     */
    public final ChannelGroup source;
    /**
     * Entry to mark as current in the list. A VodItem here makes refresh list VOD siblings instead
     * of groups or channels.
     */
    public final Object selected;
    public final Function0<Unit> onDone;

    /**
     * The last int is a default-argument mask: bit 2 clears channelGroup, bit 4 clears obj, bit 16
     * sets z to false and bit 32 clears retryHandler, while activity and callback are always taken
     * as given. For i = 36, channelGroup and z are kept, and obj and retryHandler become null.
     */
    public PlaylistDialogs(Activity activity2, ChannelGroup channelGroup, Object obj, Function0 callback, boolean z, RetryHandler retryHandler, int i) {
        RetryHandler retryHandler2;
        ChannelGroup channelGroup2;
        Object obj2;
        boolean z2;
        if ((i & 32) != 0) {
            retryHandler2 = null;
        } else {
            retryHandler2 = retryHandler;
        }
        if ((i & 2) != 0) {
            channelGroup2 = null;
        } else {
            channelGroup2 = channelGroup;
        }
        if ((i & 4) != 0) {
            obj2 = null;
        } else {
            obj2 = obj;
        }
        if ((i & 16) != 0) {
            z2 = false;
        } else {
            z2 = z;
        }
        this.activity = activity2;
        this.source = channelGroup2;
        this.selected = obj2;
        this.onDone = callback;
        // z2 chooses between the full list sheet, built later by refresh, and the short
        // group-action sheet built right here.
        if (z2) {
            Lazy lazy = AppGlobals.mainHandler;
            // delay is always -1 here, so the branch below posts without a delay.
            long delay = Integer.valueOf(-1).longValue();
            ShowDialogTask showDialogTask = new ShowDialogTask(this);
            // a non-positive delay posts the task right away
            if (delay <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(showDialogTask);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(showDialogTask, delay);
            }
        } else {
            Context context = null;
            Context context1 = BaseApplication.instance;
            if (context1 == null) {
                context1 = null;
            }
            ActionSheet actionSheet = new ActionSheet(6, null, context1.getString(2131952193), false);
            ActionSheet.addLine$default(actionSheet, this.source == null ? null : this.source.name, null, 2);
            // The retry handler can add its own rows after the name line and before the edit and
            // delete items.
            if (retryHandler2 != null) {
                retryHandler2.apply(actionSheet);
            }
            Context context2 = BaseApplication.instance;
            if (context2 == null) {
                context2 = null;
            }
            ActionSheet.addItem$default(actionSheet, context2.getString(R.string.edit_playlist), null, null, false, false, new IconRes(20), null, null, null, null, false, null, null, null, false, new DispatchAction(18, this), 65502);
            Context context3 = BaseApplication.instance;
            if (context3 != null) {
                context = context3;
            }
            // DelayedAction receives 10 * 1000.0, that is 10000 milliseconds.
            ActionSheet.addItem$default(actionSheet, context.getString(R.string.delete), null, null, false, false, new IconRes(87), null, null, null, null, false, null, null, new DelayedAction((long) (((double) Integer.valueOf(10).intValue()) * 1000.0d)), false, new StringSupplier(8), 49118);
            actionSheet.show(activity2);
        }
        // builder is assigned last, yet the ShowDialogTask posted above reads it through refresh.
        // That task runs later from the main handler queue, not inside this constructor.
        this.builder = LazyKt.lazy(new PlaylistTask2(this, 2));
    }

    /**
     * Every branch adds to the same lazily built sheet, and the single show call at the end
     * displays it once all rows exist.
     */
    public static void refresh(PlaylistDialogs playlistDialogs) {
        Object obj = playlistDialogs.selected;
        // Passed to both new-group tasks; the StringSupplier runs only if one of them reads the
        // value.
        Lazy lazy = LazyKt.lazy(new StringSupplier(9));
        Context context = null;
        if (obj instanceof VodItem) {
            VodItem vodItem = (VodItem) obj;
            VodItem vodItem2 = vodItem.parent;
            // Without a parent the list is empty, so the sheet shows no VOD rows.
            Iterable list = vodItem2 == null ? null : vodItem2.children;
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            for (VodItem vodItem3 : (Iterable<VodItem>) list) {
                ActionSheet actionSheet = (ActionSheet) playlistDialogs.builder.getValue();
                String str = vodItem3.info.name;
                // This flag is true when the item is absent from historyTask. The next flag is
                // true only for the item equal to selected.
                boolean z = !Dispatcher.historyTask.contains(vodItem3);
                boolean a = Intrinsics.areEqual(vodItem3, obj);
                ActionSheet.addItem$default(actionSheet, str, null, new ActionHandler2(13, vodItem3), false, false, null, null, null, null, z, a, null, null, null, false, new VodItemAction(vodItem3, 0), 62458);
            }
        } else {
            ChannelGroup channelGroup = playlistDialogs.source;
            // With no source group the sheet lists groups; with one, it lists that group's
            // channels. Each path uses its own variants of the two create tasks: 1 and 3 here, 0
            // and 0 below.
            if (channelGroup == null) {
                ActionSheet actionSheet2 = (ActionSheet) playlistDialogs.builder.getValue();
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                ActionSheet.addItem$default(actionSheet2, context2.getString(R.string.new_group), null, null, false, true, null, 75, null, null, null, false, null, null, null, false, new PlaylistActionTask(playlistDialogs, lazy, 1), 65454);
                ActionSheet actionSheet3 = (ActionSheet) playlistDialogs.builder.getValue();
                Context context3 = BaseApplication.instance;
                if (context3 != null) {
                    context = context3;
                }
                ActionSheet.addItem$default(actionSheet3, context.getString(R.string.new_channel), null, null, false, true, null, 67, null, null, null, false, null, null, null, false, new PlaylistTask2(playlistDialogs, 3), 65454);
                for (ChannelGroup channelGroup2 : (List<ChannelGroup>) ChannelRepository2.listGroups(Dispatcher.fetchTask, false, true, false, 5)) {
                    ActionSheet actionSheet4 = (ActionSheet) playlistDialogs.builder.getValue();
                    String str2 = channelGroup2.name;
                    // Only a TRUE enabled value counts, so both false and null set the flag.
                    boolean z2 = !Intrinsics.areEqual(channelGroup2.currentEpg().enabled, Boolean.TRUE);
                    boolean a2 = channelGroup2.equals(obj);
                    ActionSheet.addItem$default(actionSheet4, str2, null, new ActionContext(channelGroup2, 1), false, false, null, null, null, null, z2, a2, null, null, null, false, new GroupAction(channelGroup2, 1), 62458);
                }
            } else {
                ActionSheet actionSheet5 = (ActionSheet) playlistDialogs.builder.getValue();
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                ActionSheet.addItem$default(actionSheet5, context4.getString(R.string.new_group), null, null, false, true, null, 75, null, null, null, false, null, null, null, false, new PlaylistActionTask(playlistDialogs, lazy, 0), 65454);
                ActionSheet actionSheet6 = (ActionSheet) playlistDialogs.builder.getValue();
                Context context5 = BaseApplication.instance;
                if (context5 != null) {
                    context = context5;
                }
                ActionSheet.addItem$default(actionSheet6, context.getString(R.string.new_channel), null, null, false, true, null, 67, null, null, null, false, null, null, null, false, new PlaylistTask2(playlistDialogs, 0), 65454);
                // Only channels of the source group are listed.
                for (Channel channel : (List<Channel>) ChannelRepository2.listChannels(Dispatcher.fetchTask, playlistDialogs.source, false, true, false, false, 50)) {
                    ActionSheet actionSheet7 = (ActionSheet) playlistDialogs.builder.getValue();
                    String displayName = channel.getDisplayName();
                    boolean z3 = !Intrinsics.areEqual(channel.getChannelEntry().enabled, Boolean.TRUE);
                    boolean a3 = channel.equals(obj);
                    ActionSheet.addItem$default(actionSheet7, displayName, null, new ChannelAction(channel, 3), false, false, null, null, null, null, z3, a3, null, null, null, false, new MediaItemAction(channel, 5), 62458);
                }
            }
        }
        ((ActionSheet) playlistDialogs.builder.getValue()).show(playlistDialogs.activity);
    }
}
