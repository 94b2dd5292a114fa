package app.ui;

import app.menu.ActionTask;
import app.menu.MenuContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** app.menu.ActionTask under the name the settings unlock and the EPG sheets use: the same kinds (2 reopens the user EPG dialog, 4 runs the menu callback). */
public final class MenuCallback implements Function0<Unit> {
    public final ActionTask task;

    public MenuCallback(MenuContext menuContext, int kind) {
        this.task = new ActionTask(menuContext, kind);
    }

    @Override
    public Unit invoke() {
        task.invoke();
        return Unit.INSTANCE;
    }
}
