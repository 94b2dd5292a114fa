package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A completion callback that runs a wrapped action: kind 6 the channel-edit action once the code
 * prompt is passed, kind 8 the folder-edit dialog's confirm action.
 */
public final class BuildFeatures implements Function0<Unit> {
    public final Function0 action;
    public final int kind;

    public BuildFeatures(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
