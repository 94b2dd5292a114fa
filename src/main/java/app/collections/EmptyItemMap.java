/*
 * Holds a single immutable empty map that callers share instead of allocating new ones.
 */
package app.collections;

import java.util.Collections;
import java.util.Map;

/** The shared empty map. */
public final class EmptyItemMap {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyItemMap() {
    }
}
