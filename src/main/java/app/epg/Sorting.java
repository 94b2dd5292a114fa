package app.epg;

import java.util.Comparator;

/** The comparators under the names AppStartup uses; see NameComparator. */
public final class Sorting {

    private Sorting() {
    }

    /** Orders Pairs by their first value (a String), as app.epg.NameComparator does. */
    public static final class NameComparator<T> implements Comparator {
        private final app.epg.NameComparator<T> order = new app.epg.NameComparator<>();

        @Override
        public final int compare(Object t1, Object t2) {
            return order.compare(t1, t2);
        }
    }
}
