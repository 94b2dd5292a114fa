package app.util;

/** Named string attributes of a playlist entry or channel (app.core.CacheMap is the one kind). */
public interface AttributeMap<K, V> {
    V get(K key);

    /** get under the name the stream setup reads headers by. */
    default V find(K key) {
        return get(key);
    }

    /** get under the name the description view reads flags by. */
    default V getAttribute(K key) {
        return get(key);
    }
}
