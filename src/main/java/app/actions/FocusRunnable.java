/*
 * Makes a grid view fully opaque and moves focus to it; an exception from either step is logged
 * and not rethrown.
 */
package app.actions;

import android.view.View;

import androidx.leanback.widget.BaseGridView;
import app.core.AppGlobals;

public final class FocusRunnable implements Runnable {
    public final BaseGridView view;

    public FocusRunnable(BaseGridView gridView) {
        this.view = gridView;
    }

    @Override
    public final void run() {
        View target = this.view;
        try {
            target.setAlpha(1.0f);
            target.requestFocus();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
