/*
 * Extends the generic pool with a get that takes an int argument.
 */
package app.media;

import app.pool.Pool;

public interface SizedPool<T> extends Pool<T> {
    T get(int i);
}
