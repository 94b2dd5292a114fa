/*
 * A Runnable that requests focus for a single view and sends any exception it raises to
 * AppGlobals.reportError instead of letting it propagate.
 */
package app.dialog;

import android.view.View;

import app.core.AppGlobals;

public final class DelayedFocusTask implements Runnable {
    public final View view;
    public DelayedFocusTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            view.requestFocus();
        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
    }
}
