package app.dialog;

import java.util.List;

import app.core.AppGlobals;

/**
 * Posted by SearchDialog when it opens with a query: puts the terms into the query box and
 * searches them. Any exception is logged, not rethrown.
 */
public final class QueryStartTask implements Runnable {
    public final SearchDialog owner;
    public final List<String> query;

    public QueryStartTask(SearchDialog owner, List<String> query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void run() {
        try {
            new SearchResultCallback(this.owner, 1).invoke(this.query);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
