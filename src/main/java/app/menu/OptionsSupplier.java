package app.menu;

import app.channel.actions.FeatureFlags;
import collections.ArrayUtils2;
import collections.ListUtils;
import collections.MapUtils;
import collections.MathUtils;
import common.CacheMap;
import functions.Callback;
import lang.Lazy;
import lang.Pair2;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Each instance returns one fixed value picked by the index given to the constructor; nothing here
 * reads outside state except cases 2 and 3.
 */
public final class OptionsSupplier implements Callback {
    public final int index;

    public OptionsSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object call() {
        switch (this.index) {
            case 0:
                Settings2.PrefsWriter prefsWriter = Settings2.writer;
                return "Scratch";
            case 1:
                return new CacheMap<>(0, 3);
            case 2:
                Lazy lazyConfig = FeatureFlags.lazyConfig;
                return FeatureFlags.isFlagFour() ? "card_s" : "vert";
            case 3:
                return Settings2.values();
            case 4:
                return MapUtils.mapOf(new Pair2(1, "Fit"), new Pair2(2, "Fill"), new Pair2(3, "Zoom"), new Pair2(4, "ZoomIn"), new Pair2(5, "to169"), new Pair2(6, "to219"), new Pair2(7, "to189"), new Pair2(8, "shrink"));
            default:
                // Builds "50" to "50%" down to "10" to "10%" in steps of 5, nine entries; the
                // LinkedHashMap keeps that descending order, and its capacity is at least 16.
                Iterable percentages = ArrayUtils2.asList(new Integer[]{50, 45, 40, 35, 30, 25, 20, 15, 10});
                int capacity = MathUtils.mapCapacity(ListUtils.sizeOrDefault(percentages));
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
