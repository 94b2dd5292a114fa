/*
 * Supplies one of seven no-argument fragment actions, chosen by kind. Kind 0 posts an EpgLoadTask
 * for the current loading state to the main handler. Kinds 1 and 2 start the same background
 * ActionTask2 with a new LoadingDialog. Kind 3 builds a ChannelMenuView over the fragment's grid
 * and list containers, and kind 4 returns UiUtils.isMainReady for the host activity. Kind 5 or any
 * other value calls setProgress(true, false). Every branch that calls requireActivity throws if
 * the fragment is not attached to an activity.
 */
package app.ui.actions;

import android.os.Handler;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import app.activity.ChannelMenuView;
import app.channel.actions.UiUtils;
import app.dialog.LoadingDialog;
import app.epg2.EpgLoadState;
import app.menu.EpgLoadTask;
import app.tasks.ActionTask2;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.MainFragment;

public final class SupplierAction implements Function0 {
    public final MainFragment fragment;
    public final int kind;

    public SupplierAction(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // functions.Callback
    public final Object invoke() {
        MainFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Function1<? super View, Unit> consumer = MainFragment.clickConsumer;
                EpgLoadState value = AppState.loadingState.getValue();
                // Nothing is posted while the loading state has no value yet.
                if (value != null) {
                    androidx.fragment.app.FragmentActivity host = fragment.requireActivity();
                    Lazy handlerLazy = AppGlobals.mainHandler;
                    // The delay is -1, so the check below takes the immediate post branch; only a
                    // positive delay would go through postDelayed.
                    long longValue = Integer.valueOf(-1).longValue();
                    Runnable task = new EpgLoadTask(host, value);
                    if (longValue <= 0) {
                        AppGlobals.mainHandler.getValue().post(task);
                    } else {
                        AppGlobals.mainHandler.getValue().postDelayed(task, longValue);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Function1<? super View, Unit> consumer2 = MainFragment.clickConsumer;
                UiUtils uiUtils = UiUtils.INSTANCE;
                androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                // The arguments 28, null and false are passed through unchanged. Kind 2 builds an
                // identical task, so kinds 1 and 2 act the same.
                ActionTask2 action = new ActionTask2(28, activity, loadingDialog, null, false);
                AppGlobals.runAsync(action);
                return Unit.INSTANCE;
            case 2:
                Function1<? super View, Unit> consumer3 = MainFragment.clickConsumer;
                UiUtils uiUtils2 = UiUtils.INSTANCE;
                androidx.fragment.app.FragmentActivity activity2 = fragment.requireActivity();
                LoadingDialog loadingDialog2 = new LoadingDialog(activity2);
                ActionTask2 action2 = new ActionTask2(28, activity2, loadingDialog2, null, false);
                AppGlobals.runAsync(action2);
                return Unit.INSTANCE;
            case 3:
                Function1<? super View, Unit> consumer4 = MainFragment.clickConsumer;
                androidx.fragment.app.FragmentActivity hostActivity = fragment.requireActivity();
                GridLayout gridLayout = fragment.gridContainer;
                LinearLayout linearLayout = fragment.listContainer;
                // A new menu view is built on each call, over the containers the fragment holds at
                // that moment.
                return new ChannelMenuView(hostActivity, fragment, gridLayout, linearLayout);
            case 4:
                Function1<? super View, Unit> consumer5 = MainFragment.clickConsumer;
                UiUtils uiUtils3 = UiUtils.INSTANCE;
                // The result is returned as isMainReady produces it, with no conversion.
                return UiUtils.isMainReady(fragment.requireActivity());
            case 5:
                Function1<? super View, Unit> consumer6 = MainFragment.clickConsumer;
                fragment.setProgress(true, false);
                return Unit.INSTANCE;
            default:
                Function1<? super View, Unit> consumer7 = MainFragment.clickConsumer;
                fragment.setProgress(true, false);
                return Unit.INSTANCE;
        }
    }
}
