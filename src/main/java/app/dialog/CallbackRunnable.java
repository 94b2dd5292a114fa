package app.dialog;

import app.core.AppGlobals;

/**
 * Posted by ActionSheet.dispatchItem for an item that closes the sheet: runs the item's callback
 * once the sheet is gone. Any exception is logged, not rethrown.
 */
public final class CallbackRunnable implements Runnable {
    public final ActionSheet.ActionItem item;

    public CallbackRunnable(ActionSheet.ActionItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            ActionSheet.Callback callback = this.item.callback;
            if (callback != null) {
                callback.onDismissed();
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
