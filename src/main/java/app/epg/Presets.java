package app.epg;

/**
 * What the settings' profile row reads, as MenuValueProvider reads it: kind 12 its summary (selected.value),
 * kind 13 its visibility (all). The row opens the profile list (PlayerOptionFunction 26), so it shows while
 * profiles are on, as the other profile rows do (ProfileManager.isEnabled). Nothing in the tree sets the
 * summary; a plain holder written from that one reader (guess).
 */
public final class Presets {
    /** The row's summary; null while none is set. */
    public static final class Selection {
        public volatile String value;
    }

    public static final Selection selected = new Selection();
    public static final boolean all = ProfileManager.isEnabled;

    private Presets() {
    }
}
