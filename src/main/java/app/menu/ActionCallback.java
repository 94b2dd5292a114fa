package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** ActionHandler under the name the background-URL prompt builds it by (1: store the entered URL as the background). */
public final class ActionCallback implements Function1<String, Unit> {
    public final ActionHandler handler;

    public ActionCallback(MenuContext menuContext, int kind) {
        this.handler = new ActionHandler(menuContext, kind);
    }

    @Override
    public Unit invoke(String value) {
        handler.invoke(value);
        return Unit.INSTANCE;
    }
}
