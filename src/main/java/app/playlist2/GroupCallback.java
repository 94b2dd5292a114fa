package app.playlist2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Group callbacks of the playlist readers, chosen by kind. 0: keeps the categories a playlist
 * declares (id to category) in the reference, where the channel callback looks them up.
 */
public final class GroupCallback implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public GroupCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object arg) {
        switch (kind) {
            case 0:
            default:
                ((Ref.ObjectRef) target).element = (Map) arg;
                return Unit.INSTANCE;
        }
    }
}
