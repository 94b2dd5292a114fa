/*
 * Holds a single immutable empty set that callers share instead of allocating new ones.
 */
package app.collections;

import java.util.Collections;
import java.util.Set;

/** The shared empty set. */
public final class EmptyItemSet {
    public static final Set INSTANCE = Collections.emptySet();

    private EmptyItemSet() {
    }
}
