package app.tasks;

import kotlin.jvm.functions.Function2;

/**
 * A record writer bound to its cache. Kind 0: a catalogue item with the titles of its ancestors;
 * ActionHandler kind 0 holds that layout, with the spec's builder as its scratch buffer.
 */
public final class BoundEncoder implements Function2 {
    public final int kind;
    public final Object target;

    public BoundEncoder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object writer, Object record) {
        return new ActionHandler(0, this.target).invoke(writer, record);
    }
}
