/*
 * A final ActionSheet subtype that adds no state or behaviour: its one constructor forwards all
 * twenty-two arguments unchanged to the superclass.
 */
package app.menu;

import app.ui.actions.MenuActions;
import app.storage.Flag;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ExtendedPreferenceItem extends ActionSheet {
    public ExtendedPreferenceItem(boolean initialState, Function1 titleFn, Function1 subtitleFn, Function1 descriptionFn, Function1 valueFn, MenuActions actions, SettingsTextProvider settingsTextProvider, Settings2 setting, Flag flag, Function1 onClickFn, OptionValueProvider optionProvider, Function1 onLongClickFn, Function1 visibleFn, List children, Function1 enabledFn, Function1 onSelectFn, boolean closeOnSelect, Function1 iconFn, boolean compact, boolean persistent, boolean highlighted, int defaultsMask) {
        // Arguments keep exactly the superclass's positional order, so these parameter names
        // document the slot order DefaultPreferences fills.
        super(initialState, titleFn, subtitleFn, descriptionFn, valueFn, actions, settingsTextProvider, setting, flag, onClickFn, optionProvider, onLongClickFn, visibleFn, children, enabledFn, onSelectFn, closeOnSelect, iconFn, compact, persistent, highlighted, defaultsMask);
    }
}
