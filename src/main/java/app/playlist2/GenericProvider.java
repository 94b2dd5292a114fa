package app.playlist2;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Playlist source for a generic M3U provider: the playlist link is the entry's URL (ProviderFactory
 * kind 21).
 */
public class GenericProvider extends PlaylistSource {
    public GenericProvider(Integer tag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaults) {
        super(tag, parentCategory, epgUrlsLimit, getUrl, defaults);
    }
}
