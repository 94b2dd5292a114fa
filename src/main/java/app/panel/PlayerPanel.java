package app.panel;

import app.epg.model.Channel;

/** One player of the multi-view screen (a ChannelPreviewView): the channel it shows, or null. */
public interface PlayerPanel {
    Channel getChannel();
}
