/*
 * A menu item type that adds nothing to ActionSheet. Its constructor hands all twenty-two
 * arguments (enabled flag, text and state callbacks, the menu action, settings bindings, option
 * lists, long-click behaviour and the selected index) straight to the superclass, so everything it
 * does comes from ActionSheet.
 */
package app.menu;

import java.util.List;

import app.storage.Flag;
import app.ui.actions.MenuActions;
import kotlin.jvm.functions.Function1;

public final class ExtendedMenuItem extends ActionSheet {
    public ExtendedMenuItem(boolean enabled, Function1 title, Function1 desc,
                            Function1 colorDesc, Function1 isChecked, MenuActions menuAction,
                            SettingsTextProvider provideTextSettings, Settings2 settings,
                            Flag flag, Function1 sourceText, OptionValueProvider provideValues,
                            Function1 onSourceSelect, Function1 onExtraClick,
                            List options, Function1 provideOptions, Function1 onOptionSelected,
                            boolean isLongSelectList, Function1 onSingleLongClick, boolean optionListForExactSelection,
                            boolean deselectAfterOnLongClick, boolean consumeCrash, int selectedIndex) {
        // The argument order must match the superclass constructor exactly, since several
        // neighbouring parameters share the types Function1 or boolean and the compiler cannot
        // catch a swap.
        super(enabled, title, desc, colorDesc, isChecked, menuAction, provideTextSettings, settings,
                flag, sourceText, provideValues, onSourceSelect, onExtraClick, options, provideOptions,
                onOptionSelected, isLongSelectList, onSingleLongClick, optionListForExactSelection,
                deselectAfterOnLongClick, consumeCrash, selectedIndex);
    }
}
