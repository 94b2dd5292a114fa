package app.tasks;

import app.epg.Dispatcher;
import kotlin.jvm.functions.Function2;

/** The comparison functions under the name PlaylistStore sorts with (kind 3: entries by name). */
public final class SortFunctions implements Function2 {
    public final int kind;

    public SortFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new Dispatcher(this.kind).invoke(obj, obj2);
    }
}
