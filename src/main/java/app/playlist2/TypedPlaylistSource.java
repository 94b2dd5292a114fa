package app.playlist2;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Playlist source built with a fixed tag (mTag); the playlist link is the entry's URL.
 */
public class TypedPlaylistSource extends PlaylistSource {
    public TypedPlaylistSource(Integer tag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaults) {
        super(tag, parentCategory, epgUrlsLimit, getUrl, defaults);
    }
}
