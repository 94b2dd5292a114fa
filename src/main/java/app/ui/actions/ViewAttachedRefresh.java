/*
 * Refreshes the fragment's content when run, but only if the weakly held view is still attached to
 * a window. A null reference skips the check. A collected or detached view makes the run a no-op,
 * and exceptions are logged.
 */
package app.ui.actions;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.core.AppGlobals;
import studio.daldefen.ottnavigator.MainFragment;

public final class ViewAttachedRefresh implements Runnable {
    public final WeakReference viewRef;
    public final MainFragment fragment;

    public ViewAttachedRefresh(WeakReference viewRef, MainFragment fragment) {
        this.viewRef = viewRef;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Reference reference = this.viewRef;
            if (reference != null) {
                View view = (View) reference.get();
                // isAttachedToWindow is false once the view leaves its window, so a task posted
                // before removal does nothing.
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            fragment.refreshContent();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
