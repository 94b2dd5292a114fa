package app.epg;

import java.util.LinkedHashMap;

/**
 * The presets a settings choice offers, as MenuValueProvider reads them: kind 12 the key of the
 * chosen one (selected.value), kind 13 the choices, key to label (all). Nothing in the tree builds
 * those kinds or fills the choices yet; a plain holder written from that one reader (guess).
 */
public final class Presets {
    /** The chosen preset; value is its key, null while none is chosen. */
    public static final class Selection {
        public volatile String value;
    }

    public static final Selection selected = new Selection();
    public static final LinkedHashMap<String, String> all = new LinkedHashMap<>();

    private Presets() {
    }
}
