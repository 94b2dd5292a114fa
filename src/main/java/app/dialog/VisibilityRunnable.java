/*
 * Runnable that makes a view visible (0 is View.VISIBLE), logging any exception instead of
 * throwing it, for use when posted to a handler.
 */
package app.dialog;

import android.view.View;

import app.core.AppGlobals;

public final class VisibilityRunnable implements Runnable {
    public final View view;

    public VisibilityRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            view.setVisibility(0);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
