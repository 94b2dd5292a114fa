/*
 * Builds request URIs for an Xtream-style playlist from the stored entry's server URL, login and
 * password. getUri gives the M3U download URI and getCategories gives one API URL.
 */
package app.playlist2;

import app.cast.PlaylistStore;
import kotlin.collections.EmptyList;
import app.util.UrlBuilder;
import app.epg2.EpgLoadState;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class XtreamPlaylist extends PlaylistSource {
    public final String m3uPath;
    public final String apiPath;

    public XtreamPlaylist() {
        this(null);
    }

    /**
     * The argument is ignored; both constructors end here and fix the two path segments.
     */
    public XtreamPlaylist(Object ignored) {
        super(null, null, null, null, 13);
        m3uPath = "";
        apiPath = "";
    }

    @Override
    public final Uri getUri() {
        // A missing URL, login or password makes the method return null instead of a partial URI.
        PlaylistStore.Entry current = entry;
        String url = current.url;
        if (url == null) return null;
        String login = current.login;
        if (login == null) return null;
        String pass = current.pass;
        if (pass == null) return null;

        UrlBuilder urlBuilder = UrlBuilder.UrlBuilderFactory.create(url, null, 6, false);
        Uri.Builder builder = urlBuilder.uriBuilder;
        builder.appendPath(m3uPath);
        // addParam takes the value first and the parameter name second.
        urlBuilder.addParam(login, "username");
        urlBuilder.addParam(pass, "password");
        urlBuilder.addParam("m3u_plus", "type");
        urlBuilder.addParam("", "output");

        return builder.build();
    }

    // GetCategories
    @Override
    public final List<String> getCategories(EpgLoadState epgLoadState) {
        String url = entry.url;
        // Without a server URL no categories can be requested, so an empty list is returned.
        if (url == null)
            return EmptyList.INSTANCE;

        UrlBuilder urlBuilder = UrlBuilder.UrlBuilderFactory.create(url, null, 6, false);
        Uri.Builder builder = urlBuilder.uriBuilder;
        builder.appendPath(apiPath);
        // Login and password are not checked for null here, unlike in getUri.
        urlBuilder.addParam(entry.login, "username");
        urlBuilder.addParam(entry.pass, "password");

        // Returns the builder's string form as a one-element list.
        return Collections.singletonList(builder.toString());
    }
}
