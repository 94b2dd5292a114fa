package app.resources;

import android.util.SparseArray;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A lookup of keys that the code keeps hidden, by number. The build holds none of them and
 * decodes none, so the table is empty and every lookup answers null.
 */
public final class ResourceKeys {
    public static final Lazy<SparseArray<String>> keys = LazyKt.lazy(SparseArray::new);

    /** Set once the app's start has run. */
    public static volatile boolean ready;

    /** Set when the signature check finds a mismatch. */
    public static volatile boolean signatureMismatch;

    private ResourceKeys() {
    }

    public static String get(int id) {
        return keys.getValue().get(id);
    }
}
