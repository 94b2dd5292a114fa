package app.playlist2;

import java.util.List;

/**
 * The URL patterns the Categories XML playlist reader (ChannelXmlParser) keeps channels by: a
 * channel is read when its stream URL contains one of them. They are the stream URL prefixes of
 * PlaylistFormats.
 */
public final class ArchiveCache {
    public static final List<String> urlPatterns = PlaylistFormats.streamPrefixes;

    private ArchiveCache() {
    }
}
