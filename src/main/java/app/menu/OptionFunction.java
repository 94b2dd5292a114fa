package app.menu;

import kotlin.jvm.functions.Function1;

/** The option selector a MenuEntry takes in position 11: given the menu context, the chosen options. */
public interface OptionFunction extends Function1<MenuContext, Object> {
}
