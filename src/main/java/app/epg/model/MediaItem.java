package app.epg.model;

import app.epg.RowType;

/** A virtual group's row type as its title supplier reads it (TaskRunner kind 1). */
public final class MediaItem {
    public final RowType type;

    public MediaItem(RowType type) {
        this.type = type;
    }
}
