package app.playlist2;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Playlist source whose channels have an archive; FunctionTable sets the archive window
 * (durationHours) and turns catchup on (flagged). The playlist link is the entry's URL.
 */
public class ArchivePlaylistSource extends PlaylistSource {
    public ArchivePlaylistSource(Integer tag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaults) {
        super(tag, parentCategory, epgUrlsLimit, getUrl, defaults);
    }
}
