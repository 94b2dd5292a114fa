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
}
