/*
 * Another settings-item type that only forwards its twenty-two constructor arguments, unchanged
 * and in order, to SettingsItem.
 */
package app.menu;

import java.util.List;

import app.storage.Flag;
import app.ui.actions.MenuActions;
import kotlin.jvm.functions.Function1;

public final class VodSettingsPageB extends SettingsItem {
    /**
     * Keep this parameter list in step with SettingsItem: a new or reordered argument there breaks
     * this call.
     */
    public VodSettingsPageB(boolean isSmall, Function1 title, Function1 subTitle, Function1 summary, Function1 icon, MenuActions menuActions, SettingsTextProvider settingsTextProvider, Settings2 settings2, Flag flag, Function1 consumer, OptionValueProvider optionValueProvider, Function1 onClick, Function1 onLongClick, List choiceItems, Function1 onLeftValueChanged, Function1 onRightValueChanged, boolean enabled, Function1 onEnabledValueChanged, boolean flagb, boolean flagc, boolean flagd, int flage) {
        super(isSmall, title, subTitle, summary, icon, menuActions, settingsTextProvider, settings2, flag, consumer, optionValueProvider, onClick, onLongClick, choiceItems, onLeftValueChanged, onRightValueChanged, enabled, onEnabledValueChanged, flagb, flagc, flagd, flage);
    }
}
