/*
 * Dispatches on a mode number to change VOD display preferences for a VodActionMenu. Most modes
 * write one Settings2 value through PrefsWriter and then call owner.refresh(false) so the screen
 * redraws with it. Mode 7 builds a three-choice sheet for the VodWDesc setting with the current
 * choice marked. Picking "yes" there comes back into mode 1, while "auto" and "no" go to
 * SettingsOptionTask variants. Mode 0 opens a text input whose callbacks are built over the same
 * menu, and mode 2 hands over to showOptions.
 */
package app.actions;

import app.dialog.ActionSheet;
import app.dialog.TextInputDialog;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.storage.Flag;
import app.tasks.ActionHandler2;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VodSettingsHandler implements Function0 {
	public final int mode;
	public final VodActionMenu settings;

	public VodSettingsHandler(VodActionMenu settings, int mode) {
		this.mode = mode;
		this.settings = settings;
	}

	@Override
	public final Object invoke() {
		VodActionMenu menu;
		switch (this.mode) {
			case 0: {
				String string2;
				string2 = BaseApplication.app.getString(2131951653);
				TextInputDialog inputDialog;
				inputDialog = new TextInputDialog(6, string2, false);
				menu = this.settings;
				// The dialog is shown on the owner's activity, so it fails if the owner fragment
				// is not attached.
				inputDialog.showDialog(menu.owner.requireActivity(), new SettingsOptionTask(menu, 5), new ActionHandler2(18, menu));
				return Unit.INSTANCE;
			}
			case 1:
				// The stored string must be exactly "yes" to match the check mode 7 uses to mark
				// this choice.
				Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.VodWDesc, "yes");
				this.settings.owner.refresh(false);
				return Unit.INSTANCE;
			case 2:
				this.settings.showOptions();
				return Unit.INSTANCE;
			case 3:
				// Modes 3, 4 and 5 each store one of the strings "list", "card_s" and "vert" for
				// the card layout, then refresh.
				Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.VodCards, "list");
				this.settings.owner.refresh(false);
				return Unit.INSTANCE;
			case 4:
				Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.VodCards, "card_s");
				this.settings.owner.refresh(false);
				return Unit.INSTANCE;
			case 5:
				Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.VodCards, "vert");
				this.settings.owner.refresh(false);
				return Unit.INSTANCE;
			case 6: {
				Settings2.PrefsWriter prefsWriter;
				prefsWriter = Settings2.prefsWriter;
				Settings2 vodWithDirs;
				vodWithDirs = Settings2.VodWithDirs;
				// The current value is read and its negation written, so true becomes false and
				// false becomes true.
				Settings2.PrefsWriter.set(prefsWriter, vodWithDirs, !vodWithDirs.getBoolean(true));
				this.settings.owner.refresh(false);
				return Unit.INSTANCE;
			}
			case 7: {
				menu = this.settings;
				menu.getClass();
				ActionSheet actionSheet;
				actionSheet = new ActionSheet(6, null, BaseApplication.app.getString(2131951880), false);
				String string3;
				string3 = BaseApplication.app.getString(2131952672);
				Settings2 vodWDesc;
				vodWDesc = Settings2.VodWDesc;
				// Each option is checked by exact string comparison with the stored value. A
				// stored value other than "yes", "auto" or "no" leaves no option checked.
				ActionSheet.addItem$default(actionSheet, string3, null, null, false, false, null, null, null, null, Intrinsics.areEqual(vodWDesc.getString(true), "yes"), false, null, null, null, false, new VodSettingsHandler(menu, 1), 64510);
				ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131951677), null, null, false, false, null, null, null, null, Intrinsics.areEqual(vodWDesc.getString(true), "auto"), false, null, null, null, false, new SettingsOptionTask(menu, 1), 64510);
				ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131952335), null, null, false, false, null, null, null, null, Intrinsics.areEqual(vodWDesc.getString(true), "no"), false, null, null, null, false, new SettingsOptionTask(menu, 2), 64510);
				actionSheet.show(menu.owner.requireActivity());
				return Unit.INSTANCE;
			}
			default: {
				Flag flag;
				flag = PrefKeys.vodNoName;
				// The vodNoName flag is flipped. If VodWithDirs is on it is switched off, and if
				// it is off it is left alone, so the refresh never sees both flipped together.
				flag.set(!flag.isEnabled());
				Settings2 vodWithDirs;
				vodWithDirs = Settings2.VodWithDirs;
				if (vodWithDirs.getBoolean(true)) {
					Settings2.PrefsWriter.set(Settings2.prefsWriter, vodWithDirs, !vodWithDirs.getBoolean(true));
				}
				this.settings.owner.refresh(false);
				return Unit.INSTANCE;
			}
		}
	}
}
