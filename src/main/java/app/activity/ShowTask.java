/*
 * Rebuilds and shows a MultiSelectDialog with the given confirm action. Any exception is logged
 * instead of passed to whatever runs this task.
 */
package app.activity;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function2;

public final class ShowTask implements Runnable {

    public final MultiSelectDialog dialog;
    public final Function2 action;

    public ShowTask(MultiSelectDialog dialog, Function2 action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            dialog.showDialog(action);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
