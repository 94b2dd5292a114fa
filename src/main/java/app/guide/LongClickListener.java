/*
 * Long-click handler that opens BrowseRowsPresenter's context menu for its bound item.
 */
package app.guide;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final BrowseRowsPresenter presenter;
    public final Object item;

    public LongClickListener(BrowseRowsPresenter browseRowsPresenter, Object obj, int i) {
        this.mode = i;
        this.presenter = browseRowsPresenter;
        this.item = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every mode shows the menu and returns true, which consumes the long press so the view's
        // click listener is not also triggered.
        switch (mode) {
            case 0:
                this.presenter.showContextMenu(this.item);
                return true;
            default:
                this.presenter.showContextMenu(this.item);
                return true;
        }
    }
}
