package app.playlist2;

import app.cast.PlaylistStore;

/**
 * The server a playlist entry talks to: a host and port of its own, or else the entry's provider
 * address (DispatchAction kind 4 builds the base URL from it).
 */
public final class ServerConfig {
    public final PlaylistStore.Entry entry;
    public String host;
    public String port;

    public ServerConfig(PlaylistStore.Entry entry) {
        this.entry = entry;
    }
}
