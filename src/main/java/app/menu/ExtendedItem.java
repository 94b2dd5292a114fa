/*
 * Gives ActionSheet a final subclass that adds no state or behavior, so each instance is built
 * exactly as an ActionSheet with the same arguments.
 */
package app.menu;

import java.util.List;
import app.prefs.PrefKey;
import app.ui.actions.MenuActions;
import kotlin.jvm.functions.Function1;

public final class ExtendedItem extends ActionSheet {
    /**
     * Forwards all twenty-two arguments to ActionSheet in the same order, so each argument
     * position means what it means for a direct ActionSheet construction.
     */
    public ExtendedItem(boolean checkable, Function1 label, Function1 summary, Function1 hint, Function1 details, MenuActions menuActions, SettingsTextProvider settingsTextProvider, Settings2 setting, PrefKey prefKey, Function1 valueLabel, OptionValueProvider optionValueProvider, Function1 enabled, Function1 checked, List list, Function1 onChanged, Function1 onLongClick, boolean expanded, Function1 onClick, boolean locked, boolean lockedChildren, boolean advanced, int defaultsMask) {
        super(checkable, label, summary, hint, details, menuActions, settingsTextProvider, setting, prefKey, valueLabel, optionValueProvider, enabled, checked, list, onChanged, onLongClick, expanded, onClick, locked, lockedChildren, advanced, defaultsMask);
    }
}
