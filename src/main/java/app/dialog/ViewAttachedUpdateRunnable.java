/*
 * Runnable that adds one item to the search dialog's grid, but only if it still belongs to the
 * latest request. The token must equal the owner's requestCounter, and, when a view reference is
 * given, that view must still exist and be attached to a window. It refreshes the counts first and
 * skips the add while the owner is marked dirty; exceptions are logged.
 */
package app.dialog;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AppGlobals;
import app.grid.GridBridge;
import kotlin.Lazy;

public final class ViewAttachedUpdateRunnable implements Runnable {
    public final WeakReference viewRef;
    public final int token;
    public final SearchDialog owner;
    public final Object item;

    public ViewAttachedUpdateRunnable(WeakReference weakReference, int i, SearchDialog owner, Object item) {
        this.viewRef = weakReference;
        this.token = i;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        SearchDialog owner = this.owner;
        try {
            WeakReference weakReference = this.viewRef;
            if (weakReference != null) {
                View view = (View) weakReference.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            // A token that no longer equals requestCounter marks this result as stale, and nothing
            // changes.
            if (this.token == owner.requestCounter.get()) {
                owner.updateCounts();
                if (!owner.dirty) {
                    GridBridge gridBridge = owner.views.grid;
                    if (gridBridge != null) {
                        Object item = this.item;
                        Lazy lazyHandler = AppGlobals.mainHandler;
                        System.currentTimeMillis();
                        androidx.leanback.widget.ArrayObjectAdapter b2 = gridBridge.itemAdapter;
                        int size = b2.size();
                        // Inserting at the current size appends the item at the end of the
                        // adapter.
                        b2.add(size, item);
                    }
                }
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
