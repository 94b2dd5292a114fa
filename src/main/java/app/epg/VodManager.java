package app.epg;

import app.playlist3.VodItem;
import kotlin.jvm.functions.Function1;

/**
 * The VOD item actions BackgroundTask's kinds 1, 2, 4, 5 and 6 call through Db.vodManager; each one
 * goes to the media tree's history and pin store.
 */
public final class VodManager {
    /** The last item check handed in by post; null until one is posted. */
    public volatile Function1 filter;

    /** Records the item in the watch history. */
    public final void handle(VodItem item) {
        Db.mediaTree.addToHistory(item);
    }

    /** Keeps the check that decides whether an entry differs from its item. */
    public final void post(Function1 check) {
        this.filter = check;
    }

    /** Sets the item's pin state. */
    public final void update(VodItem item, boolean pinned) {
        Db.mediaTree.setPinned(item, pinned);
    }

    /** Selects the item: adds it to the history the way the media tree does. */
    public final void select(VodItem item) {
        Db.mediaTree.addHistoryEntry(item);
    }
}
