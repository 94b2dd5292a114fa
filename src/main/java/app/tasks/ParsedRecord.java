package app.tasks;

import java.util.List;

/** A saved catalogue folder as TaskRunner kind 0 reads it back; see VolumeInfo. */
public final class ParsedRecord extends ChannelSummary {
    public ParsedRecord(String name, List<String> pathParts, String url, int playlistId) {
        super(name, pathParts, url, playlistId);
    }
}
