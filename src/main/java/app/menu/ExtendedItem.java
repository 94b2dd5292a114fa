package app.menu;

import java.util.List;
import app.prefs.PrefKey;
import app.ui.actions.MenuActions;

/**
 * Forwards all 22 arguments to ActionSheet unchanged and in the same order. The parameter names
 * here label the positions that other callers fill positionally.
 */
public final class ExtendedItem extends ActionSheet {
    public ExtendedItem(boolean checkable, f5.l_2 label, f5.l_2 summary, f5.l_2 hint, f5.l_2 details, MenuActions menuActions, SettingsTextProvider settingsTextProvider, Settings2 setting, PrefKey prefKey, f5.l_2 valueLabel, OptionValueProvider optionValueProvider, f5.l_2 enabled, f5.l_2 checked, List list, f5.l_2 onChanged, f5.l_2 onLongClick, boolean expanded, f5.l_2 onClick, boolean locked, boolean lockedChildren, boolean advanced, int defaultsMask) {
        super(checkable, label, summary, hint, details, menuActions, settingsTextProvider, setting, prefKey, valueLabel, optionValueProvider, enabled, checked, list, onChanged, onLongClick, expanded, onClick, locked, lockedChildren, advanced, defaultsMask);
    }
}
