package app.util;

import java.util.List;

/**
 * An ordered key-value map read as a list of entries, as the channel cache writes a channel's
 * attributes (app.core.CacheMap is the one kind).
 */
public interface MultiMap<K, V> {
    /** A copy of the entries, in order. */
    <E extends app.core.CacheMap.CookieEntry<K, V>> List<E> entries();

    /** One entry: a key and its value. */
    class Item<K, V> {
        public final K key;
        public final V value;

        public Item(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
