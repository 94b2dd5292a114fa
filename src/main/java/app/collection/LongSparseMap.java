package app.collection;

/** androidx.collection.LongSparseArray under the name TopoGraph uses. */
public class LongSparseMap<E> extends androidx.collection.LongSparseArray<E> {
}
