/*
 * Runs an action-sheet item's dismissal callback as a Runnable, if the item has one, and logs any
 * exception through AppGlobals.logError instead of letting it propagate.
 */
package app.dialog;

import app.core.AppGlobals;

public final class DeferredCallbackRunnable implements Runnable {
    public final ActionSheet.ActionItem owner;

    public DeferredCallbackRunnable(ActionSheet.ActionItem owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            ActionSheet.Callback callback = owner.callback;
            if (callback != null) callback.onDismissed();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
