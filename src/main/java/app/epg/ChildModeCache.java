package app.epg;

/** The ChildMode setting as first read by the VOD tree; null until then. */
public final class ChildModeCache {
    public static volatile Boolean value;

    private ChildModeCache() {
    }
}
