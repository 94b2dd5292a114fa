package app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

import app.core.AppGlobals;
import kotlin.text.StringsKt;

/** Editor action of the search box: the typed text is searched as one term (SingleQueryRunnable). */
public final class QueryEditorListener implements TextView.OnEditorActionListener {
    public final SearchDialog owner;
    public final SearchDialog.DialogViews views;

    public QueryEditorListener(SearchDialog owner, SearchDialog.DialogViews views) {
        this.owner = owner;
        this.views = views;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        search(this.owner);
        return true;
    }

    /** Posts the search of the query box's text, trimmed, as one term. */
    public static void search(SearchDialog owner) {
        String query = StringsKt.trim((CharSequence) owner.views.queryInput.getText()).toString();
        AppGlobals.mainHandler.getValue().post(new SingleQueryRunnable(owner, query));
    }
}
