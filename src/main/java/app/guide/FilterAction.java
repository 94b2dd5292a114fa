package app.guide;

import java.util.ArrayList;

import app.menu.MenuContext;
import kotlin.jvm.functions.Function1;

/**
 * The add-EPG input's consumer under the name the user EPG menu's add entry uses: hands the typed
 * address on to ActionHandler of the given kind (its default branch adds it to the list, saves the
 * list and shows the menu again).
 */
public final class FilterAction implements Function1 {
    public final ActionHandler action;

    public FilterAction(ArrayList items, int kind, MenuContext menuContext) {
        this.action = new ActionHandler(items, kind, menuContext);
    }

    @Override
    public final Object invoke(Object text) {
        return this.action.invoke(text);
    }
}
