package util;

import java.util.concurrent.atomic.AtomicInteger;

/** Ids of search requests, so that answers to older queries can be told apart and dropped. */
public final class SearchCounters {
    /** The id the provider and remote searches check (SearchUtils.collectSeq, also named activeSeq). */
    public static final AtomicInteger remoteRequestId = app.channel.actions.SearchUtils.collectSeq;

    private SearchCounters() {
    }
}
