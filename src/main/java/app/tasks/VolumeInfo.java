package app.tasks;

import java.util.List;

/**
 * A saved catalogue folder (the "vdfd" data file): its name, the names of the folders above it,
 * its address and the playlist it belongs to (0: none). ResultCallback kind 1 writes a list of
 * them and TaskRunner kind 0 reads one back.
 * The callers know the record under four names: the fields come in pairs of alias names
 * (name/key, pathParts/groups, playlistId/season), and VodRecord, ChannelSummary and
 * ParsedRecord are the same record, so that a record read back passes each caller's cast.
 */
public class VolumeInfo extends SavedEntry {
    public final String name;
    public final String key;
    public final List<String> pathParts;
    public final List<String> groups;
    public final String url;
    public final int playlistId;
    public final int season;
    /** Not stored; a volume shows the default folder icon. */
    public String icon;

    public VolumeInfo(String name, List<String> pathParts, String url, int playlistId) {
        super(name, url, playlistId, pathParts);
        this.name = name;
        this.key = name;
        this.pathParts = pathParts;
        this.groups = pathParts;
        this.url = url;
        this.playlistId = playlistId;
        this.season = playlistId;
    }
}
