/*
 * A posted Runnable refills the programme row (key 3) with a list and selects the programme on air
 * now. It first makes the view-attachment and loadGeneration checks.
 */
package app.dialog;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import app.epg.model.TvProgram;
import app.grid.GridBridge;
import app.core.AppGlobals;

public final class SelectByTimeTask implements Runnable {
    @Override
    public final void run() {
        List list = this.items;
        CategoryRowsPresenter presenter = this.presenter;
        try {
            WeakReference reference = this.viewRef;
            if (reference != null) {
                View view = (View) reference.get();
                if (view == null || !view.isAttachedToWindow()) return;
            }
            if (this.generation == presenter.loadGeneration.get()) {
                GridBridge gridView = (GridBridge) presenter.rowViews.get(3);
                if (gridView != null) {
                    gridView.setItemsImmediately(list);
                    // Select the programme that is on air now
                    Iterator it = list.iterator();
                    Object target = null;
                    while (true) {
                        if (!it.hasNext()) break;
                        Object obj = it.next();
                        if (obj instanceof TvProgram) {
                            long start = ((TvProgram) obj).getStartMs();
                            long end = ((TvProgram) obj).getEndMs();
                            Lazy clockFactory = AppGlobals.mainHandler;
                            // Now is the device clock plus AppGlobals.timeOffset, read again for
                            // each entry.
                            long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                            // Both ends are inclusive, so when one programme ends as the next
                            // begins, the earlier one in the list wins. For 10:00-11:00 then
                            // 11:00-12:00 at 11:00, the first is chosen. No match passes null to
                            // selectItem.
                            if (start <= now && now <= end) {
                                target = obj;
                                break;
                            }
                        }
                    }
                    gridView.selectItem(target, null);
                }
            }
        } catch (Exception ex) {
            AppGlobals.logError(ex, null);
        }
    }


    public final CategoryRowsPresenter presenter;
    public final WeakReference viewRef;
    public final int generation;
    public final List items;

    public SelectByTimeTask(WeakReference reference, int i, CategoryRowsPresenter presenter, List list) {
        this.viewRef = reference;
        this.generation = i;
        this.presenter = presenter;
        this.items = list;
    }

    /** For callers that hold the row's items as a plain object: it must be the list of items. */
    public SelectByTimeTask(WeakReference reference, int i, CategoryRowsPresenter presenter, Object list) {
        this(reference, i, presenter, (List) list);
    }
}
