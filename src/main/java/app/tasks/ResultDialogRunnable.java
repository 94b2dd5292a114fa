package app.tasks;

import android.app.Activity;

import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.dialog.LoadingDialog;

import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Ends a backup upload on the main thread: closes the loading dialog, shows the code the backup was
 * stored under (or the backup error message when there is none), then runs the dialogs' onDone.
 */
public final class ResultDialogRunnable implements Runnable {
    public final LoadingDialog loadingDialog;
    public final String resultCode;
    public final Activity activity;
    public final SyncDialogs syncDialogs;

    public ResultDialogRunnable(LoadingDialog loadingDialog, String resultCode, Activity activity, SyncDialogs syncDialogs) {
        this.loadingDialog = loadingDialog;
        this.resultCode = resultCode;
        this.activity = activity;
        this.syncDialogs = syncDialogs;
    }

    @Override
    public void run() {
        try {
            loadingDialog.cancel();
            if (resultCode == null) {
                UiUtils.showMessageSafely(activity, BaseApplication.instance.getString(2131952343), null);
            } else {
                UiUtils.showMessageSafely(activity, resultCode, null);
            }
            Function0 onDone = syncDialogs.onDone;
            if (onDone != null) {
                onDone.invoke();
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
