/*
 * Compares two items by a name-like key picked by res. Modes 0, 1 and 2 compare Channel display
 * names, 3 the first element of a Pair, and 5 the first element of a Triple, all lowercased in the
 * default locale. Mode 4 compares Map.Entry keys and any other value compares VodItem info names,
 * both with case kept. Kotlin's compareValues orders null before any non-null value and otherwise
 * uses natural String order.
 */
package app.actions;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;
import app.epg.model.Channel;
import app.playlist3.VodItem;

public final class ProviderItemComparator implements Comparator {
    /**
     * Selects the comparison branch; it is fixed for the comparator's lifetime, so one instance
     * sorts only one kind of item.
     */
    public final int res;

    public ProviderItemComparator(int n) {
        this.res = n;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.res) {
            case 0: {
                String name = ((Channel) object).getDisplayName();
                // Empty names skip lowercasing since it would not change them. Example: "abc"
                // against "ABD" becomes "abc" against "abd", which is negative.
                String first = name.length() != 0 ? name.toLowerCase(Locale.getDefault()) : name;
                String name2 = ((Channel) object2).getDisplayName();
                return ComparisonsKt.compareValues(first, name2.length() != 0 ? name2.toLowerCase(Locale.getDefault()) : name2);
            }
            case 1: {
                String name = ((Channel) object).getDisplayName();
                String first = name.length() != 0 ? name.toLowerCase(Locale.getDefault()) : name;
                String name2 = ((Channel) object2).getDisplayName();
                return ComparisonsKt.compareValues(first, name2.length() != 0 ? name2.toLowerCase(Locale.getDefault()) : name2);
            }
            case 2: {
                String name = ((Channel) object).getDisplayName();
                String first = name.length() != 0 ? name.toLowerCase(Locale.getDefault()) : name;
                String name2 = ((Channel) object2).getDisplayName();
                return ComparisonsKt.compareValues(first, name2.length() != 0 ? name2.toLowerCase(Locale.getDefault()) : name2);
            }
            case 3: {
                String value = (String) ((Pair) object).getFirst();
                String first = value.length() != 0 ? value.toLowerCase(Locale.getDefault()) : value;
                String value2 = (String) ((Pair) object2).getFirst();
                return ComparisonsKt.compareValues(first, value2.length() != 0 ? value2.toLowerCase(Locale.getDefault()) : value2);
            }
            case 4:
                // Keys are compared with case kept, so "A" sorts before "b" because 'A' is 65 and
                // 'b' is 98.
                return ComparisonsKt.compareValues((String) ((Map.Entry) object).getKey(), (String) ((Map.Entry) object2).getKey());
            case 5: {
                String value = (String) ((Triple) object).getFirst();
                String first = value.length() != 0 ? value.toLowerCase(Locale.getDefault()) : value;
                String value2 = (String) ((Triple) object2).getFirst();
                return ComparisonsKt.compareValues(first, value2.length() != 0 ? value2.toLowerCase(Locale.getDefault()) : value2);
            }
            default:
                // Every res other than 0 to 5, including negative values, lands here.
                return ComparisonsKt.compareValues(((VodItem) object).info.name, ((VodItem) object2).info.name);
        }
    }
}
