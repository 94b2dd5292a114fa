package app.collection;

/** androidx.collection.ArrayMap under the name TopoGraph uses. */
public class CompactMap<K, V> extends androidx.collection.ArrayMap<K, V> {
}
