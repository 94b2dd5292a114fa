package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.core.AppGlobals;

public final class DialogShowRunnable implements Runnable {
    public final Activity activity;
    public final f5.a_2 callback;
    public final BaseDialog dialog;
    public final View view;

    public DialogShowRunnable(BaseDialog baseDialog, View view, Activity activity, DialogTask callback) {
        this.dialog = baseDialog;
        this.view = view;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseDialog baseDialog = this.dialog;
        try {
            Dialog dialog = baseDialog.dialog;
            if (dialog == null) {
                dialog = null;
            }
            // Content must be set before attachDialogView, which looks up the root view and adds
            // the dim overlay above the content.
            dialog.setContentView(this.view);
            baseDialog.attachDialogView(this.activity);
            this.callback.c();
        } catch (Exception e2) {
            AppGlobals.logError(e2, null);
        }
    }
}
