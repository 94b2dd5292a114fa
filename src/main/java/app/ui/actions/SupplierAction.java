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
import base.Lazy;
import base.Unit;
import functions.Callback;
import functions.Consumer;
import program.MainProgram;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.MainFragment;

/**
 * Runs one fragment action chosen by kind. Depending on kind, the result is Unit, a new
 * ChannelMenuView, or the value of UiUtils.isMainReady.
 */
public final class SupplierAction implements Callback {
    public final MainFragment fragment;
    public final int kind;

    public SupplierAction(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // functions.Callback
    public final Object call() {
        MainFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Consumer<? super View, Unit> consumer = MainFragment.clickConsumer;
                EpgLoadState value = AppState.loadingState.getValue();
                // With no loading state, nothing is posted, but Unit is still returned.
                if (value != null) {
                    androidx.fragment.app.l_2 host = fragment.M();
                    Lazy handlerLazy = MainProgram.mainHandler;
                    // The delay is always -1, so the task is posted with no delay. The postDelayed
                    // branch runs only if this value becomes positive.
                    long longValue = Integer.valueOf(-1).longValue();
                    Runnable task = new EpgLoadTask(host, value);
                    if (longValue <= 0) {
                        ((Handler) MainProgram.mainHandler.getValue()).post(task);
                    } else {
                        ((Handler) MainProgram.mainHandler.getValue()).postDelayed(task, longValue);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Consumer<? super View, Unit> consumer2 = MainFragment.clickConsumer;
                UiUtils uiUtils = UiUtils.INSTANCE;
                androidx.fragment.app.l_2 activity = fragment.M();
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                // Kinds 1 and 2 do the same work: ActionTask2 kind 28 runs on the host with a new
                // LoadingDialog.
                ActionTask2 action = new ActionTask2(28, activity, loadingDialog, null, false);
                MainProgram.runAsync(action);
                return Unit.INSTANCE;
            case 2:
                Consumer<? super View, Unit> consumer3 = MainFragment.clickConsumer;
                UiUtils uiUtils2 = UiUtils.INSTANCE;
                androidx.fragment.app.l_2 activity2 = fragment.M();
                LoadingDialog loadingDialog2 = new LoadingDialog(activity2);
                ActionTask2 action2 = new ActionTask2(28, activity2, loadingDialog2, null, false);
                MainProgram.runAsync(action2);
                return Unit.INSTANCE;
            case 3:
                Consumer<? super View, Unit> consumer4 = MainFragment.clickConsumer;
                androidx.fragment.app.l_2 hostActivity = fragment.M();
                GridLayout gridLayout = fragment.gridContainer;
                LinearLayout linearLayout = fragment.listContainer;
                // Every call builds a new menu view from whatever grid and list containers the
                // fragment holds at that moment.
                return new ChannelMenuView(hostActivity, fragment, gridLayout, linearLayout);
            case 4:
                Consumer<? super View, Unit> consumer5 = MainFragment.clickConsumer;
                UiUtils uiUtils3 = UiUtils.INSTANCE;
                return UiUtils.isMainReady(fragment.M());
            case 5:
                Consumer<? super View, Unit> consumer6 = MainFragment.clickConsumer;
                fragment.setProgress(true, false);
                return Unit.INSTANCE;
            // Any kind not listed above behaves like kind 5.
            default:
                Consumer<? super View, Unit> consumer7 = MainFragment.clickConsumer;
                fragment.setProgress(true, false);
                return Unit.INSTANCE;
        }
    }
}
