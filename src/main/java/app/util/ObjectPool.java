package app.util;

/** A pool of reusable objects. */
public interface ObjectPool {
    /** An object from the pool, or a new one when the pool is empty. */
    Object acquire();

    /** Returns obj to the pool; false when the pool keeps no more. */
    boolean release(Object obj);
}
