package app.epg;

/**
 * A view of one group's stored settings (its JsonEntry) as the group reorder reads and writes them:
 * position is the entry's "order". Each ChannelGroup.getSettings() call gives a fresh view; apply()
 * writes position back to the entry.
 */
public final class GroupSettings {
    public final JsonEntry entry;
    public Integer position;

    public GroupSettings(JsonEntry entry) {
        this.entry = entry;
        this.position = entry.order;
    }

    /** Writes position back to the entry's order. */
    public final void apply() {
        this.entry.order = this.position;
    }
}
