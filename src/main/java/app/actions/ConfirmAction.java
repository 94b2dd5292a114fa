/*
 * Deferred menu step for a channel group, chosen by kind and run when a dialog invokes it. Kinds 0
 * and 2 open the channel-actions menu with no filter, kind 1 the sort menu, and any other kind a
 * rename dialog.
 */
package app.actions;

import android.app.Activity;
import studio.daldefen.ottnavigator.R;

import app.dialog.TextInputDialog;
import app.epg.model.ChannelGroup;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmAction implements Function0 {

    /**
     * Fixed at construction; invoke switches on it on every call, and values above 2 all fall to
     * the rename dialog.
     */
    public final int kind;

    public final ChannelGroup channel;
    public final Activity activity;
    public final Function0 callback;

    public ConfirmAction(ChannelGroup channelGroup, Activity activity, Function0 callback, int i) {
        this.kind = i;
        this.channel = channelGroup;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // app.actions.Callback
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ChannelGroup channelGroup2 = this.channel;
        Activity activity2 = this.activity;
        Function0 callback2 = this.callback;
        switch (this.kind) {
            case 0:
            case 2:
                ItemMenus.showChannelActions(channelGroup2, activity2, callback2, null);
                return unit;
            case 1:
                ItemMenus.showSortMenu(channelGroup2, activity2, callback2);
                return unit;
            default:
                // The rename dialog is prefilled with the current group name; a RetryHandler of
                // kind 1, bound to the group and callback, receives the dialog's result.
                TextInputDialog h_ = new TextInputDialog(6, BaseApplication.instance.getString(R.string.rename_dialog_title), false);
                TextInputDialog.setText$default(h_, channelGroup2.name, null, 2);
                RetryHandler retryHandler = new RetryHandler(channelGroup2, callback2, 1);
                h_.showDialog(activity2, null, retryHandler);
                return unit;
        }
    }
}
