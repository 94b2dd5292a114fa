/*
 * Click handler that passes its bound item to BrowseRowsPresenter.openItem.
 */
package app.guide;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final BrowseRowsPresenter presenter;
    public final Object item;

    public ClickListener(BrowseRowsPresenter browseRowsPresenter, Object obj, int i) {
        this.mode = i;
        this.presenter = browseRowsPresenter;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        // Every mode, including 0, calls openItem, so the mode value does not change what a click
        // does.
        switch (mode) {
            case 0:
                this.presenter.openItem(this.item);
                return;
            default:
                this.presenter.openItem(this.item);
                return;
        }
    }
}
