package catalog;

import app.epg.model.Channel;

/** The channel whose EPG batch is parsed (JsonFieldHandler kind 8); group is null without one. */
public final class CatalogScreen {
    public final Channel channel;
    public final Group group;

    public CatalogScreen(Channel channel) {
        this.channel = channel;
        this.group = channel.group != null ? new Group(channel.group) : null;
    }
}
