package app.epg;

import java.util.Comparator;

import app.lang.Pair;
import app.sort.CompareUtils;

/**
 * Orders Pairs by their first value, which must be a String; other types fail on the cast.
 */
public final class NameComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        String v1 = (String) ((Pair) t1).first;
        String v2 = (String) ((Pair) t2).first;
        return CompareUtils.compareStrings(v1, v2);
    }
}
