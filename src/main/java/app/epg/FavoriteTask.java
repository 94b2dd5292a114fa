package app.epg;

import app.playlist3.VodItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adds a video item to the favourites of the media tree, takes it out again, or tells whether it
 * is one; kind picks which. Favourites are kept by title.
 */
public final class FavoriteTask implements Function0 {
    public final VodItem item;
    public final int kind;

    public FavoriteTask(VodItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MediaTree tree = Dispatcher.historyTask;
        switch (this.kind) {
            case 1:
            case 2:
                tree.addHiddenGroup(this.item);
                return Unit.INSTANCE;
            case 3:
                return Boolean.valueOf(tree.hiddenGroups.contains(this.item.info.title));
            case 5:
            case 6:
                tree.removeHiddenGroup(this.item);
                return Unit.INSTANCE;
            default:
                // Kind 4 (forget a suggestion) is not written yet.
                throw new IllegalStateException("no step for kind " + this.kind);
        }
    }
}
