package index.model;

import app.epg.model.TvProgram;
import app.files.RemoteFile;
import epg2.EpgRecord;

/**
 * The next episode that the continue-watching scan (SettingsTask kind 12) queues: the guide's
 * programme as a TvProgram, so it sorts and lists with the other archive suggestions.
 */
public class UpdateEntry extends TvProgram {
    public UpdateEntry(RemoteFile file) {
        super((EpgRecord) file);
    }
}
