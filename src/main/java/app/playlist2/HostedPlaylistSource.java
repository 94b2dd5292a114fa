package app.playlist2;

import android.net.Uri;

import java.util.List;

import app.util.UrlBuilder;
import kotlin.jvm.functions.Function0;

/**
 * Playlist source on a host set by its creator (FunctionTable sets host): the playlist is
 * 'http://*host*\/*token*'. The entry's own URL, when set, is used instead, so the host can be
 * replaced from the entry's settings.
 */
public class HostedPlaylistSource extends PlaylistSource {
    public HostedPlaylistSource(Integer tag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaults) {
        super(tag, parentCategory, epgUrlsLimit, getUrl, defaults);
    }

    @Override
    public Uri getUri() {
        if (provider != null && provider.url != null || host == null) {
            return super.getUri();
        }
        String token = channel.token;
        if (token == null) {
            return null;
        }
        Uri.Builder builder = UrlBuilder.Factory.create(host, null, 6, false).builder;
        builder.appendPath(token);
        return builder.build();
    }
}
