package ui;

import app.menu.MenuContext;
import kotlin.jvm.functions.Function0;

/**
 * The menu actions under the name the main menu's runner imports: the same kinds as
 * app.activity.ActionTask (3 and 5 run the menu context's callback), to which it hands on.
 */
public final class ActionTask implements Function0 {
    public final MenuContext menuContext;
    public final int kind;

    public ActionTask(MenuContext menuContext, int kind) {
        this.menuContext = menuContext;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new app.activity.ActionTask(this.menuContext, this.kind).invoke();
    }
}
