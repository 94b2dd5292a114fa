package app.cast;

import app.epg.model.Channel;

/** Finds the stream source that serves a channel (the source of its playlist entry). */
public final class ProviderRegistry {
    private ProviderRegistry() {
    }

    /** The source of the channel's active playlist, or null. */
    public static StreamSource find(Channel channel) {
        return PlaylistStore.findEntryForItem(channel);
    }
}
