/*
 * Puts a loaded category list into the side grid. A null list becomes the "nothing found"
 * placeholder. It uses setItems, not setItemsImmediately, and has no request-id check, so the last
 * task to run decides what the side grid shows. Failures are logged and not rethrown.
 */
package app.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.AppGlobals;
import app.grid.GridBridge;
import app.playlist3.VodItem;

public final class ShowItemsTask implements Runnable {
    public final MoviesFragment fragment;

    public final List items;

    public ShowItemsTask(MoviesFragment fragment, ArrayList list) {
        super();
        this.fragment = fragment;
        this.items = list;
    }

    @Override
    public final void run() {
        try {
            MoviesFragment.MovieListHolder holder = this.fragment.views;

            GridBridge<VodItem> bridge = (
                    (holder == null) ? null : holder
            ).sideAdapter;

            List items = this.items;
            if (items != null) {
                items = this.items;
            } else {
                items = Collections.singletonList(this.fragment.emptyItem);
            }

            bridge.setItems(items);
        } catch (Exception ex) {
            AppGlobals.logException(ex, null);
        }
    }
}
