package app.loader;

import java.util.HashSet;
import java.util.Set;

/**
 * The entries a loader leaves out (SettingsTask kind 15 reads a cached entry list through it):
 * their keys.
 */
public final class BlockList {
    public final Set<String> keys = new HashSet<>();

    public final boolean contains(String key) {
        return key != null && this.keys.contains(key);
    }
}
