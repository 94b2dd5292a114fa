package app.playlist2;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Playlist source with Shift catchup; FunctionTable sets the default mode, the window (durationHours)
 * and turns catchup on (flagged). The playlist link is the entry's URL.
 */
public class CatchupPlaylistSource extends PlaylistSource {
    public CatchupPlaylistSource(Integer tag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaults) {
        super(tag, parentCategory, epgUrlsLimit, getUrl, defaults);
    }
}
