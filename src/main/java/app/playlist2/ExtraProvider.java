package app.playlist2;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Playlist source for a provider whose playlist link is the entry's URL (ProviderFactory kind 27).
 */
public class ExtraProvider extends PlaylistSource {
    public ExtraProvider(Integer tag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaults) {
        super(tag, parentCategory, epgUrlsLimit, getUrl, defaults);
    }
}
