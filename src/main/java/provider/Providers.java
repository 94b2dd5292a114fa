package provider;

import app.cast.PlaylistStore;
import app.core.CacheMap;

/** The sign-in side of provider playlists. */
public final class Providers {

    private Providers() {
    }

    /**
     * A provider's connection as the settings sheet reads it: the account name, the token, the
     * password or device key, the chosen service and the stored user values (cookies).
     */
    public static final class Connection {
        public String name;
        public String token;
        public String key;
        public String service;
        public CacheMap<String, String> cookies;

        public Connection() {
        }

        /** The connection of a playlist entry: login, token, password, service url and attributes. */
        public Connection(PlaylistStore.Entry entry) {
            this.name = entry.login;
            this.token = entry.token;
            this.key = entry.pass;
            this.service = entry.url;
            this.cookies = entry.attributes;
        }
    }
}
