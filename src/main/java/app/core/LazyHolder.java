package app.core;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A lazy value made once per thread, for objects that are not thread-safe (date formats): each
 * thread that reads it gets its own instance from the initializer.
 */
public final class LazyHolder<T> implements Lazy<T> {
    public final ThreadLocal<T> threadFormat;
    private volatile boolean initialized;

    public LazyHolder(Function0<? extends T> initializer) {
        this.threadFormat = new ThreadLocal<T>() {
            @Override
            protected T initialValue() {
                initialized = true;
                return initializer.invoke();
            }
        };
    }

    @Override
    public T getValue() {
        return threadFormat.get();
    }

    /** True once some thread has made its value. */
    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
