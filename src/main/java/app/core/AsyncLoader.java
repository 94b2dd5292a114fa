package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A load that has been set up but not started: the consumer that takes its result, the activity
 * watcher it waits on and the callback for its end (BackgroundTask kind 21 hands it back unstarted).
 */
public final class AsyncLoader {
    public final Function1 consumer;
    public final LoaderConfig config;
    public final Function0 callback;

    public AsyncLoader(Function1 consumer, LoaderConfig config, Function0 callback) {
        this.consumer = consumer;
        this.config = config;
        this.callback = callback;
    }
}
