/*
 * A Runnable refills the programme row (key 3) and selects the programme airing now, like
 * SelectByTimeTask. It makes no view or loadGeneration check, so it applies its list whenever the
 * row exists.
 */
package app.dialog;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import app.epg.model.TvProgram;
import app.grid.GridBridge;
import app.core.AppGlobals;

public final class SelectCurrentTimeTask implements Runnable {
    @Override
    public final void run() {
        List list = this.items;
        try {
            GridBridge gridView = (GridBridge) this.presenter.rowViews.get(3);
            if (gridView != null) {
                gridView.setItemsImmediately(list);
                Iterator it = list.iterator();
                Object target = null;
                while (true) {
                    if (!it.hasNext()) break;
                    Object obj = it.next();
                    if (obj instanceof TvProgram) {
                        long start = ((TvProgram) obj).getStartMs();
                        long end = ((TvProgram) obj).getEndMs();
                        Lazy clockFactory = AppGlobals.mainHandler;
                        long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                        // Bounds are inclusive, and the first programme in list order that covers
                        // now is chosen; otherwise null is passed to selectItem.
                        if (start <= now && now <= end) {
                            target = obj;
                            break;
                        }
                    }
                }
                gridView.selectItem(target, null);
            }
        } catch (Exception ex) {
            AppGlobals.logError(ex, null);
        }
    }


    public final CategoryRowsPresenter presenter;
    public final List items;

    public SelectCurrentTimeTask(CategoryRowsPresenter presenter, List list) {
        this.presenter = presenter;
        this.items = list;
    }
}
