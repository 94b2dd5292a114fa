package app.collection;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** A map's entries as (key, value) pairs, in the map's order. */
public final class MapEntries {
    private MapEntries() {
    }

    public static <K, V> List<Pair<K, V>> entries(Map<? extends K, ? extends V> map) {
        return MapsKt.toList(map);
    }
}
