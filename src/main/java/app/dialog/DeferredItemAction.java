package app.dialog;

import app.core.AppGlobals;

/**
 * Posted by a long click on an action sheet row: runs the row's long-click action after the sheet
 * has closed. Any exception is logged, not rethrown.
 */
public final class DeferredItemAction implements Runnable {
    public final ActionSheet.ActionItem item;

    public DeferredItemAction(ActionSheet.ActionItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            if (this.item.action != null) {
                this.item.action.invoke();
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
