package app.tasks;

import app.epg.Dispatcher;
import kotlin.jvm.functions.Function2;

/** The comparison functions under the name TaskRunner sorts tracks with (kind 4: by width, then index). */
public final class TrackSelectors implements Function2 {
    public final int kind;

    public TrackSelectors(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new Dispatcher(this.kind).invoke(obj, obj2);
    }
}
