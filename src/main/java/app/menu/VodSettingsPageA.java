package app.menu;

import java.util.List;

import app.storage.Flag;
import app.ui.actions.MenuActions;

/**
 * Adds no behaviour of its own. Every argument passes unchanged to SettingsItem, so the order must
 * match the superclass constructor exactly.
 */
public final class VodSettingsPageA extends SettingsItem {
    public VodSettingsPageA(boolean isSmall, f5.l_2 title, f5.l_2 subTitle, f5.l_2 summary, f5.l_2 icon, MenuActions menuActions, SettingsTextProvider settingsTextProvider, Settings2 settings2, Flag flag, f5.l_2 consumer, OptionValueProvider optionValueProvider, f5.l_2 onClick, f5.l_2 onLongClick, List choiceItems, f5.l_2 onLeftValueChanged, f5.l_2 onRightValueChanged, boolean enabled, f5.l_2 onEnabledValueChanged, boolean flagb, boolean flagc, boolean flagd, int flage) {
        super(isSmall, title, subTitle, summary, icon, menuActions, settingsTextProvider, settings2, flag, consumer, optionValueProvider, onClick, onLongClick, choiceItems, onLeftValueChanged, onRightValueChanged, enabled, onEnabledValueChanged, flagb, flagc, flagd, flage);
    }
}
