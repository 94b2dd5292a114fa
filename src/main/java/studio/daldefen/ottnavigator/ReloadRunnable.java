/*
 * Finishes a sync by closing the loading dialog, reloading the fragment and reapplying its state,
 * in that order. Any Exception is logged so it stays inside this posted task.
 */
package studio.daldefen.ottnavigator;

import app.dialog.LoadingDialog;

import app.core.AppGlobals;

public final class ReloadRunnable implements Runnable {

    public final LoadingDialog dialog;
    public final MainFragment fragment;

    public ReloadRunnable(LoadingDialog dialog, MainFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            dialog.cancel();
            MainFragment.reload(fragment, false, false, true, 3);
            MainFragment.applyState(fragment.state);
        } catch (Exception exception) {
            AppGlobals.logError(exception, null);
        }
    }
}
