package app.sort;

import java.util.Comparator;

/** The reverse of NaturalOrder: larger values first. Its own reverse is NaturalOrder. */
public final class ReverseOrder implements Comparator {

    public static final ReverseOrder REVERSE_ORDER = new ReverseOrder();

    private ReverseOrder() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        return ((Comparable) b).compareTo((Comparable) a);
    }

    @Override
    public Comparator reversed() {
        return NaturalOrder.NATURAL_ORDER;
    }
}
