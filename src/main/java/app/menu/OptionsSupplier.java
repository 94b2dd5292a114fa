/*
 * Supplies fixed menu data through a Function0 whose branch is picked by the index set at
 * construction: a label, a fresh CacheMap, a layout key chosen by a feature flag, the Settings2
 * values, an aspect-mode name table or a percentage choice map.
 */
package app.menu;

import app.channel.actions.FeatureFlags;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import app.core.CacheMap;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class OptionsSupplier implements Function0 {
    public final int index;

    public OptionsSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                Settings2.PrefsWriter prefsWriter = Settings2.prefsWriter;
                return "Scratch";
            case 1:
                return new CacheMap<>(0, 3);
            case 2:
                Lazy lazyConfig = FeatureFlags.lazyConfig;
                // Gives "card_s" when isFlagFour is true, otherwise "vert".
                return FeatureFlags.isFlagFour() ? "card_s" : "vert";
            case 3:
                return Settings2.values();
            case 4:
                // Keys 1 to 8 map to mode names, kept in this insertion order.
                return MapsKt.mapOf(new Pair(1, "Fit"), new Pair(2, "Fill"), new Pair(3, "Zoom"), new Pair(4, "ZoomIn"), new Pair(5, "to169"), new Pair(6, "to219"), new Pair(7, "to189"), new Pair(8, "shrink"));
            default:
                // Any other index builds an insertion-ordered map from 50 down to 10 in steps of
                // 5, keyed by the number as text, for example "35" to "35%"; the initial capacity
                // is never below 16.
                Iterable percentages = ArraysKt.asList(new Integer[]{50, 45, 40, 35, 30, 25, 20, 15, 10});
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(percentages, 10));
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                Iterator iterator = percentages.iterator();
                while (iterator.hasNext()) {
                    int intValue = ((Number) iterator.next()).intValue();
                    linkedHashMap.put(String.valueOf(intValue), intValue + "%");
                }
                return linkedHashMap;
        }
    }
}
