package app.menu;

import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/**
 * A menu sheet's title for a menu context. Kind 20: the title of the menu search's results.
 */
public final class MenuLabel implements Function1<MenuContext, String> {
    public final int kind;

    public MenuLabel(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke(MenuContext context) {
        return BaseApplication.instance.getString(R.string.search);
    }
}
