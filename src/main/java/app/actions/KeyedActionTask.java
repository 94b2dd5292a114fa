package app.actions;

import app.tasks.SwitchedAction;
import app.util.Callback;
import app.util.Consumer;
import app.util.Unit;

/**
 * Callback that passes a fixed key to the handler: mode 0 "abc", mode 1 "upl", any other mode
 * "year". It always returns Unit.
 */
public final class KeyedActionTask implements Callback {
    public final Consumer handler;
    public final int mode;

    public KeyedActionTask(SwitchedAction switchedAction, int i) {
        this.mode = i;
        this.handler = switchedAction;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                handler.accept("abc");
                return Unit.INSTANCE;
            case 1:
                handler.accept("upl");
                return Unit.INSTANCE;
            default:
                handler.accept("year");
                return Unit.INSTANCE;
        }
    }
}
