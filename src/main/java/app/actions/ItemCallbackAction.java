package app.actions;

import app.core.Unit;
import app.epg.model.Channel;
import app.functions.Callback;
import app.functions.Consumer;

/**
 * Passes the channel to the consumer. Every kind does the same thing here, so kind does not change
 * the outcome.
 */
public final class ItemCallbackAction implements Callback {
    public final int kind;

    public final Consumer onAction;

    public final Channel item;

    public ItemCallbackAction(Consumer onAction, Channel item, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.item = item;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                onAction.accept(item);
                return Unit.INSTANCE;
            default:
                onAction.accept(item);
                return Unit.INSTANCE;
        }
    }
}
