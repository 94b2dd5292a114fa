/*
 * Orders objects by their own compareTo, so non-Comparable values throw ClassCastException.
 * reversed returns the shared ReverseOrder instance.
 */
package app.sort;

import java.util.Comparator;

public final class NaturalOrder implements Comparator {

    public static final NaturalOrder NATURAL_ORDER = new NaturalOrder();

    @Override
    public int compare(Object a, Object b) {
        return ((Comparable) a).compareTo((Comparable) b);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrder.REVERSE_ORDER;
    }
}
