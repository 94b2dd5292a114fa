package collections;

import java.util.Collection;

/** Adding many items to a collection. */
public final class MutableCollections {
    private MutableCollections() {
    }

    /** Adds every item; true when the collection changed. */
    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> items) {
        if (items instanceof Collection) {
            return target.addAll((Collection<? extends T>) items);
        }
        boolean changed = false;
        for (T item : items) {
            changed |= target.add(item);
        }
        return changed;
    }
}
