package app.tasks;

/** The cache file of a playlist's parsed items, named by its key ("plml" + playlist id). */
public final class PlaylistCacheKey {
    public final PlaylistSpec spec;

    public PlaylistCacheKey(String key) {
        this.spec = new PlaylistSpec(key);
    }
}
