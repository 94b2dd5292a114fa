package app.menu;

import kotlin.jvm.functions.Function1;

/** ActionHandler under the name the background-URL prompt builds it by (1: store the entered URL as the background). */
public final class ActionCallback implements Function1<Object, Object> {
    public final ActionHandler handler;

    public ActionCallback(MenuContext menuContext, int kind) {
        this.handler = new ActionHandler(menuContext, kind);
    }

    @Override
    public Object invoke(Object value) {
        return handler.invoke(value);
    }
}
