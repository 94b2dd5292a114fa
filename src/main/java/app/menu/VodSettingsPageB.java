package app.menu;

import java.util.List;

import app.storage.Flag;
import app.ui.actions.MenuActions;

/**
 * Like the other settings page classes, it only forwards all twenty-two arguments to SettingsItem
 * in the same order, with no behaviour added.
 */
public final class VodSettingsPageB extends SettingsItem {
    public VodSettingsPageB(boolean isSmall, f5.l_2 title, f5.l_2 subTitle, f5.l_2 summary, f5.l_2 icon, MenuActions menuActions, SettingsTextProvider settingsTextProvider, Settings2 settings2, Flag flag, f5.l_2 consumer, OptionValueProvider optionValueProvider, f5.l_2 onClick, f5.l_2 onLongClick, List choiceItems, f5.l_2 onLeftValueChanged, f5.l_2 onRightValueChanged, boolean enabled, f5.l_2 onEnabledValueChanged, boolean flagb, boolean flagc, boolean flagd, int flage) {
        super(isSmall, title, subTitle, summary, icon, menuActions, settingsTextProvider, settings2, flag, consumer, optionValueProvider, onClick, onLongClick, choiceItems, onLeftValueChanged, onRightValueChanged, enabled, onEnabledValueChanged, flagb, flagc, flagd, flage);
    }
}
