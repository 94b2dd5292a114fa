package app.util;

/** A map read by key, as the backup restore looks sections up (app.core.CacheMap is one kind). */
public interface KeyedMap<K, V> {
    V get(K key);
}
