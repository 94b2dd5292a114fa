package app.cast;

/** Catalogue types the VOD search names. */
public final class Catalog {
    private Catalog() {
    }

    /** What a source's search filter is asked about: the playlist entry (PlaylistStore.Playlist). */
    public interface Category {
    }
}
