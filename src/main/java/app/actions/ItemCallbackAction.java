/*
 * Wraps a one-argument callback and a channel as a no-argument action. Both kinds invoke the
 * callback with the stored channel and return Unit.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.epg.model.Channel;

public final class ItemCallbackAction implements Function0 {
    public final int kind;

    public final Function1 onAction;

    public final Channel item;

    public ItemCallbackAction(Function1 onAction, Channel item, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                onAction.invoke(item);
                return Unit.INSTANCE;
            default:
                onAction.invoke(item);
                return Unit.INSTANCE;
        }
    }
}
