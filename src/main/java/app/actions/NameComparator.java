/*
 * Orders Provider objects by display name, ignoring case under the default locale; both arguments
 * must be Provider instances or the cast throws.
 */
package app.actions;

import app.cast.Provider;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Locale;

public final class NameComparator<T>
implements
    Comparator {

    @Override
    public final int compare(Object a, Object b) {
        String x = ((Provider) a).getDisplayName();
        // Empty names are kept as they are, so they sort before any non-empty name.
        String a2 = x.length() != 0 ? x.toLowerCase(Locale.getDefault()) : x;

        String x2 = ((Provider) b).getDisplayName();
        String b2 = x2.length() != 0 ? x2.toLowerCase(Locale.getDefault()) : x2;

        return ComparisonsKt.compareValues(a2, b2);
    }
}
