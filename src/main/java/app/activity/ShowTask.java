package app.activity;

import app.core.AppGlobals;
import app.functions.Action2;

public final class ShowTask implements Runnable {

    public final MultiSelectDialog dialog;
    public final Action2 action;

    public ShowTask(MultiSelectDialog dialog, Action2 action) {
        this.dialog = dialog;
        this.action = action;
    }

    /**
     * Exceptions are logged rather than thrown, so reopening the sheet cannot crash the posting
     * thread.
     */
    @Override
    public final void run() {
        try {
            dialog.showDialog(action);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
