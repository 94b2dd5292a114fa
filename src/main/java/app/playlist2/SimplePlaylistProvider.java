package app.playlist2;

/** Playlist source with every default: the playlist link is the entry's URL (FunctionTable kind 5). */
public final class SimplePlaylistProvider extends PlaylistSource {
    public SimplePlaylistProvider() {
        super(null, null, null, null, 15);
    }
}
