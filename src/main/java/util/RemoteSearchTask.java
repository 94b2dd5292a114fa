package util;

import java.util.List;

import app.channel.actions.SearchTask;
import app.playlist2.SearchResultHandler;
import kotlin.jvm.functions.Function0;

/**
 * The search of the providers' own search services for SearchDialog: SearchTask under the name the
 * dialog uses, with the same arguments.
 */
public final class RemoteSearchTask implements Function0 {
    public final SearchTask task;

    public RemoteSearchTask(List<String> query, int requestId, String firstTerm, SearchResultHandler sink) {
        this.task = new SearchTask(query, requestId, firstTerm, sink);
    }

    @Override
    public final Object invoke() {
        return this.task.invoke();
    }
}
