/*
 * A posted Runnable selects, in the programme row (key 3), the programme whose start time equals
 * the first value of a Pair item. It is guarded by the view-attachment and loadGeneration checks.
 */
package app.dialog;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.epg.model.TvProgram;
import app.grid.GridBridge;
import app.core.AppGlobals;

public final class SelectByItemTask implements Runnable {
    @Override
    public final void run() {
        CategoryRowsPresenter presenter = this.presenter;
        try {
            WeakReference ref = this.viewRef;
            if (ref != null) {
                View view = (View) ref.get();
                if (view == null || !view.isAttachedToWindow()) return;
            }
            if (this.generation == presenter.loadGeneration.get()) {
                GridBridge gridView = (GridBridge) presenter.rowViews.get(3);
                if (gridView != null) {
                    // Select the programme whose start time equals the item's time
                    Iterator iterator = gridView.getItems().iterator();
                    Object match = null;
                    while (true) {
                        if (iterator.hasNext()) {
                            Object obj = iterator.next();
                            TvProgram program;
                            if (obj instanceof TvProgram) {
                                program = (TvProgram) obj;
                            } else {
                                program = null;
                            }
                            // Entries that are not programmes give a null time.
                            Long progTime = program != null ? Long.valueOf(program.getStartMs()) : null;

                            Object itemArg = this.item;
                            Pair pairArg = null;
                            if (itemArg instanceof Pair) {
                                pairArg = (Pair) itemArg;
                            }
                            // A non-Pair item gives a null time, which equals the null time of the
                            // first non-programme entry. If the row holds only programmes, nothing
                            // matches and selectItem gets null.
                            Object timeArg = (pairArg != null) ? pairArg.getFirst() : null;

                            // areEqual uses equals, so the Pair's first value must be a Long to
                            // match a start time; an Integer of the same number does not.
                            if (Intrinsics.areEqual(progTime, timeArg)) {
                                match = obj;
                                break;
                            }
                        } else break;
                    }
                    gridView.selectItem(match, null);
                }
            }
        } catch (Exception ex) {
            // Errors are logged and not rethrown.
            AppGlobals.logError(ex, null);
        }
    }


    public final CategoryRowsPresenter presenter;
    public final Object item;
    public final WeakReference viewRef;
    public final int generation;

    public SelectByItemTask(WeakReference reference, int i, CategoryRowsPresenter presenter, Object item) {
        this.viewRef = reference;
        this.generation = i;
        this.presenter = presenter;
        this.item = item;
    }
}
