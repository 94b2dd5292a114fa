/*
 * Adds no state or behaviour of its own; its one constructor passes every argument, in the same
 * order, straight to ActionSheet's constructor.
 */
package app.menu;

import java.util.List;

import app.storage.Flag;
import kotlin.jvm.functions.Function1;

/** A settings menu item (ActionSheet) under the name the studio's player options build it by. */
public class MenuOption extends ActionSheet {
    public MenuOption(boolean enabled, Function1 title, Function1 subtitle, Function1 summary, Function1 checkable, Function1 iconRes, Function1 icon, Settings2 category,
                      Flag flag, Function1 extras, Function1 selector, Function1 choices, Function1 checked, List subItems, Function1 onClick, Function1 onLongClick,
                      boolean hidden, Function1 consumer, boolean focusable, boolean expanded, boolean multiline, int mask) {
        // Keep this order matched to ActionSheet's constructor: many neighbouring parameters share
        // the types Function1 or boolean, so a swap still compiles but fills the wrong slot.
        super(enabled, title, subtitle, summary, checkable, iconRes, icon, category, flag, extras, selector, choices, checked, subItems, onClick, onLongClick,
                hidden, consumer, focusable, expanded, multiline, mask);
    }
}
