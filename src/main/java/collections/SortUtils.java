package collections;

import java.util.Comparator;
import java.util.List;

/** common.collections.SortUtils under the package the search results import it from. */
public final class SortUtils {
    private SortUtils() {
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        common.collections.SortUtils.sortWith(list, comparator);
    }
}
