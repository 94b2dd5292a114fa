package app.common;

import kotlin.jvm.functions.Function1;

/**
 * An application that keeps a list of caches: EpgCache hands its callback over when the
 * application context implements this.
 */
public interface CacheRegistrar {
    void register(Function1<?, ?> cache);
}
