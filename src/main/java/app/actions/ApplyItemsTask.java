/*
 * Background work hands this task a category's item list, and it shows that list in the tag grid
 * only while its request is still the newest one. The request id is checked against the fragment's
 * shared requestCounter, which loadItems increments for each load. A result from an older load is
 * therefore dropped. An accepted result sets the header title, stores the list in fragment.items
 * (the list that the tag filters read later) and pushes it to the tag adapter. Any exception is
 * logged and not rethrown.
 */
package app.actions;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.AppGlobals;
import app.grid.GridBridge;
import app.playlist3.VodItem;

public final class ApplyItemsTask implements Runnable {
    public final int requestId;

    public final MoviesFragment fragment;

    public final VodItem item;

    public final List items;

    public ApplyItemsTask(int requestId, MoviesFragment fragment, VodItem item, ArrayList list) {
        super();
        this.requestId = requestId;
        this.fragment = fragment;
        this.item = item;
        this.items = list;
    }

    @Override
    public final void run() {
        MoviesFragment fragment = this.fragment;

        try {
            // Only the newest request goes on. For example, two quick loadItems calls give ids 1
            // and 2. When the task for id 1 runs, the counter already reads 2, so its list never
            // reaches the grid.
            if (this.requestId == fragment.requestCounter.get()) {
                MoviesFragment.MovieListHolder holder = fragment.views;
                TextView title = (
                        (holder == null) ? null : holder
                ).titleView;
                // The header shows the raw info.title of the category that was loaded, not the
                // display title that the cards use.
                VodItem item = this.item;
                title.setText(item.info.title);
                List items = this.items;
                // A null result becomes a one-entry list holding the "nothing found" placeholder,
                // so the grid is never left blank.
                if (items == null) {
                    items = Collections.singletonList(
                            fragment.emptyItem
                    );
                }

                // fragment.items must be assigned before the adapter reads it on the next lines.
                // FilterByTagTask and SetRootItemsTask later read this same field.
                fragment.items = items;
                MoviesFragment.MovieListHolder fragmentHolder = fragment.views;
                GridBridge<VodItem> bridge = (
                        (fragmentHolder == null) ? null : fragmentHolder
                ).tagAdapter;
                List<VodItem> bridge2 = fragment.items;
                bridge.setItemsImmediately(bridge2);
            }
        } catch (Exception ex) {
            AppGlobals.logException(ex, null);
        }
    }
}
