/*
 * Holds a fixed, ordered list of named presets. Each preset pairs a name with two resource ids and
 * a string supplier, and the supplier is evaluated when it is invoked, not when the table loads.
 */
package app.dialog;

import java.util.List;

import app.actions.ValueProvider;
import app.activity.StringSupplier;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class PresetTable {
    /**
     * Several names share one pair of ids: edget, grid and edgeb use the same pair, and edget2 and
     * edgeb2 use another. Entry grid uses SettingsValueSupplier type 0, and edgeb2 uses type 1.
     */
    public static final List<Triple<String, Pair<Integer, Integer>, Function0<String>>> presets = ArraysKt.asList(new Triple[]{new Triple<>("list", new Pair<>(2131430790, 2131624251), new ValueProvider(9)), new Triple<>("edget2", new Pair<>(2131430788, 2131624249), new StringSupplier(29)), new Triple<>("edget", new Pair<>(2131430787, 2131624248), new ValueProvider(10)), new Triple<>("grid", new Pair<>(2131430787, 2131624248), new SettingsValueSupplier(0)), new Triple<>("edgeb", new Pair<>(2131430787, 2131624248), new ValueProvider(11)), new Triple<>("edgeb2", new Pair<>(2131430788, 2131624249), new SettingsValueSupplier(1)), new Triple<>("edgeb3", new Pair<>(2131430789, 2131624250), new ValueProvider(12))});
}
