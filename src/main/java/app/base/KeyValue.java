package app.base;

import java.util.AbstractMap;

/**
 * A key and its value, as the cache reloads collect them before MapBuilder.fromPairs turns the list
 * into a map.
 */
public class KeyValue<K, V> extends AbstractMap.SimpleImmutableEntry<K, V> {
    public KeyValue(K key, V value) {
        super(key, value);
    }
}
