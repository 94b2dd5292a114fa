/*
 * Runnable that shows a list of items in the search dialog's summary, joined by "; ", then hands
 * the same list to updateQuery; any exception is logged instead of thrown.
 */
package app.dialog;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.core.AppGlobals;

public final class ListTextRunnable implements Runnable {
    public final SearchDialog owner;
    public final List items;

    public ListTextRunnable(SearchDialog owner, List list) {
        this.owner = owner;
        this.items = list;
    }

    @Override
    public final void run() {
        SearchDialog owner = this.owner;
        try {
            // A limit of -1 joins every item, so the "..." marker is never added; ["a", "b"] gives
            // "a; b".
            owner.views.summary.setText(CollectionsKt.joinToString(items, "; ", "", "", -1, "...", null));
            SearchDialog.updateQuery(owner, items);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
