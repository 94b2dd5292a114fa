/*
 * Dispatches on a mode number to build the channel navigator's menus. These are a top menu (mode
 * 9) with the folder and channel branches plus settings entries, and a channels menu (the default
 * mode). The channels menu links to FolderMenuHandler pickers, a group action sheet (mode 1),
 * pickers over channels collected from the repository (modes 2 and 3), and one entry per stored
 * playlist. Other modes pick visible groups (6), open the playlist dialogs (5) or start a fresh
 * navigator (8). Modes 0, 4 and 7 only call confirmAndShow and serve as the handler of sheets that
 * lead back. Nothing is read from the repository until a mode is invoked.
 */
package app.actions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.cast.ChannelInfo;
import app.cast.PlaylistStore;
import app.dialog.ActionSheet;
import app.epg.ActivityTask;
import app.epg.ChannelRepository2;
import app.epg.Repositories;
import app.epg.model.ChannelGroup;
import app.icons.IconRes;
import app.menu.Settings2;
import app.settings.SettingsAction;
import app.tasks.ActionTask2;
import app.tasks.ListReader;
import app.tasks.ResultCollector;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuActionHandler implements Function0 {
	public final int mode;
	public final ChannelPickerDialog navigator;
	public final Activity activity;

	/**
	 * The two constructors differ only in parameter order; both set all three fields.
	 */
	public MenuActionHandler(ChannelPickerDialog navigator, Activity activity, int mode) {
		this.mode = mode;
		this.navigator = navigator;
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		Activity activity = this.activity;
		ChannelPickerDialog navigator = this.navigator;
		switch (this.mode) {
			case 0:
				navigator.confirmAndShow(activity);
				return Unit.INSTANCE;
			case 1: {
				String string = BaseApplication.app.getString(2131951798);
				// The sheet's handler is mode 7, which just reopens the navigator.
				MenuActionHandler menuActionHandler = new MenuActionHandler(navigator, activity, 7);
				ActionSheet actionSheet = new ActionSheet(4, menuActionHandler, string, false);
				for (ChannelGroup channelGroup : (List<ChannelGroup>) ChannelRepository2.loadGroups$default(Repositories.channels, false, true, false, 5)) {
					String name = channelGroup.name;
					ChannelInfo channelInfo = channelGroup.type;
					// Each group row runs an ActionTask2 with code 11 for that group, showing the
					// group's own icon and color.
					ActionSheet.addItem$default(actionSheet, name, null, null, false, false, channelInfo.icon, channelInfo.iconColor, null, null, null, false, null, null, null, false, new ActionTask2(navigator, activity, channelGroup, 11), 65438);
				}
				actionSheet.show(activity);
				return Unit.INSTANCE;
			}
			case 2: {
				ArrayList arrayList = new ArrayList<>();
				// ResultCollector fills the list from the repository, and OrderComparator variant
				// 1 orders it for the picker.
				Repositories.channels.collect(null, new ResultCollector(2, arrayList));
				String string = BaseApplication.app.getString(2131951799);
				String title = string + "/" + BaseApplication.app.getString(2131951908);
				navigator.showPicker(activity, title, CollectionsKt.sortedWith(arrayList, new OrderComparator(1)));
				return Unit.INSTANCE;
			}
			case 3: {
				ArrayList arrayList = new ArrayList<>();
				// Same pattern as mode 2, but a ListReader in variant 6 does the collecting and
				// OrderComparator variant 2 does the ordering.
				Repositories.channels.collect(null, new ListReader(6, arrayList));
				String string = BaseApplication.app.getString(2131951799);
				String title = string + "/" + BaseApplication.app.getString(2131951775);
				navigator.showPicker(activity, title, CollectionsKt.sortedWith(arrayList, new OrderComparator(2)));
				return Unit.INSTANCE;
			}
			case 4:
				navigator.confirmAndShow(activity);
				return Unit.INSTANCE;
			case 5: {
				Activity activity2 = this.activity;
				FolderMenuHandler folderMenuHandler = new FolderMenuHandler(navigator, activity2, 5);
				// The dialog is given FolderMenuHandler mode 5 as a callback, and that handler
				// reopens the navigator. The constructed dialog object itself is not kept.
				new PlaylistDialogs(activity2, null, null, folderMenuHandler, true, null, 38);
				return Unit.INSTANCE;
			}
			case 6: {
				String string = BaseApplication.app.getString(2131951798);
				String title = string + "/" + BaseApplication.app.getString(2131951908);
				Iterable groups = ChannelRepository2.loadGroups$default(Repositories.channels, false, true, false, 5);
				ArrayList visibleGroups = new ArrayList<>();
				for (Object group : groups) {
					// Only groups whose visible is exactly TRUE are kept; a null value is left
					// out.
					if (Intrinsics.areEqual(((ChannelGroup) group).currentEpg().visible, Boolean.TRUE)) {
						visibleGroups.add(group);
					}
				}
				navigator.showPicker(activity, title, CollectionsKt.sortedWith(visibleGroups, new LabelComparator(navigator, 0)));
				return Unit.INSTANCE;
			}
			case 7:
				navigator.confirmAndShow(activity);
				return Unit.INSTANCE;
			case 8: {
				Function0<Unit> onDismiss = navigator.onDismiss;
				// A new ChannelPickerDialog is built with the current navigator's onDismiss and
				// null for its other two arguments, then shown.
				new ChannelPickerDialog(onDismiss, null, null).confirmAndShow(activity);
				return Unit.INSTANCE;
			}
			case 9: {
				String string = BaseApplication.app.getString(2131951797);
				Function0<Unit> onDismiss = navigator.onDismiss;
				// The navigator's own onDismiss becomes this sheet's handler, unlike the submenus,
				// which use confirmAndShow handlers.
				ActionSheet actionSheet = new ActionSheet(4, onDismiss, string, false);
				ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131951798), null, null, false, false, null, null, null, null, null, false, null, null, null, false, new FolderMenuHandler(navigator, activity, 7), 65534);
				ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131951799), null, null, false, false, null, null, null, null, null, false, null, null, null, false, new MenuActionHandler(navigator, activity, 10), 65534);
				actionSheet.addTitle(BaseApplication.app.getString(2131952518));
				// From here on, the entries sit under a separate title row and open settings or an
				// activity instead of navigator menus.
				ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131951930), null, null, false, true, new IconRes(85), null, null, null, null, false, null, null, null, false, new SettingsAction(27), 65486);
				String string1 = BaseApplication.app.getString(2131952477);
				ActionSheet.addItem$default(actionSheet, string1 + " (" + BaseApplication.app.getString(2131951771) + ")", null, null, false, false, new IconRes(67), null, null, null, null, false, null, null, null, false, new ActivityTask(activity, 3), 65502);
				actionSheet.show(activity);
				return Unit.INSTANCE;
			}
			default: {
				navigator.getClass();
				String string = BaseApplication.app.getString(2131951799);
				// The back handler is FolderMenuHandler mode 8, which falls to its default and
				// calls confirmAndShow.
				FolderMenuHandler folderMenuHandler = new FolderMenuHandler(navigator, activity, 8);
				ActionSheet actionSheet = new ActionSheet(4, folderMenuHandler, string, false);
				ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131951771), null, null, false, false, null, 1724, null, null, null, false, null, null, null, false, new FolderMenuHandler(navigator, activity, 0), 65470);
				ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131951773), null, null, false, false, null, 2268, null, null, null, false, null, null, null, false, new MenuActionHandler(activity, navigator, 1), 65470);
				String string1 = BaseApplication.app.getString(2131952192);
				// This two-argument FolderMenuHandler always runs mode 1, the action sheet of all
				// groups.
				ActionSheet.addItem$default(actionSheet, string1 + ", " + BaseApplication.app.getString(2131951918), null, null, false, false, null, 2154, null, null, null, false, null, null, null, false, new FolderMenuHandler(navigator, activity), 65470);
				String string2 = BaseApplication.app.getString(2131951800);
				ActionSheet.addItem$default(actionSheet, string2 + ": " + BaseApplication.app.getString(2131951908), null, null, false, false, null, 1742, null, null, null, false, null, null, null, false, new MenuActionHandler(navigator, activity, 2), 65470);
				String string3 = BaseApplication.app.getString(2131951800);
				ActionSheet.addItem$default(actionSheet, string3 + ": " + BaseApplication.app.getString(2131951646), null, null, false, false, null, 777, null, null, null, false, null, null, null, false, new FolderMenuHandler(navigator, activity, 2), 65470);
				// The setting is read as a long and narrowed to int. The favorites entry appears
				// for values of 0 or more and is hidden for any negative value, such as -1.
				if ((int) Settings2.Favorite.getLong(true) >= 0) {
					ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131951775), null, null, false, false, null, 1229, null, null, null, false, null, null, null, false, new MenuActionHandler(navigator, activity, 3), 65470);
				}
				PlaylistStore instance = PlaylistStore.INSTANCE;
				// Each stored playlist entry gets its own row, with ActionTask2 code 10 bound to
				// that entry.
				if (PlaylistStore.hasEntries()) {
					for (PlaylistStore.Entry entry : PlaylistStore.entries) {
						ActionSheet.addItem$default(actionSheet, entry.name, null, null, false, false, new IconRes(25), null, null, null, null, false, null, null, null, false, new ActionTask2(entry, navigator, activity, 10), 65502);
					}
				}
				actionSheet.show(activity);
				return Unit.INSTANCE;
			}
		}
	}

	public MenuActionHandler(Activity activity, ChannelPickerDialog navigator, int mode) {
		this.mode = mode;
		this.activity = activity;
		this.navigator = navigator;
	}
}
