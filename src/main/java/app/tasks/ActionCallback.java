package app.tasks;

import kotlin.jvm.functions.Function2;

/**
 * Kind 0: the filter a backup applies to a cached record, given the backup's options;
 * ActionDispatcher kind 0 does that work.
 */
public final class ActionCallback implements Function2 {
    public final int kind;
    public final Object captured;

    public ActionCallback(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object request, Object record) {
        return new ActionDispatcher(this.kind, this.captured).invoke(request, record);
    }
}
