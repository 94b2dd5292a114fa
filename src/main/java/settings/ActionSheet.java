/*
 * Adds no behaviour of its own. Each of the twenty-two constructor arguments goes to
 * app.menu.ActionSheet in the order received, so items built here match items built there.
 */
package settings;

import java.util.List;

import app.menu.OptionValueProvider;
import app.menu.Settings2;
import app.menu.SettingsTextProvider;
import app.storage.Flag;
import app.ui.actions.MenuActions;
import kotlin.jvm.functions.Function1;

/** A settings menu item (app.menu.ActionSheet) under the name the provider-options list builds it by. */
public class ActionSheet extends app.menu.ActionSheet {
    public ActionSheet(boolean enabled, Function1 title, Function1 subtitle, Function1 summary, Function1 checkable, MenuActions iconRes, SettingsTextProvider icon, Settings2 category,
                       Flag flag, Function1 extras, OptionValueProvider selector, Function1 choices, Function1 checked, List subItems, Function1 onClick, Function1 onLongClick,
                       boolean hidden, Function1 consumer, boolean focusable, boolean expanded, boolean multiline, int mask) {
        // The argument order must match the superclass constructor exactly. Many neighbouring
        // parameters share the type Function1, so a swap would still compile but attach a lambda
        // to the wrong slot.
        super(enabled, title, subtitle, summary, checkable, iconRes, icon, category, flag, extras, selector, choices, checked, subItems, onClick, onLongClick,
                hidden, consumer, focusable, expanded, multiline, mask);
    }
}
