package app.tasks;

import java.util.Set;

/**
 * Holds a set of names read from a string list.
 */
public final class NameSet
{
    public final Set<String> names;
    
    public NameSet(final Set<String> names) {
        this.names = names;
    }

    /** The names of a string list, in list order, without repeats. */
    public NameSet(final java.util.List<String> names) {
        this(new java.util.LinkedHashSet<>(names));
    }
}
