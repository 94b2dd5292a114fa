package app.playlist2;

/** What a playlist's header (#EXTM3U) says about the whole list, as ActionHandler2 kind 3 reads it. */
public final class PlaylistMeta {
    public boolean catchupEnabled;
    /** The archive depth in hours. */
    public int catchupHours;
    public String epgUrl;
    public String logoUrl;
    /** The guide URL, null for a .zip one. */
    public String tvgUrl;
}
