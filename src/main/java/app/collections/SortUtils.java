package app.collections;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** In-place sorting of lists. */
public final class SortUtils {
    private SortUtils() {
    }

    /** Sorts list by comparator; equal items keep their order. */
    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
