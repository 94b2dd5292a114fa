/*
 * Posted to move focus to one view; if requestFocus throws, the exception goes to
 * AppGlobals.reportError and is not rethrown.
 */
package app.dialog;

import android.view.View;

import app.core.AppGlobals;

public final class ViewFocusTask implements Runnable {
    public final View view;
    public ViewFocusTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            this.view.requestFocus();
        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
    }
}
