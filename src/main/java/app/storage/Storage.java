package app.storage;

import android.content.Context;
import android.util.LruCache;

import app.core.CacheMap;

/** DbCache under the name a backup restore (SettingsTask kinds 0 and 26) writes through. */
public final class Storage {
    /** The application context (DbCache.appContext), set with it at start. */
    public static Context context;
    /** DbCache.memoryCache. */
    public static final LruCache<String, byte[]> cache = DbCache.memoryCache;
    /** DbCache.keyIndex. */
    public static final CacheMap<String, String> index = DbCache.keyIndex;

    private Storage() {
    }

    /** DbCache.putGlobal. */
    public static void putValue(String name, String value) {
        DbCache.putGlobal(name, value);
    }

    /** DbCache.storeRecord of the collection's request. */
    public static void put(StoreCollection collection, Record record, String profile) {
        DbCache.storeRecord(collection.request, record.record, profile);
    }
}
