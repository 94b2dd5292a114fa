/*
 * Compares two strings case-insensitively by lower-casing each with the default locale before
 * comparing; an empty string skips conversion and compares as it is.
 */
package app.channel.actions;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class LowerCaseComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        String left = (String) o;
        String leftLower = left.length() != 0 ? left.toLowerCase(Locale.getDefault()) : left;
        String right = (String) o1;
        return ComparisonsKt.compareValues(leftLower, right.length() != 0 ? right.toLowerCase(Locale.getDefault()) : right);
    }
}
