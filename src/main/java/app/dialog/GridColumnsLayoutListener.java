/*
 * Runs after a grid view's layout and splits it into four column grids. The listener detaches
 * itself, records the measured grid width on the presenter and hides the grid. It then adds four
 * VerticalGridOttView columns to the grid's FrameLayout parent, each half the recorded width and
 * full height. Each column goes to createColumn with an index from 1 to 4. The resulting bridges
 * are stored in a map keyed by that index, which is then wrapped into rowLists.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.VerticalGridView;

import studio.daldefen.ottnavigator.ui.views.VerticalGridOttView;

import app.grid.GridBridge;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class GridColumnsLayoutListener implements View.OnLayoutChangeListener {
    public final CategoryRowsPresenter owner;
    public final VerticalGridView gridView;

    public GridColumnsLayoutListener(CategoryRowsPresenter owner, VerticalGridView gridView) {
        this.owner = owner;
        this.gridView = gridView;
    }

    @Override
    public final void onLayoutChange(View view, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        // Removed first, so the split runs only on this layout change and not on later ones.
        view.removeOnLayoutChangeListener(this);
        VerticalGridView verticalGridView = this.gridView;
        CategoryRowsPresenter categoryRowsPresenter = this.owner;
        // The width is read here, after layout, and every column width below is derived from it.
        // For example, a 1000 px grid yields four 500 px columns.
        categoryRowsPresenter.columnWidth = verticalGridView.getWidth();
        verticalGridView.setVisibility(View.GONE);
        // The cast requires the grid to sit directly in a FrameLayout; any other parent type
        // throws ClassCastException.
        ViewGroup parent = (FrameLayout) verticalGridView.getParent();
        Activity activity = categoryRowsPresenter.activity;
        // The measured grid is hidden and replaced by four columns of half its width
        VerticalGridOttView column1 = new VerticalGridOttView(activity, null, 6);
        column1.setClipChildren(false);
        column1.setClipToPadding(false);
        parent.addView(column1, categoryRowsPresenter.columnWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        GridBridge bridge1 = categoryRowsPresenter.createColumn(column1, 1);
        Pair pair1 = new Pair<>(1, bridge1);
        VerticalGridOttView column2 = new VerticalGridOttView(activity, null, 6);
        column2.setClipChildren(false);
        column2.setClipToPadding(false);
        parent.addView(column2, categoryRowsPresenter.columnWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        GridBridge bridge2 = categoryRowsPresenter.createColumn(column2, 2);
        Pair pair2 = new Pair<>(2, bridge2);
        VerticalGridOttView column3 = new VerticalGridOttView(activity, null, 6);
        column3.setClipChildren(false);
        column3.setClipToPadding(false);
        parent.addView(column3, categoryRowsPresenter.columnWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        GridBridge bridge3 = categoryRowsPresenter.createColumn(column3, 3);
        Pair pair3 = new Pair<>(3, bridge3);
        VerticalGridOttView column4 = new VerticalGridOttView(activity, null, 6);
        column4.setClipChildren(false);
        column4.setClipToPadding(false);
        parent.addView(column4, categoryRowsPresenter.columnWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        GridBridge bridge4 = categoryRowsPresenter.createColumn(column4, 4);
        // The keys 1 to 4 match the indexes passed to createColumn, so a lookup by column index
        // reaches that column's bridge.
        categoryRowsPresenter.rowViews = MapsKt.mapOf(pair1, pair2, pair3, new Pair<>(4, bridge4));
        // rowLists is built from rowViews, so it has to be assigned after the map.
        categoryRowsPresenter.rowLists = rows.SelectableList.wrap(categoryRowsPresenter.rowViews);
    }
}
