package app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Editor action of the search box: the typed text is split at ";" into terms, which are searched.
 */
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

    /** Searches the terms of the query box; "news; sport" gives ["news", "sport"]. */
    public static void search(SearchDialog owner) {
        List<String> terms = new ArrayList<>();
        for (String part : StringsKt.split(owner.views.queryInput.getText(), new String[]{";"}, false, 0)) {
            String term = StringsKt.trim((CharSequence) part).toString();
            if (!term.isEmpty()) {
                terms.add(term);
            }
        }
        SearchDialog.updateQuery(owner, terms);
    }
}
