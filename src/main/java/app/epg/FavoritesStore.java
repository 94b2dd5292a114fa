package app.epg;

import app.epg.model.Channel;

import kotlin.jvm.internal.Intrinsics;

/** The favourite mark of a channel, kept in its settings entry. */
public final class FavoritesStore {
    private FavoritesStore() {
    }

    public static boolean isFavorite(Channel channel) {
        return Intrinsics.areEqual(channel.getChannelEntry().favorite, Boolean.TRUE);
    }

    /** Sets or clears the mark and lets the repository save and refresh (see ChannelRepository.setFlag). */
    public static void setFavorite(Channel channel, boolean favorite) {
        ChannelRepository.setFlag(channel, favorite);
    }
}
