/*
 * Holds a single immutable empty list that callers share instead of allocating.
 */
package app.collections;

import java.util.Collections;
import java.util.List;

/** The shared empty list. */
public final class Empty {
    public static final List LIST = Collections.emptyList();

    private Empty() {
    }
}
