package app.epg.model;

/**
 * The kind of a VOD tree item. isVirtual kinds are the app's own lists (favourites, history,
 * search and the like) rather than the provider's; playable kinds open a player. The first eight
 * positions are read by ordinal: ChannelMenu gives 0, 1, 2 (folders) and 4 its general sheet and
 * 3 (the video) the player sheet, and BrowseScreen2 puts 3 in the card grid; TaskDispatcher fills 4
 * (the suggestions) from the watch history, and it and MediaTree build 5, 6 and 7 as the all,
 * favourites and recently-added lists. Ordinals are also stored in the item cache; new kinds go
 * at the end.
 */
public enum ItemKind {
    ROOT(true), GROUP(true), FOLDER(true), LEAF(false, true),
    Suggest(true, false), All(true, false), Favorite(true, false), RecentlyAdded(true, false),
    CATEGORY(true), SUBFOLDER(true), CONTAINER(true), SERIES(true), SEASON(true), PLAYLIST(true),
    STREAMER, LIVE, VOD, FREE, LOCAL, PLACEHOLDER, LOADED, UNLOADED, VOLUME, Path,
    SEARCH(true, false), SearchResult(true, false), Query(true, false), HISTORY(true, false);

    /** The kinds as the M3U film reader and the item's rank name them. */
    public static final ItemKind Group = GROUP, Leaf = LEAF, Category = CATEGORY, Series = SERIES, Season = SEASON;

    /** The one playable kind (position 3: a film, an episode, a stream) under the names its readers and callers use. */
    public static final ItemKind ITEM = LEAF, PLAYABLE = LEAF, STREAM = LEAF, VIDEO = LEAF, MEDIA = LEAF, EPISODE = LEAF,
            URL = LEAF, CLIP = LEAF, CHANNEL = LEAF, ENTRY = LEAF;

    public final boolean isVirtual;
    public final boolean playable;
    /** Kinds that hold other items. */
    public final boolean isFolder;
    /** A fixed place among siblings; no kind has one, so items sort by their own order. */
    public final Integer sortOrder = null;
    /** No kind here is free of expiry; RowFormatter tests it beside FREE and LOCAL. */
    public final boolean unlimited = false;

    ItemKind() {
        this(false, false);
    }

    ItemKind(boolean isFolder) {
        this.isVirtual = false;
        this.playable = false;
        this.isFolder = isFolder;
    }

    ItemKind(boolean isVirtual, boolean playable) {
        this.isVirtual = isVirtual;
        this.playable = playable;
        this.isFolder = false;
    }
}
