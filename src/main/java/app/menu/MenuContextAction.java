package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** ActionTask under the name the user EPG dialog builds it by: the same kinds (0 runs the menu callback, 1 toggles EPG trust and reopens). */
public final class MenuContextAction implements Function0<Unit> {
    public final ActionTask task;

    public MenuContextAction(MenuContext menuContext, int kind) {
        this.task = new ActionTask(menuContext, kind);
    }

    @Override
    public Unit invoke() {
        task.invoke();
        return Unit.INSTANCE;
    }
}
