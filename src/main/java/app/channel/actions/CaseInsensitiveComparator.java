/*
 * Orders two strings by their lower-cased forms under the default locale, so "Beta" and "alpha"
 * compare as "beta" and "alpha"; empty strings are compared unchanged.
 */
package app.channel.actions;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class CaseInsensitiveComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        String left = (String) o;
        String leftLower = left.length() != 0 ? left.toLowerCase(Locale.getDefault()) : left;
        String right = (String) o1;
        return ComparisonsKt.compareValues(leftLower, right.length() != 0 ? right.toLowerCase(Locale.getDefault()) : right);
    }
}
