package app.actions;

import app.tasks.SwitchedAction;
import app.util.Callback;
import app.util.Consumer;
import app.util.Unit;

/**
 * Callback that passes "cba" to the handler in mode 0 and "prov" otherwise. It always returns
 * Unit.
 */
public final class SourceSelectTask implements Callback {
    public final int mode;
    public final Consumer handler;

    public SourceSelectTask(SwitchedAction switchedAction, int i) {
        this.mode = i;
        this.handler = switchedAction;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                handler.accept("cba");
                break;
            default:
                handler.accept("prov");
                break;
        }

        return Unit.INSTANCE;
    }
}
