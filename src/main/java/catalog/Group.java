package catalog;

import app.epg.model.ChannelGroup;
import source.SourceConfig;

/** A channel's group as the EPG record parse reads it (JsonFieldHandler kind 8): its type as source. */
public final class Group {
    public final ChannelGroup group;
    public final SourceConfig source;

    public Group(ChannelGroup group) {
        this.group = group;
        this.source = group.type != null ? new SourceConfig(group.type.ordinal()) : null;
    }
}
