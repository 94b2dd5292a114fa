package app.tasks;

import java.util.List;

/** A saved catalogue folder under the name the item tasks use; see VolumeInfo. */
public class VodRecord extends VolumeInfo {
    public VodRecord(String name, List<String> pathParts, String url, int playlistId) {
        super(name, pathParts, url, playlistId);
    }
}
