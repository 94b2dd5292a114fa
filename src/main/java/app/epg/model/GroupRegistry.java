package app.epg.model;

import kotlin.Lazy;

/** The built-in groups under the name the breadcrumb resolver reads them by (see GroupOpener). */
public final class GroupRegistry {
    /** The favourites group, built on first use. */
    public static final Lazy favorites = GroupOpener.favorites;

    private GroupRegistry() {
    }
}
