/*
 * Orders Pair items by their first string, lowercased with the default locale, so "apple" sorts
 * before "Banana", where a plain compareTo would put "Banana" first.
 */
package app.menu;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Locale;

public final class CaseInsensitiveOrder<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        String first = (String) ((Pair) left).getFirst();
        String lowerCase = first.length() != 0 ? first.toLowerCase(Locale.getDefault()) : first;
        String otherFirst = (String) ((Pair) right).getFirst();
        return ComparisonsKt.compareValues(lowerCase, otherFirst.length() != 0 ? otherFirst.toLowerCase(Locale.getDefault()) : otherFirst);
    }
}
