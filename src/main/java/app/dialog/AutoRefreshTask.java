/*
 * Runs one refresh step for a BarcodeDialog, then re-posts whatever Runnable the dialog holds as
 * pendingTask. The repeating chain ends once the dialog is hidden or pendingTask is cleared.
 */
package app.dialog;

import android.os.Handler;

// Calls the tick callback while the dialog is showing and schedules the next run.
public final class AutoRefreshTask implements Runnable {
    public final BarcodeDialog dialog;

    public AutoRefreshTask(BarcodeDialog barcodeDialog) {
        this.dialog = barcodeDialog;
    }

    @Override
    public final void run() {
        BarcodeDialog barcodeDialog = this.dialog;
        if (barcodeDialog.dialog.isShowing()) {
            barcodeDialog.onTick.invoke(barcodeDialog);
            Runnable runnable = barcodeDialog.pendingTask;
            // The repeat interval is delayConfig.millis, or 1000 ms when no delay config was
            // given.
            if (runnable != null) {
                ((Handler) barcodeDialog.handler$delegate.getValue()).postDelayed(runnable, barcodeDialog.delayConfig != null ? barcodeDialog.delayConfig.millis : 1000L);
            }
        }
    }
}
