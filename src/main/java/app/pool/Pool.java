package app.pool;

/** A pool that takes back what it handed out. */
public interface Pool<T> {
    /** Gives value back to the pool for reuse. */
    void release(T value);
}
