package app.playlist2;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

/**
 * The cached channel list of an Xtream account: a PlaylistSource that XtreamVodProvider fills
 * through applyCache and then asks for channels, streams and EPG in place of the server's API.
 * The address comes from getUrl; without one, the source has no address of its own.
 */
public final class FilterCache extends PlaylistSource {

    public FilterCache(Function0<Uri> getUrl) {
        // Marker 7 keeps getUrl and gives mTag and parentCategory null and epgUrlsLimit 1.
        super(null, null, null, getUrl, 7);
    }
}
