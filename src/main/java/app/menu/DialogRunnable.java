/*
 * Opens a text-input dialog on the activity held by a MenuContext, titled from a string resource.
 * A SettingsTask built from the action sheet, the code 28 and the same context handles the
 * dialog's result.
 */
package app.menu;

import android.content.Context;

import app.core.AppGlobals;
import app.dialog.TextInputDialog;
import app.tasks.SettingsTask;
import studio.daldefen.ottnavigator.BaseApplication;

public final class DialogRunnable implements Runnable {
    public final MenuContext actionContext;
    public final ActionSheet resultCallback;

    public DialogRunnable(MenuContext actionContext, ActionSheet actionSheet) {
        this.actionContext = actionContext;
        this.resultCallback = actionSheet;
    }

    @Override
    public final void run() {
        // A failure while reading the string or showing the dialog is logged through
        // AppGlobals.logError and never escapes run().
        try {
            MenuContext actionContext = this.actionContext;
            ActionSheet actionSheet = this.resultCallback;
            Context context = BaseApplication.instance;
            if (context == null) {
                context = null;
            }
            TextInputDialog textInputDialog = new TextInputDialog(6, context.getString(2131951706), false);
            textInputDialog.show(actionContext.activity, null, new SettingsTask(actionSheet, 28, actionContext));
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
