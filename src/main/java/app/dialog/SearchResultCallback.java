/*
 * Applies search dialog updates chosen by mode. Mode 0 shows a new result list, mode 1 shows and
 * applies a new set of queries, and any other mode fills the description view with the given item.
 * All modes act on the owning SearchDialog's views object, which must be set before invoke is
 * called.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.List;

import app.grid.GridBridge;
import app.menu.Settings2;
import kotlin.collections.CollectionsKt;
import collections.SortUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class SearchResultCallback implements Function1 {
    public final int mode;
    public final SearchDialog owner;

    public SearchResultCallback(SearchDialog searchDialog, int i) {
        this.mode = i;
        this.owner = searchDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        SearchDialog searchDialog = this.owner;
        switch (this.mode) {
            case 0:
                {
                    List results = (List) obj;
                    searchDialog.dirty = true;
                    SearchDialog.DialogViews views = searchDialog.views;
                    ShowDescriptionView showDescriptionView = views.description;
                    if (showDescriptionView != null) {
                        showDescriptionView.refresh(false);
                    }
                    // Sorted on a copy, so the caller's list keeps its order.
                    ArrayList arrayList = new ArrayList<>(results);
                    // A list of one item or none needs no sorting; SearchSortName defaults to
                    // true.
                    if (Settings2.SearchSortName.getBoolean(true) && arrayList.size() > 1) {
                        SortUtils.sortWith(arrayList, new TitleComparator<>());
                    }
                    GridBridge gridBridge = views.resultsList;
                    Unit unit;
                    if (gridBridge != null) {
                        gridBridge.setItemsImmediately(arrayList);
                        unit = Unit.INSTANCE;
                    } else {
                        // Without a results grid nothing is shown, and invoke returns null instead
                        // of Unit.
                        unit = null;
                    }
                    return unit;
                }
            case 1:
                {
                    List queries = (List) obj;
                    // Example: queries "news" and "sport" appear as "news; sport"; no limit is
                    // set, so nothing is cut short.
                    searchDialog.views.queryInput.setText(CollectionsKt.joinToString(queries, "; ", "", "", -1, "...", null));
                    SearchDialog.updateQuery(searchDialog, queries);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ShowDescriptionView showDescriptionView = searchDialog.views.description;
                    if (showDescriptionView != null) {
                        ShowDescriptionView.updateContent(14, null, obj, showDescriptionView, false, false);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
