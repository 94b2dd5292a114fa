package app.dialog;

import app.menu.MenuContext;
import kotlin.jvm.functions.Function1;

/** Kind 1: the subtitle of a menu search's results, the text that was searched for. */
public final class FilterAction implements Function1<MenuContext, CharSequence> {
    public final String filter;
    public final int kind;

    public FilterAction(String filter, int kind) {
        this.filter = filter;
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(MenuContext context) {
        return this.filter;
    }
}
