package app.menu;

import app.ui.actions.MenuActions;
import app.storage.Flag;
import java.util.List;

/**
 * Adds no fields or behaviour. Its only difference from ActionSheet is its runtime type.
 */
public final class ExtendedPreferenceItem extends ActionSheet {
    public ExtendedPreferenceItem(boolean initialState, f5.l_2 titleFn, f5.l_2 subtitleFn, f5.l_2 descriptionFn, f5.l_2 valueFn, MenuActions actions, SettingsTextProvider settingsTextProvider, Settings2 setting, Flag flag, f5.l_2 onClickFn, OptionValueProvider optionProvider, f5.l_2 onLongClickFn, f5.l_2 visibleFn, List children, f5.l_2 enabledFn, f5.l_2 onSelectFn, boolean closeOnSelect, f5.l_2 iconFn, boolean compact, boolean persistent, boolean highlighted, int defaultsMask) {
        // All 22 arguments are forwarded unchanged and in the same order, so the positional
        // contract is exactly ActionSheet's.
        super(initialState, titleFn, subtitleFn, descriptionFn, valueFn, actions, settingsTextProvider, setting, flag, onClickFn, optionProvider, onLongClickFn, visibleFn, children, enabledFn, onSelectFn, closeOnSelect, iconFn, compact, persistent, highlighted, defaultsMask);
    }
}
