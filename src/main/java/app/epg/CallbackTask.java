/*
 * Deferred action that, when invoked, asks a MediaTree to remove the nodes matched by a ZoneFilter
 * built on one playlist entry. Task mode 0 builds the filter in its mode 1, and any other task
 * mode builds it in mode 0.
 */
package app.epg;

import app.cast.PlaylistStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackTask implements Function0 {

    public final PlaylistStore.Entry callback;

    public final int mode;

    public final MediaTree owner;

    public CallbackTask(MediaTree mediaTree, PlaylistStore.Entry entry, int i) {
        this.mode = i;
        this.owner = mediaTree;
        this.callback = entry;
    }

    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            ZoneFilter zoneFilter = new ZoneFilter(this.callback, 1);
            this.owner.removeNodesWhere(zoneFilter);
            return Unit.INSTANCE;
        }
        ZoneFilter zoneFilter2 = new ZoneFilter(this.callback, 0);
        this.owner.removeNodesWhere(zoneFilter2);
        return Unit.INSTANCE;
    }

}
