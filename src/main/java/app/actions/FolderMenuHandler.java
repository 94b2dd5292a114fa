/*
 * Dispatches on a mode number to build menus over channel groups read from Repositories.channels
 * at the moment the handler is invoked. Depending on the mode it shows a picker of groups filtered
 * by visibility or folded state, an action sheet listing every group, or a folder menu. The folder
 * menu's entries are new FolderMenuHandler and MenuActionHandler instances with other modes, so
 * the menus form a tree that is built one level at a time as entries are chosen. Modes 5, 6 and
 * any unlisted mode simply reopen the navigator through confirmAndShow. Every branch returns
 * Unit.INSTANCE.
 */
package app.actions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.cast.ChannelInfo;
import app.dialog.ActionSheet;
import app.epg.ChannelRepository2;
import app.epg.Repositories;
import app.epg.model.ChannelGroup;
import app.tasks.BackgroundTask;
import app.tasks.ListReader;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FolderMenuHandler implements Function0 {
	public final int mode;
	public final Activity activity;
	public final ChannelPickerDialog navigator;

	/**
	 * Unlike the three-argument constructor, this one always selects mode 1, the sheet of all
	 * groups.
	 */
	public FolderMenuHandler(ChannelPickerDialog navigator, Activity activity) {
		this.mode = 1;
		this.activity = activity;
		this.navigator = navigator;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {
			case 0: {
				String string = BaseApplication.app.getString(2131951771);
				// Groups come from a query whose flags differ from the loadGroups calls in the
				// other modes. They are then ordered with ProviderItemComparator in variant 0.
				List sorted = CollectionsKt.sortedWith(ChannelRepository2.queryGroups$default(Repositories.channels, null, false, true, false, false, 51), new ProviderItemComparator(0));
				this.navigator.showPicker(this.activity, string, sorted);
				return Unit.INSTANCE;
			}
			case 1: {
				String string = BaseApplication.app.getString(2131951798);
				ChannelPickerDialog navigator = this.navigator;
				Activity activity = this.activity;
				// The sheet's second argument is a mode-6 handler, which only calls confirmAndShow
				// to get back to the navigator.
				FolderMenuHandler folderMenuHandler = new FolderMenuHandler(navigator, activity, 6);
				ActionSheet actionSheet = new ActionSheet(4, folderMenuHandler, string, false);
				for (ChannelGroup channelGroup : (List<ChannelGroup>) ChannelRepository2.loadGroups$default(Repositories.channels, false, true, false, 5)) {
					String name = channelGroup.name;
					ChannelInfo channelInfo = channelGroup.type;
					// Each row takes its icon and icon color from the group's ChannelInfo, and
					// selecting it starts a BackgroundTask for that group.
					ActionSheet.addItem$default(actionSheet, name, null, null, false, false, channelInfo.icon, channelInfo.iconColor, null, null, null, false, null, null, null, false, new BackgroundTask(activity, channelGroup, navigator, 5), 65438);
				}
				actionSheet.show(activity);
				return Unit.INSTANCE;
			}
			case 2: {
				ArrayList list = new ArrayList<>();
				// ListReader adds into the local list, which is sorted with ProviderItemComparator
				// variant 1 once collect returns.
				Repositories.channels.collect(null, new ListReader(5, list));
				String string = BaseApplication.app.getString(2131951799);
				String title = string + "/" + BaseApplication.app.getString(2131951646);
				List sorted = CollectionsKt.sortedWith(list, new ProviderItemComparator(1));
				this.navigator.showPicker(this.activity, title, sorted);
				return Unit.INSTANCE;
			}
			case 3: {
				String string = BaseApplication.app.getString(2131951798);
				Iterable groups = ChannelRepository2.loadGroups$default(Repositories.channels, false, true, false, 5);
				ArrayList hiddenGroups = new ArrayList<>();
				for (Object group : groups) {
					// A group counts as hidden unless visible is exactly Boolean.TRUE, so both
					// null and FALSE land here. MenuActionHandler mode 6 takes the complement, so
					// each group appears in exactly one of the two pickers.
					if (!Intrinsics.areEqual(((ChannelGroup) group).currentEpg().visible, Boolean.TRUE)) {
						hiddenGroups.add(group);
					}
				}
				ChannelPickerDialog navigator = this.navigator;
				List sorted = CollectionsKt.sortedWith(hiddenGroups, new LabelComparator(navigator, 1));
				navigator.showPicker(this.activity, string, sorted);
				return Unit.INSTANCE;
			}
			case 4: {
				// The title gets a literal "/folded" suffix instead of a second resource string.
				String title = BaseApplication.app.getString(2131951798).concat("/folded");
				Iterable groups = ChannelRepository2.loadGroups$default(Repositories.channels, false, true, false, 5);
				ArrayList foldedGroups = new ArrayList<>();
				for (Object group : groups) {
					// Any non-null folded value counts as folded, whatever its value.
					if (((ChannelGroup) group).currentEpg().folded != null) {
						foldedGroups.add(group);
					}
				}
				ChannelPickerDialog navigator = this.navigator;
				List sorted = CollectionsKt.sortedWith(foldedGroups, new ByNameComparator<>(navigator));
				navigator.showPicker(this.activity, title, sorted);
				return Unit.INSTANCE;
			}
			case 5:
				this.navigator.confirmAndShow(this.activity);
				return Unit.INSTANCE;
			case 6:
				this.navigator.confirmAndShow(this.activity);
				return Unit.INSTANCE;
			case 7: {
				ChannelPickerDialog navigator = this.navigator;
				navigator.getClass();
				String string = BaseApplication.app.getString(2131951798);
				Activity activity = this.activity;
				MenuActionHandler menuActionHandler = new MenuActionHandler(navigator, activity, 4);
				ActionSheet actionSheet = new ActionSheet(4, menuActionHandler, string, false);
				// The folder menu's back handler is MenuActionHandler mode 4, which reopens the
				// navigator. This first entry opens the hidden-groups picker, mode 3.
				ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131951776), null, null, false, false, null, 1724, null, null, null, true, null, null, null, false, new FolderMenuHandler(navigator, activity, 3), 63422);
				String string1 = BaseApplication.app.getString(2131952192);
				// This uses the constructor that takes the activity first; mode 5 opens the
				// playlist dialogs.
				ActionSheet.addItem$default(actionSheet, string1 + ", " + BaseApplication.app.getString(2131951918), null, null, false, false, null, 2154, null, null, null, false, null, null, null, false, new MenuActionHandler(activity, navigator, 5), 65470);
				String string2 = BaseApplication.app.getString(2131951800);
				ActionSheet.addItem$default(actionSheet, string2 + ": " + BaseApplication.app.getString(2131951908), null, null, false, false, null, 1742, null, null, null, false, null, null, null, false, new MenuActionHandler(navigator, activity, 6), 65470);
				List groups = ChannelRepository2.loadGroups$default(Repositories.channels, false, true, false, 5);
				// The loop stops at the first folded group. The "folded" entry is added only if
				// one exists, so mode 4 is never offered from here with an empty list.
				boolean hasFolded = false;
				for (Object group : groups) {
					if (((ChannelGroup) group).currentEpg().folded != null) {
						hasFolded = true;
						break;
					}
				}
				if (hasFolded) {
					ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131951800).concat(": folded"), null, null, false, false, null, 586, null, null, null, false, null, null, null, false, new FolderMenuHandler(navigator, activity, 4), 65470);
				}
				actionSheet.show(activity);
				return Unit.INSTANCE;
			}
			default:
				this.navigator.confirmAndShow(this.activity);
				return Unit.INSTANCE;
		}
	}

	public FolderMenuHandler(ChannelPickerDialog navigator, Activity activity, int mode) {
		this.mode = mode;
		this.navigator = navigator;
		this.activity = activity;
	}
}
