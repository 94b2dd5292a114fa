package app.collections;

import java.util.ArrayList;
import java.util.Collection;

/** Iterables as collections, for bulk operations. */
public final class CollectionConverters {
    private CollectionConverters() {
    }

    /** The iterable itself when it is a collection, else a list of its items. */
    public static <T> Collection<T> asCollection(Iterable<T> items) {
        if (items instanceof Collection) {
            return (Collection<T>) items;
        }
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
