/*
 * Calls MainFragment.updateContent for the held fragment when run, provided the weakly held view
 * is still attached to a window. With a null reference the check is skipped. A collected or
 * detached view ends the run early, and any exception is logged instead of thrown.
 */
package app.ui.actions;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.core.AppGlobals;
import studio.daldefen.ottnavigator.MainFragment;

public final class ViewAttachedUpdate implements Runnable {
    public final WeakReference viewRef;
    public final MainFragment fragment;

    public ViewAttachedUpdate(WeakReference viewRef, MainFragment fragment) {
        this.viewRef = viewRef;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Reference reference = this.viewRef;
            if (reference != null) {
                View view = (View) reference.get();
                // A view collected after the task was posted yields null here and stops the run,
                // the same as a detached view.
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            MainFragment.updateContent(fragment);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
