package app.actions;

import java.util.Comparator;

public final class PairCountComparator<T> implements Comparator {

    // higher counts first
    @Override
    public final int compare(Object pair1, Object pair2) {
        // The arguments are swapped to reverse the order. Both second values must be Integer.
        return V4.a_2.a((Integer) ((T4.d_2) pair2).k, (Integer) ((T4.d_2) pair1).k);
    }
}
