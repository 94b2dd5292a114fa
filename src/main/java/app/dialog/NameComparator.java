/*
 * Orders PlayerController.ItemAction values by the title each one supplies. compareValues places a
 * null title before any non-null title.
 */
package app.dialog;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((PlayerController.ItemAction) t).titleSupplier.invoke(), ((PlayerController.ItemAction) t2).titleSupplier.invoke());
    }
}
