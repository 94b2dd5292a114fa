package app.playlist2;

/**
 * Playlist source with an archive (timeshift) of archiveHours hours; FunctionTable sets the
 * window. The playlist link is the entry's URL.
 */
public final class TimeshiftProvider extends PlaylistSource {
    public int archiveHours;

    public TimeshiftProvider() {
        super(null, null, null, null, 15);
    }

    @Override
    public java.util.List<app.epg.model.Channel> listItems() {
        // The archive window is the catchup depth the EPG and catchup links use (getEpgDays).
        if (archiveHours > 0) {
            epgDays = (double) archiveHours;
            catchupEnabled = true;
        }
        return super.listItems();
    }
}
