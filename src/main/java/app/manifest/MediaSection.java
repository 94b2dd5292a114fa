package app.manifest;

import java.util.List;

/** One period of a media description: its id, its start and its groups of streams. */
public final class MediaSection {
    public final String id;
    public final long startMs;
    public final List<MediaGroup> groups;

    public MediaSection(String id, long startMs, List<MediaGroup> groups) {
        this.id = id;
        this.startMs = startMs;
        this.groups = groups;
    }
}
