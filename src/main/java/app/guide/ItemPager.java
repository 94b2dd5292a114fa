package app.guide;

import app.dialog.SearchDialog;
import app.grid.GridBridge;

/**
 * A paged result list as the shared key listener drives it (TimelineKeyListener, any type but
 * 0): the search dialog's results. Left and Right page through the list (when the setting asks
 * for it), and a held confirm or the menu key shows the focused item's menu or action.
 */
public class ItemPager {
    public final SearchDialog dialog;
    public final Callbacks callbacks = new Callbacks();

    public ItemPager(SearchDialog dialog) {
        this.dialog = dialog;
    }

    public void nextPage() {
        GridBridge<Object> grid = this.dialog.views.grid;
        if (grid != null) {
            grid.pageForward();
        }
    }

    public final class Callbacks {
        public void showItemInfo(Object item) {
            SearchDialog.openItem(dialog, item);
        }

        public void previousPage() {
            GridBridge<Object> grid = dialog.views.grid;
            if (grid != null) {
                grid.pageBackward();
            }
        }
    }

    /** The list's views: grid is the results list, read again by sync() once it is built. */
    public static class Holder {
        public final SearchDialog.DialogViews views;
        public GridBridge<Object> grid;

        public Holder(SearchDialog.DialogViews views) {
            this.views = views;
            this.grid = views.grid;
        }

        public void sync() {
            this.grid = this.views.grid;
        }
    }
}
