/*
 * A posted Runnable selects, in the date row (key 4), the entry whose date matches a given item's
 * time. It first makes the same view-attachment and loadGeneration checks as the other posted
 * tasks.
 */
package app.dialog;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.channel.actions.DateUtils;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.epg.model.TvProgram;
import app.grid.GridBridge;
import app.core.AppGlobals;

public final class SelectByDateTask implements Runnable {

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
                GridBridge gridView = (GridBridge) presenter.rowViews.get(4);
                if (gridView != null) {
                    long timeMs;
                    Object item = this.item;
                    // The time comes from a programme's start, from a Pair's first value, or from
                    // the device clock plus AppGlobals.timeOffset. A Pair whose first value is not
                    // a Long throws ClassCastException, which the catch below logs.
                    if (item instanceof TvProgram) {
                        timeMs = ((TvProgram) item).getStartMs();
                    } else if (item instanceof Pair) {
                        timeMs = (Long) ((Pair) item).getFirst();
                    } else {
                        Lazy clockFactory = AppGlobals.mainHandler;
                        timeMs = System.currentTimeMillis() + AppGlobals.timeOffset;
                    }

                    String dateStr = DateUtils.formatLongDate(timeMs);
                    Iterator iterator = gridView.getItems().iterator();
                    Object match = null;
                    while (true) {
                        if (iterator.hasNext()) {
                            Object obj = iterator.next();
                            Pair pair = null;
                            if (obj instanceof Pair) pair = (Pair) obj;
                            Object dateArg = (pair != null) ? pair.getSecond() : null;
                            // Only Pair entries can match, when their second value equals the
                            // formatted date. The first match wins, and no match passes null to
                            // selectItem.
                            if (Intrinsics.areEqual(dateArg, dateStr)) {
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

    public SelectByDateTask(WeakReference reference, int i, CategoryRowsPresenter presenter, Object item) {
        this.viewRef = reference;
        this.generation = i;
        this.presenter = presenter;
        this.item = item;
    }
}
