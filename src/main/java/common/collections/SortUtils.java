package common.collections;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** In-place list sorting, as kotlin's MutableList.sortWith does it. */
public final class SortUtils {
    private SortUtils() {
    }

    /** Sorts list with comparator; lists of 0 or 1 items are left as they are. */
    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
