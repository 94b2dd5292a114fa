package app.epg;

import app.epg.model.Channel;

/** FavoritesStore.isFavorite under the name the backup task calls. */
public final class Favorites {

    private Favorites() {
    }

    public static boolean contains(Channel channel) {
        return FavoritesStore.isFavorite(channel);
    }
}
