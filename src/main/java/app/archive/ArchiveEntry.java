package app.archive;

import epg2.EpgRecord;

/** A finished show found in a channel's archive (ArchiveResolver): its guide record and title. */
public final class ArchiveEntry {
    public final EpgRecord record;
    public final String title;

    public ArchiveEntry(EpgRecord record) {
        this.record = record;
        this.title = record.title;
    }
}
