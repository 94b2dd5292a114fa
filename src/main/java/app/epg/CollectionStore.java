package app.epg;

import app.storage.DbCache;

/** The app-wide values DbCache keeps by name, as the backup restore writes its rows back. */
public final class CollectionStore {

    /** Stores value under name; null removes it. */
    public final void putValue(String name, String value) {
        DbCache.putGlobal(name, value);
    }
}
