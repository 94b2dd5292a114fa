package app.playlist2;

import app.cast.PlaylistStore;

/**
 * A provider's server address (host and port) with the playlist it belongs to; TaskRunner kind 5
 * turns it into an Xtream provider for that server.
 */
public class ServerAddressProvider {
    public String host;
    public Integer port;
    public PlaylistStore.Playlist playlist;
}
