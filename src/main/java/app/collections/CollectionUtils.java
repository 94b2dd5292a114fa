package app.collections;

import java.util.ArrayList;
import java.util.List;

/** Lists walked backwards. */
public final class CollectionUtils {
    private CollectionUtils() {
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
