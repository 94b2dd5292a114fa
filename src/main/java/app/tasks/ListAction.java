package app.tasks;

import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Kind 0: writes a list of names (the hidden catalogue items) as ListReader kind 0 reads it;
 * ListWriter kind 0 does that work.
 */
public final class ListAction implements Function1 {
    public final int kind;
    public final List list;

    public ListAction(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object writer) {
        return new ListWriter(this.kind, this.list).invoke(writer);
    }
}
