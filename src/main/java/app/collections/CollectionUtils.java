package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Collections as arrays, and lists walked backwards. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object[] toArray(Collection<?> items) {
        return items.toArray();
    }

    /** The items of list from index start down to the first, in that order. */
    public static <T> List<T> reversedFrom(int start, List<T> list) {
        ArrayList<T> reversed = new ArrayList<>(Math.max(start + 1, 0));
        for (int i = start; i >= 0; i--) {
            reversed.add(list.get(i));
        }
        return reversed;
    }
}
