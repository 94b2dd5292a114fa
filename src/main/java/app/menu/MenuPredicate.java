package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * A menu item's visibility check (ActionSheet.visible); b is the name the menu search calls it by.
 */
public interface MenuPredicate extends Function1<MenuContext, Boolean> {
    default Boolean b(MenuContext context) {
        return invoke(context);
    }

    /** The check as a MenuPredicate; null stays null. */
    static MenuPredicate of(Function1<MenuContext, Boolean> check) {
        if (check == null || check instanceof MenuPredicate) {
            return (MenuPredicate) check;
        }
        return check::invoke;
    }
}
