package app.dialog;

import app.util.Callback;
import app.util.Unit;

public final class NestedActionRunner implements Callback {
    public final int kind;
    public final Callback action;
    public final ScreenModel owner;

    public NestedActionRunner(int i, ScreenModel screenModel, Callback callback) {
        this.kind = i;
        this.owner = screenModel;
        this.action = callback;
    }

    @Override
    public final Object call() {
        // Kind 0 re-posts itself as kind 1, so the action runs through runAction one postAction
        // hop later. Any other kind runs it at once.
        if (kind == 0) {
            this.owner.postAction(new NestedActionRunner(1, this.owner, this.action));
        } else {
            this.owner.runAction(this.action);
        }
        return Unit.INSTANCE;
    }
}
