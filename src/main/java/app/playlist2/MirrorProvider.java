package app.playlist2;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Playlist source for a provider whose playlist link is the entry's URL; a failing host is retried on the
 * entry's mirrors (PlaylistSource.openReader).
 */
public class MirrorProvider extends PlaylistSource {
    public MirrorProvider(Integer tag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaults) {
        super(tag, parentCategory, epgUrlsLimit, getUrl, defaults);
    }
}
