package app.menu;

import java.util.List;

import app.storage.Flag;
import app.ui.actions.MenuActions;

public final class ExtendedMenuItem extends ActionSheet {
    public ExtendedMenuItem(boolean enabled, f5.l_2 title, f5.l_2 desc,
                            f5.l_2 colorDesc, f5.l_2 isChecked, MenuActions menuAction,
                            SettingsTextProvider provideTextSettings, Settings2 settings,
                            Flag flag, f5.l_2 sourceText, OptionValueProvider provideValues,
                            f5.l_2 onSourceSelect, f5.l_2 onExtraClick,
                            List options, f5.l_2 provideOptions, f5.l_2 onOptionSelected,
                            boolean isLongSelectList, f5.l_2 onSingleLongClick, boolean optionListForExactSelection,
                            boolean deselectAfterOnLongClick, boolean consumeCrash, int selectedIndex) {
        super(enabled, title, desc, colorDesc, isChecked, menuAction, provideTextSettings, settings,
                flag, sourceText, provideValues, onSourceSelect, onExtraClick, options, provideOptions,
                onOptionSelected, isLongSelectList, onSingleLongClick, optionListForExactSelection,
                deselectAfterOnLongClick, consumeCrash, selectedIndex);
    }
}
