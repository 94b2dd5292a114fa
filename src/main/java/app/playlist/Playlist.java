package app.playlist;

/**
 * Keys of a JSON playlist as its reader hands them on: the fields of a channel (ChannelField) and
 * of the playlist's provider block (ProviderField).
 */
public final class Playlist {
    private Playlist() {
    }

    /** Fields of one channel of a JSON playlist; S holds a name that replaces the channel's name. */
    public enum ChannelField {
        S
    }

    /** Fields of the provider block of a JSON playlist. */
    public enum ProviderField {
    }
}
