package app.playlist2;

import android.net.Uri;

import app.util.UrlBuilder;

/**
 * Playlist under a fixed page URL: '*pageUrl*\/*token*'. The entry's URL, when set, replaces the
 * fixed one (and is the only one when pageUrl is null).
 */
public class DirectUrlProvider extends PlaylistSource {
    public final String pageUrl;

    public DirectUrlProvider(String pageUrl) {
        super(null, null, null, null, 15);
        this.pageUrl = pageUrl;
    }

    @Override
    public final Uri getUri() {
        String base = channel.url != null ? channel.url : pageUrl;
        String token = channel.token;
        if (base == null || token == null) {
            return null;
        }
        Uri.Builder builder = UrlBuilder.Factory.create(base, null, 6, true).builder;
        builder.appendPath(token);
        return builder.build();
    }

    @Override
    public final int getLimit() {
        return 1;
    }
}
