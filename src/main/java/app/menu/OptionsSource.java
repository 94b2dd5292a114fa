package app.menu;

import kotlin.jvm.functions.Function1;

/** The icon provider a MenuEntry takes in position 7: given the menu context, the item's icon. */
public interface OptionsSource extends Function1<MenuContext, Object> {
}
