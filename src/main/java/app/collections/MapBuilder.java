package app.collections;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

/** Insertion-ordered maps. */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static <K, V> LinkedHashMap<K, V> build() {
        return new LinkedHashMap<>();
    }

    /** The pairs as a map; a later pair with the same key replaces the value. */
    public static <K, V> LinkedHashMap<K, V> fromPairs(List<? extends Pair<? extends K, ? extends V>> pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>(Capacities.mapCapacity(pairs.size()));
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    /**
     * fromPairs for lists built as ArrayList, whose items may also be map entries (app.base.KeyValue);
     * a later item with the same key replaces the value.
     */
    public static <K, V> LinkedHashMap<K, V> fromPairs(java.util.ArrayList<? extends Pair<? extends K, ? extends V>> pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>(Capacities.mapCapacity(pairs.size()));
        for (Object item : pairs) {
            if (item instanceof java.util.Map.Entry) {
                java.util.Map.Entry<K, V> entry = (java.util.Map.Entry<K, V>) item;
                map.put(entry.getKey(), entry.getValue());
            } else {
                Pair<? extends K, ? extends V> pair = (Pair<? extends K, ? extends V>) item;
                map.put(pair.getFirst(), pair.getSecond());
            }
        }
        return map;
    }
}
