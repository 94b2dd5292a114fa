package app.menu;

import java.util.List;

public final class DefaultPlayerSettings extends ActionSheet {
	/**
	 * Passes every argument unchanged and in the same order to ActionSheet; this class adds no
	 * state or behaviour of its own.
	 */
	public DefaultPlayerSettings(boolean z, f5.Consumer consumer, f5.Consumer consumer2, f5.Consumer consumer3, f5.Consumer consumer4, app.ui.actions.MenuActions menuActions, SettingsTextProvider settingsTextProvider, Settings2 settings2, app.storage.Flag flag, f5.Consumer consumer5, OptionValueProvider optionValueProvider, f5.Consumer consumer6, f5.Consumer consumer7, List list, f5.Consumer consumer8, f5.Consumer consumer9, boolean z2, f5.Consumer consumer10, boolean z3, boolean z4, boolean z5, int i) {
		super(z, consumer, consumer2, consumer3, consumer4, menuActions, settingsTextProvider, settings2, flag, consumer5, optionValueProvider, consumer6, consumer7, list, consumer8, consumer9, z2, consumer10, z3, z4, z5, i);
	}

}
