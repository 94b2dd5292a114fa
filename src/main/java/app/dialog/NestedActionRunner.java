/*
 * Defers an action by one step. kind 0 posts a new runner of kind 1 through the model's
 * postAction; when that runner runs, it passes the action to runAction. Any non-zero kind runs the
 * action directly.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NestedActionRunner implements Function0 {
    public final int kind;
    public final Function0 action;
    public final ScreenModel owner;

    public NestedActionRunner(int i, ScreenModel screenModel, Function0 callback) {
        this.kind = i;
        this.owner = screenModel;
        this.action = callback;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            this.owner.postAction(new NestedActionRunner(1, this.owner, this.action));
        } else {
            this.owner.runAction(this.action);
        }
        return Unit.INSTANCE;
    }
}
