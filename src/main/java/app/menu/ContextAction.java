package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** ActionTask under the name the remote-key menu builds it by (7: run the menu context's callback). */
public final class ContextAction implements Function0<Unit> {
    public final ActionTask task;

    public ContextAction(MenuContext menuContext, int kind) {
        this.task = new ActionTask(menuContext, kind);
    }

    @Override
    public Unit invoke() {
        task.invoke();
        return Unit.INSTANCE;
    }
}
