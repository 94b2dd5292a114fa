package app.dialog;

import android.view.View;

/**
 * Click listener of the search dialog's container and tabs. Index 0 (a tap on the container of a
 * touch device) closes the dialog, 1 searches the typed query, and 2, 3 and 4 show the "live",
 * "future" and "dirs" tabs.
 */
public final class TabClickListener implements View.OnClickListener {
    public final SearchDialog owner;
    public final int index;

    public TabClickListener(SearchDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        SearchDialog owner = this.owner;
        switch (this.index) {
            case 0:
                owner.dialog.dismiss();
                return;
            case 1:
                QueryEditorListener.search(owner);
                return;
            case 2:
                owner.showResults("live", true);
                return;
            case 3:
                owner.showResults("future", true);
                return;
            default:
                owner.showResults("dirs", true);
                return;
        }
    }
}
