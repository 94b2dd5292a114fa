/*
 * Subclass of SettingsItem that adds no state or behaviour; its constructor forwards all 22
 * arguments to SettingsItem unchanged and in the same order.
 */
package app.menu;

import app.functions.ValueFunction;
import app.storage.Flag;
import app.ui.actions.MenuActions;

import java.util.List;

public final class ModuleEntry extends SettingsItem {
    /**
     * No argument is checked or altered here, so nulls and the final int reach SettingsItem
     * exactly as given.
     */
    public ModuleEntry(boolean checked, ValueFunction title, ValueFunction titleSuffix, ValueFunction icon, ValueFunction summary, MenuActions actions, SettingsTextProvider textProvider, Settings2 setting, Flag flag, ValueFunction valueText, OptionValueProvider optionValues, ValueFunction onLongClick, ValueFunction isVisible, List children, ValueFunction onClick, ValueFunction onOpen, boolean refreshOnChange, ValueFunction badge, boolean compact, boolean header, boolean restartRequired, int defaultsMask) {
        super(checked, title, titleSuffix, icon, summary, actions, textProvider, setting, flag, valueText, optionValues, onLongClick, isVisible, children, onClick, onOpen, refreshOnChange, badge, compact, header, restartRequired, defaultsMask);
    }
}
