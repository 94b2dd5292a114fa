package app.playlist2;

import java.util.List;
import java.util.Set;

/** PlaylistFormats' stream prefixes and video extensions under the names the M3U film reader reads. */
public final class PlaylistPatterns {
    public static final List<String> urlPrefixes = PlaylistFormats.streamPrefixes;
    public static final Set<String> videoExtensions = PlaylistFormats.videoExtensions;

    private PlaylistPatterns() {
    }
}
