/*
 * Relays EPG events to a MainFragment by scheduling work on the main thread instead of acting at
 * once. Show, hide, resume, programme change, clear, player state and activity events are ignored.
 * Finish, ready, error and update each queue a fragment action to run one second later. Refresh
 * queues a guarded fragment refresh at once. Sync creates a loading dialog that ReloadRunnable
 * cancels when it reloads the fragment a second later.
 */
package studio.daldefen.ottnavigator;

import app.activity.BaseActivity;
import app.dialog.LoadingDialog;
import app.epg.EpgEvents;
import app.epg.model.TvProgram;

import android.app.Activity;
import android.os.Handler;

import app.core.AppGlobals;

import app.ui.actions.LazyProvider;
import app.ui.actions.SupplierAction;

public final class ActivityCallbacks implements EpgEvents.EpgListener {
    public final MainFragment fragment;

    public ActivityCallbacks(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onFinish() {
        MainFragment fragment = this.fragment;
        // The fragment action is built now but runs only when AppGlobals.postDelayed fires it
        // after 1000 ms.
        AppGlobals.postDelayed(1000L, new SupplierAction(fragment, 6));
    }

    @Override
    public final void onProgramChanged(TvProgram tvProgram) {
    }

    @Override
    public final void onReady() {
        MainFragment fragment = this.fragment;
        AppGlobals.postDelayed(1000L, new SupplierAction(fragment, 5));
    }

    @Override
    public final void onError() {
        MainFragment fragment = this.fragment;
        AppGlobals.postDelayed(1000L, new LazyProvider(fragment, 2));
    }

    @Override
    public final void onRefresh() {
        // The delay is fixed at -1, so the first branch is always taken: ExceptionSafeRunnable is
        // posted to the main handler with no wait, and any exception from refresh is logged there.
        long intValue = -1L;
        Runnable action = new ExceptionSafeRunnable(this.fragment);
        if (intValue <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(action);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(action, intValue);
        }
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onUpdate() {
        MainFragment fragment = this.fragment;
        AppGlobals.postDelayed(1000L, new LazyProvider(fragment, 3));
    }

    @Override
    public final void onSync() {
        MainFragment fragment = this.fragment;
        // The dialog is created here and handed to ReloadRunnable, which cancels it before
        // reloading.
        LoadingDialog wait_ = new LoadingDialog(fragment.getHostActivity(), (1L));
        final long delay = (long) ((1 * (1000L)));
        ReloadRunnable action = new ReloadRunnable(wait_, fragment);
        if (delay <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(action);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(action, delay);
        }
    }

    @Override
    public final void onPlayerState(BaseActivity activity) {
    }

    @Override
    public final void onActivity(Activity activity) {
    }
}
