package app.epg2;

import kotlin.jvm.functions.Function1;

/**
 * Hands each item to a handler that fills it in place and gives the item back, so that mapping a
 * sequence of guide records through it runs the handler on every record.
 */
public final class RecordVisitor implements Function1<Object, Object> {
    public final Function1 handler;

    public RecordVisitor(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object item) {
        handler.invoke(item);
        return item;
    }
}
