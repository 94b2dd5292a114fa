package app.tasks;

import java.util.Set;

/**
 * Holds a set of names read from a string list.
 */
public final class NameSet
{
    public final Set<String> names;
    /** names under the name the favourites writer reads. */
    public final Set<String> values;
    
    public NameSet(final Set<String> names) {
        this.names = names;
        this.values = names;
    }

    /** The names of a string list, in list order, without repeats. */
    public NameSet(final java.util.List<String> names) {
        this(new java.util.LinkedHashSet<>(names));
    }
}
