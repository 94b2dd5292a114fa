/*
 * Dismisses the given barcode dialog when run; any exception the dismissal throws is caught and
 * passed to AppGlobals.reportError.
 */
package app.actions;

import app.dialog.BarcodeDialog;
import app.core.AppGlobals;

public final class TaskRunnable
implements
    Runnable {

    public final BarcodeDialog task;

    public TaskRunnable(BarcodeDialog dialog) {
        this.task = dialog;
    }

    @Override
    public final void run() {
        try {
            this.task.dismissDialog();
        } catch (Exception error) {
            AppGlobals.reportError(error, null);
        }
    }
}
