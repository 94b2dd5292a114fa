package app.epg;

import java.util.Map;

/** Look-ups of keyed registries (OptionProvider kind 24: the dispatcher's task of a screen). */
public final class Lookups {
    private Lookups() {
    }

    /** The value under key, or null when the key is null or absent. */
    public static <T> T find(Map<String, T> map, String key) {
        return key == null ? null : map.get(key);
    }
}
