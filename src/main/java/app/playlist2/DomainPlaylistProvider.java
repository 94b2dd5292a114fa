package app.playlist2;

import android.net.Uri;

import app.util.UrlBuilder;

/**
 * Playlist on a fixed provider host: 'http(s)://*host*\/*token*' (https when secure). The entry's
 * URL, when set, replaces the fixed host, so the host can be changed from the entry's settings.
 */
public class DomainPlaylistProvider extends PlaylistSource {
    public final String fixedHost;
    public final boolean secure;

    public DomainPlaylistProvider(String fixedHost, boolean secure) {
        super(null, null, null, null, 15);
        this.fixedHost = fixedHost;
        this.secure = secure;
    }

    @Override
    public final Uri getUri() {
        String token = channel.token;
        // The playlist path is the token, so without one there is no playlist.
        if (token == null) {
            return null;
        }
        String base = channel.url != null ? channel.url : fixedHost;
        Uri.Builder builder = UrlBuilder.Factory.create(base, null, 6, secure).builder;
        builder.appendPath(token);
        return builder.build();
    }

    @Override
    public final int getLimit() {
        return 1;
    }
}
