package actions;

import java.util.List;

import app.actions.ScheduledJob;
import app.playlist2.SearchResultHandler;

/**
 * The search of the loaded VOD tree for SearchDialog: ScheduledJob kind 2 under the name the dialog
 * uses. It stops once a newer search takes the shared request id.
 */
public class ProviderSearchTask extends ScheduledJob {
    public ProviderSearchTask(List query, int requestId, SearchResultHandler sink) {
        super(query, requestId, sink);
    }
}
