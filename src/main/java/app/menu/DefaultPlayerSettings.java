/*
 * Declares a final ActionSheet subclass that adds no behaviour of its own beyond its constructor.
 */
package app.menu;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class DefaultPlayerSettings extends ActionSheet {
	public DefaultPlayerSettings(boolean z, Function1 consumer, Function1 consumer2, Function1 consumer3, Function1 consumer4, app.ui.actions.MenuActions menuActions, SettingsTextProvider settingsTextProvider, Settings2 settings2, app.storage.Flag flag, Function1 consumer5, OptionValueProvider optionValueProvider, Function1 consumer6, Function1 consumer7, List list, Function1 consumer8, Function1 consumer9, boolean z2, Function1 consumer10, boolean z3, boolean z4, boolean z5, int i) {
		// Forwards all twenty-two arguments unchanged and in the same order; several adjacent
		// parameters share a type, so a reordering here would still compile.
		super(z, consumer, consumer2, consumer3, consumer4, menuActions, settingsTextProvider, settings2, flag, consumer5, optionValueProvider, consumer6, consumer7, list, consumer8, consumer9, z2, consumer10, z3, z4, z5, i);
	}

}
