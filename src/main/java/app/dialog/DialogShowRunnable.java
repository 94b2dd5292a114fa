/*
 * Finishes showing a BaseDialog from a posted Runnable. It sets a prebuilt view as the dialog's
 * content, runs attachDialogView, then invokes the callback. The dialog must already have been
 * created. Any exception along the way is logged and swallowed, and in that case the callback may
 * not run.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function0;

public final class DialogShowRunnable implements Runnable {
    public final Activity activity;
    public final Function0 callback;
    public final BaseDialog dialog;
    public final View view;

    /** For a show callback given as the dialog's ActionTask2. */
    public DialogShowRunnable(BaseDialog baseDialog, View view, Activity activity, ActionTask2 callback) {
        this.dialog = baseDialog;
        this.view = view;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Same as the other constructor, for a DialogTask callback.
     */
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
            // Content must be set before attachDialogView, which looks up the root view within it.
            dialog.setContentView(this.view);
            baseDialog.attachDialogView(this.activity);
            this.callback.invoke();
        } catch (Exception e2) {
            AppGlobals.logError(e2, null);
        }
    }
}
