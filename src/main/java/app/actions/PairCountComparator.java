/*
 * Orders kotlin Pairs by their Integer second value, largest first, so files with more matched
 * name pieces rank ahead.
 */
package app.actions;

import java.util.Comparator;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class PairCountComparator<T> implements Comparator {

    // higher counts first
    @Override
    public final int compare(Object pair1, Object pair2) {
        return ComparisonsKt.compareValues((Integer) ((Pair) pair2).getSecond(), (Integer) ((Pair) pair1).getSecond());
    }
}
