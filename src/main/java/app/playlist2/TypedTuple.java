package app.playlist2;

/**
 * The item info form of TopoGraph (its string constructor) under the name the portal source
 * uses: the ids of a portal item, its movie, season and episode, kept in a folder's info JSON.
 */
public final class TypedTuple extends TopoGraph {

    public TypedTuple(String id, String mediaName, String season, String episode) {
        super(id, mediaName, season, episode);
    }
}
