package util;

import java.util.concurrent.atomic.AtomicInteger;

/** Ids of search requests, so that answers to older queries can be told apart and dropped. */
public final class SearchCounters {
    public static final AtomicInteger remoteRequestId = new AtomicInteger();

    private SearchCounters() {
    }
}
