package app.cast;

/**
 * A source of one saved playlist: playlist is the entry it loads, the same entry StreamSource
 * holds as channel/entry/provider (set with them).
 */
public abstract class PlaylistProvider {
    public PlaylistStore.Playlist playlist;
}
