package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Cancel row of a confirm sheet: runs the cancel action, if the caller gave one.
 */
public final class ForwardingAction implements Function0<Unit> {
    public final Function0<Unit> action;

    public ForwardingAction(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        if (this.action != null) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
