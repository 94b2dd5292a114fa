package app.prefs;

import app.core.CacheMap;
import app.storage.Flag;

/** A stored preference as the start code sets it (app.storage.Flag, through PrefKey). */
public interface PrefValue {
    /** The preferences by key: Flag's registry. */
    @SuppressWarnings("unchecked")
    CacheMap<String, PrefValue> cache = (CacheMap) Flag.registry;

    void set(Object value);
}
