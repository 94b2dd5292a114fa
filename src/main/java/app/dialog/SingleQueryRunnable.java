/*
 * Runs a one-term search by wrapping the string in a one-element list for
 * SearchDialog.updateQuery, logging any exception instead of letting it escape run.
 */
package app.dialog;

import java.util.Collections;

import app.core.AppGlobals;

public final class SingleQueryRunnable implements Runnable {
    public final SearchDialog searchDialog;
    public final String query;

    public SingleQueryRunnable(SearchDialog searchDialog, String query) {
        this.searchDialog = searchDialog;
        this.query = query;
    }

    @Override
    public final void run() {
        try {
            SearchDialog searchDialog = this.searchDialog;
            // A null query still makes a one-element list, so updateQuery treats it as non-empty.
            SearchDialog.updateQuery(searchDialog, Collections.singletonList(this.query));
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
