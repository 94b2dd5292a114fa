package app.playlist2;

import app.storage.DbCache;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stored values by section and key, over the app's key-value store (DbCache globals). CategoryLoadTask
 * kind 2 keeps a (key, value) pair only when update reports a change.
 */
public final class EpgSqlRepository {
    /** Stores value under section and key; returns 1 when the stored value changed, else 0. */
    public final int update(String section, String key, String value) {
        String name = section + "/" + key;
        if (Intrinsics.areEqual(DbCache.getGlobal(name), value)) {
            return 0;
        }
        DbCache.putGlobal(name, value);
        return 1;
    }
}
