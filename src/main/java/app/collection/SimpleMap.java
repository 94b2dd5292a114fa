package app.collection;

/** androidx.collection.SimpleArrayMap under the name TopoGraph uses. */
public class SimpleMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
}
