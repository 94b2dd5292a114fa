package app.cast;

/** The playlist a channel comes from: its stream source and that source's entry. */
public final class PlaylistMatch {
    public final StreamSource source;
    public final PlaylistStore.Entry entry;

    public PlaylistMatch(StreamSource source) {
        this.source = source;
        this.entry = source.entry;
    }
}
