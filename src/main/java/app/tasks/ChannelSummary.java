package app.tasks;

import java.util.List;

/** A saved catalogue folder under the name the saving task uses; see VolumeInfo. */
public class ChannelSummary extends VodRecord {
    public ChannelSummary(String name, List<String> pathParts, String url, int playlistId) {
        super(name, pathParts, url, playlistId);
    }
}
