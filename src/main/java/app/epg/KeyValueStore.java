package app.epg;

import app.storage.DbCache;

/**
 * The app-wide values that DbCache keeps by name (DbCache.getGlobal), read under the name that
 * ChannelUpdater uses; DeferredCallback writes "100" through DbCache.putGlobal.
 */
public final class KeyValueStore {

    private KeyValueStore() {
    }

    /** The stored value, or fallback when none is stored. */
    public static String getString(String name, String fallback) {
        String value = DbCache.getGlobal(name);
        return value != null ? value : fallback;
    }
}
