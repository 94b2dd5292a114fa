/*
 * Orders kotlin Pairs by their first component, cast to String, using compareValues, which places
 * null before any non-null value.
 */
package app.epg;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class NameComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        String v1 = (String) ((Pair) t1).getFirst();
        String v2 = (String) ((Pair) t2).getFirst();
        return ComparisonsKt.compareValues(v1, v2);
    }
}
