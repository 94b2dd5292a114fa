/*
 * A predicate that keeps VOD items whose season equals the registry entry's id. Both kinds run the
 * same test, so kind has no effect on the result.
 */
package app.epg;

import app.cast.PlaylistStore;
import app.playlist3.VodItem;
import kotlin.jvm.functions.Function1;

public final class ZoneFilter implements Function1 {
    public final int kind;
    public final PlaylistStore.Entry registry;

    public ZoneFilter(PlaylistStore.Entry registry, int kind) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                return ((VodItem) item).season == this.registry.id;
            default:
                return ((VodItem) item).season == this.registry.id;
        }
    }
}
