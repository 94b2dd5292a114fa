/*
 * Builds the long-press action sheet for a channel and a second sheet for its icon and timezone.
 * buildMenu reads the cached child-mode flag, may hand off to a parental unlock, then adds status
 * lines and items gated by the Difficulty number, the Favorite number and other settings, lets
 * onBuild append items and shows the sheet. The show and openMenu entry points only forward;
 * buildMenuWithDefaults clears the callbacks picked by bits of its last argument. openMenuGuarded
 * puts a code prompt in front of the build task when restricted editing is active.
 */
package app.actions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.channel.actions.DateUtils;
import app.channel.actions.SortUtil;
import app.settings.Numbering;
import app.channel.actions.UiUtils;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.core.DelayedAction;
import app.dialog.ActionSheet;
import app.dialog.DelayedPostTask;
import app.dialog.PostToListCallback;
import app.epg.AppStartup;
import app.epg.ChannelFolder;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.ParentalRestriction;
import app.epg.model.ChannelGroup;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.icons.IconRes;
import app.menu.AppFlags;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.tasks.ActionRunner;
import app.tasks.ActionTask2;
import app.tasks.BackgroundTask;
import app.tasks.CallbackRunnable;
import app.tasks.SettingsTask;
import app.tasks.SwitchedAction;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;

public final class ItemMenu {

	/**
	 * A null channel returns at once with nothing shown; in child mode nothing is shown and
	 * onBuild is never called.
	 */
	public static void buildMenu(Channel channel, Activity activity,
								 Function0 onSuccess,
								 Function1 onSelect,
								 Function1 onBuild) {
		if (channel == null)
			return;

		// Settings are read only while the cache is empty; the value read is then cached and
		// shared through ChildModeGuard, and later calls reuse it.
		Boolean cachedChildMode = ChildModeGuard.cachedChildMode;
		boolean childMode;
		if (cachedChildMode != null) {
			childMode = cachedChildMode;
		} else {
			childMode = Settings2.ChildMode.getBoolean(true);
			ChildModeGuard.cachedChildMode = childMode;
			ChildModeGuard.share(ChildModeGuard.cachedChildMode);
		}
		if (!childMode) {
			// An adult-locked channel under an expired restriction goes through ensureUnlocked
			// with a MenuAction instead, and this call builds nothing.
			if (channel.isAdultLocked() && ParentalRestriction.isRestrictExpired(1)) {
				ParentalRestriction.instance.ensureUnlocked(activity, new MenuAction(channel, activity, onSuccess, onSelect, onBuild, 3));
				return;
			}

			ActionSheet actionSheet = new ActionSheet(6, null, channel.displayName, false);
			// Cast to int; a negative value hides most items, zero shows all but the content-type
			// item, and only a positive value shows that one too.
			int groupMask = (int) Settings2.Difficulty.getNumber(true);

			ChannelInfo channelInfo = channel.getChannelEntry();

			ChannelRepository channelRepository = Dispatcher.updateTask;
			boolean hasAttribute = ChannelRepository.anyFlagged(channel);
			// areEqual against TRUE treats a null flag as false, so unset entry flags add no line.
			boolean isHidden = Intrinsics.areEqual(channelInfo.hidden, Boolean.TRUE);
			boolean showFlag = Intrinsics.areEqual(channelInfo.child, Boolean.TRUE);

			if (hasAttribute) {
				ActionSheet.addLine(actionSheet, null, R.string.channel_restricted_stream_link_status, 1);
			}
			if (isHidden) {
				ActionSheet.addLine(actionSheet, null, R.string.channel_restricted_stream_hidden, 1);
			}
			if (showFlag) {
				ActionSheet.addLine(actionSheet, null, R.string.channel_restricted_stream_show, 1);
			}
			if (Intrinsics.areEqual(channelInfo.restricted, Boolean.TRUE)) {
				ActionSheet.addLine(actionSheet, null, R.string.channel_archive_line_restricted, 1);
			}
			// The playlist name line needs an active store, a non-negative mask and dealer mode
			// off; a null source, entry or name skips it quietly.
			if (PlaylistStore.isActive() && groupMask >= 0 && !Settings2.DealerMode.getBoolean(true)) {
				StreamSource streamSource = PlaylistStore.findEntryForItem(channel);
				if (streamSource != null) {
					PlaylistStore.Entry entry = streamSource.entry;
					if (entry != null) {
						String entryItem = entry.name;
						if (entryItem != null) {
							ActionSheet.addLine(actionSheet, entryItem, null, 2);
						}
					}
				}
			}
			// Independent of the Difficulty mask: a flagged channel offers clearing its status,
			// any other channel offers a status check.
			if ((int) Settings2.Favorite.getNumber(true) >= 0) {
				if (hasAttribute) {
					ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.channel_clear_status), null, null, false, false,
							new IconRes(99), null, null, null, null, false, null, null, null, false,
							new ChannelItemAction(activity, channel, 3), 65502);
				} else {
					ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.channel_check_status), null, null, false, false,
							new IconRes(100), null, null, null, null, false, null, null, null, false,
							new DispatchAction(activity, channel, 3), 65502);
				}
			}
			// Clock shift is offered only from MainActivity or PlayerActivity, for a time-shifted
			// channel, while AppState.enabled is false; its subtitle is the current program's
			// title.
			if (groupMask >= 0 && channel.timeShifted && !AppState.enabled
					&& (activity instanceof MainActivity || activity instanceof PlayerActivity)) {
				TvProgram currentProgram = ChannelRepository2.getCurrentProgram(Dispatcher.fetchTask, channel, false, 0L, 6);
				ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.channel_clock_shift), currentProgram.getDisplayTitle(), null, false, false,
						new IconRes(79), null, null, null, null, false, null, null, null, false,
						new ActionTask2(activity, channel, currentProgram, 13), 65500);
			}
			// Needs onSelect, which the BackgroundTask receives.
			if (groupMask >= 0 && onSelect != null) {
				String favoriteString = BaseApplication.instance.getString(R.string.channel_favorites_select);
				ActionSheet.addItem(actionSheet, favoriteString, BaseApplication.instance.getString(R.string.alert_unavailable), null, false, true, null, 1211,
						null, null, null, false, null, null, null, false, new BackgroundTask(activity, onSelect, channel, 6), 65452);
			}
			// Shown only when the codec setting is not 4 but the channel resolves to codec 4.
			if (groupMask >= 0 && Settings2.Codec.getInt() != 4) {
				if (AppStartup.resolveCodec(channel) == 4) {
					ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.channel_codec_switch), null, null, false, false, null,
							970, null, null, null, false, null, null, null, false,
							new ChannelItemAction(activity, channel, 0), 65470);
				}
			}
			if (groupMask >= 0) {
				String renameString = BaseApplication.instance.getString(R.string.channel_rename);
				ActionSheet.addItem(actionSheet, renameString, BaseApplication.instance.getString(R.string.alert_error), null, false, false, null, 1742,
						null, null, null, false, null, null, null, false, new MenuAction(activity, channel, onSuccess, onSelect, onBuild, 0), 65468);
			}
			// Repositioning is hidden while numbers are places in the group. It is also hidden when favourites are
			// numbered by place and the channel is flagged.
			if (groupMask >= 0 && !Numbering.perGroup && (!Numbering.global || !hasAttribute)) {
				// The position becomes the subtitle only when positive; zero or negative leaves it
				// blank, though the edit action still gets the raw value.
				int channelIndex = ChannelRepository.resolveNumber(channelRepository, channel, null, 6);
				String actionString = BaseApplication.instance.getString(R.string.channel_shift_position);
				String positionString = channelIndex > 0 ? String.valueOf(channelIndex) : null;
				RestrictedEditAction editAction = new RestrictedEditAction(activity, channelIndex, channel, onSuccess, onSelect, onBuild);
				ActionSheet.addItem(actionSheet, actionString, positionString, null, false, true, null, 927,
						null, null, null, false, null, null, null, false, editAction, 65452);
			}
			if (groupMask >= 0) {
				String groupItem = BaseApplication.instance.getString(R.string.channel_move_group);
				ChannelGroup channelGroup = channel.group;
				// A channel without a group gets no subtitle.
				String itemKey = channelGroup != null ? channelGroup.name : null;
				ActionSheet.addItem(actionSheet, groupItem, itemKey, null, false, true, null, 593,
						null, null, null, false, null, null, null, false, new MenuAction(activity, channel, onSuccess, onSelect, onBuild, 1), 65452);
			}
			if (groupMask > 0) {
				String contentItem = BaseApplication.instance.getString(R.string.channel_content_type);
				ActionSheet.addItem(actionSheet, contentItem, null, null, false, false, null, 1108,
						null, null, null, false, null, null, null, false, new ChannelRestrictAction(activity, channel, onSuccess), 65470);
			}
			if (groupMask >= 0) {
				String emptyString = BaseApplication.instance.getString(R.string.channel_empty);
				ActionSheet.addItem(actionSheet, emptyString, null, null, false, false, null, 1264,
						null, null, null, false, null, null, null, false, new Loader(activity, channel, onSuccess, onSelect, onBuild, 4), 65470);
			}
			if (groupMask >= 0) {
				// A null alternatives list drops the item; otherwise the list is sorted and copied
				// before the task keeps it.
				List itemGroups = ChannelFolder.getGroupAlternatives(channel);
				if (itemGroups != null) {
					List groupItemList = CollectionsKt.toList(SortUtil.sortList(itemGroups, null));
					String channelGroupString = BaseApplication.instance.getString(R.string.channel_set_group);
					ListActionTask listActionTask = new ListActionTask(channel, groupItemList, activity, onSuccess, onSelect, onBuild);
					ActionSheet.addItem(actionSheet, channelGroupString, null, null, false, true, null, 398,
							null, null, null, false, null, null, null, false, listActionTask, 65454);
				}
			}
			if (groupMask >= 0) {
				// Hidden only when restriction 2 has expired and ChannelRestrictEdit is on;
				// otherwise added, flagged when this channel's search key equals the stored
				// start-channel key.
				if (!ParentalRestriction.isRestrictExpired(2) || !Settings2.ChannelRestrictEdit.getBoolean(true)) {
					String mediaString = BaseApplication.instance.getString(R.string.channel_main);
					boolean isStartChannel = Intrinsics.areEqual(channel.searchKey, PrefKeys.startChannelFocus.value());
					SwitchedAction switchedAction = new SwitchedAction(17, channel);
					ActionSheet.addItem(actionSheet, mediaString, null, switchedAction, false, true, null, null, null, null, isStartChannel, false,
							null, null, null, false, new MediaItemAction(channel, 4), 64490);
				}
			}
			// Unset home-channel keys are dropped; the favorite item is added whatever the mask
			// and is flagged when any of the three keys equals this channel's search key.
			ArrayList<String> favoriteKeys = (ArrayList) ArraysKt.filterNotNull(new String[]{PrefKeys.homeChannels.value(), PrefKeys.homeChannelsSecond.value(), PrefKeys.homeChannelsThird.value()});
			boolean containsSearchKey = favoriteKeys.contains(channel.searchKey);
			ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.action_favorite), null, null, false, true, null, null, null, null, containsSearchKey, false,
					null, null, null, false, new DispatchAction(activity, channel, 2), 64494);
			// onBuild runs after every built-in item, so its additions come last, just before the
			// sheet is shown.
			if (onBuild != null) {
				onBuild.invoke(actionSheet);
			}
			actionSheet.show(activity);
		}

	}

	/**
	 * Bit 4 clears the delayed-post task, 8 the list callback and 16 the settings task, whatever
	 * was passed; for i = 12 only the settings task survives. Other bits are ignored.
	 */
	public static void buildMenuWithDefaults(Channel channel, Activity activity, DelayedPostTask delayedPostTask, PostToListCallback postToListCallback,
											 SettingsTask settingsTask, int i) {
		if ((i & 4) != 0) {
			delayedPostTask = null;
		}
		if ((i & 8) != 0) {
			postToListCallback = null;
		}
		if ((i & 16) != 0) {
			settingsTask = null;
		}
		buildMenu(channel, activity, delayedPostTask, postToListCallback, settingsTask);
	}

	/** buildMenuWithDefaults with the activity first, under the name the guide's long press uses. */
	public static void show$default(Activity activity, Channel channel, DelayedPostTask delayedPostTask, PostToListCallback postToListCallback,
									SettingsTask settingsTask, int i) {
		buildMenuWithDefaults(channel, activity, delayedPostTask, postToListCallback, settingsTask, i);
	}

	/** buildMenuWithDefaults under the name the player's command uses. */
	public static void show(Channel channel, Activity activity, DelayedPostTask delayedPostTask, PostToListCallback postToListCallback,
							SettingsTask settingsTask, int i) {
		buildMenuWithDefaults(channel, activity, delayedPostTask, postToListCallback, settingsTask, i);
	}

	/** Shows the timezone sheet again, after an offset was picked in it. */
	public static void show(Channel channel, Activity activity, Function0 onSuccess, Function1 onSelect, Function1 onBuild) {
		buildTimezoneMenu(channel, activity, onSuccess, onSelect, onBuild);
	}

	/** The guarded opening of the menu (restrict-edit check first). */
	public static void openMenu(Channel channel, Activity activity, Function0 onSuccess, Function1 onSelect, Function1 onBuild) {
		openMenuGuarded(channel, activity, onSuccess, onSelect, onBuild);
	}

	public static void buildTimezoneMenu(Channel channel, Activity activity,
										 Function0 onSuccess,
										 Function1 onSelect,
										 Function1 onBuild) {
		// Same null and child-mode exits as buildMenu, both showing nothing.
		if (channel == null)
			return;
		Boolean cachedChildMode = ChildModeGuard.cachedChildMode;
		boolean childMode;
		if (cachedChildMode != null) {
			childMode = cachedChildMode;
		} else {
			childMode = Settings2.ChildMode.getBoolean(true);
			ChildModeGuard.cachedChildMode = childMode;
			ChildModeGuard.share(ChildModeGuard.cachedChildMode);
		}
		if (childMode) {
			return;
		}

		String title = channel.displayName;
		// Unlike buildMenu's sheet, which gets no action, this sheet is given a MenuAction of mode
		// 4 over the same channel and callbacks.
		MenuAction menuAction = new MenuAction(channel, activity, onSuccess, onSelect, onBuild, 4);
		ActionSheet actionSheet = new ActionSheet(4, menuAction, title, false);

		ChannelInfo channelInfo = channel.getChannelEntry();

		// The set-icon item is left out while AppState.enabled is true.
		if (!AppState.enabled) {
			ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.channel_set_icon), null, null, false, false,
					null, 1910, null, null, null, false, null, null, null, false,
					new ChannelItemAction(activity, channel, 1), 65470);
		}

		DelayedAction duration;
		Integer timezone = channelInfo.timeZone;
		// Null or zero means no offset: no duration and no subtitle.
		if (timezone != null && timezone != 0) {
			// small values are hours, anything else is seconds
			if (new IntRange(-12, 12).contains(timezone)) {
				// A value of 3 is read as three hours and converted by hoursToMillis.
				long hours = StringUtils.hoursToMillis(timezone);
				duration = new DelayedAction(hours);
			} else {
				// Multiplied as long, so large second counts cannot overflow int; 3600 gives
				// 3,600,000 ms.
				long milliseconds = (long) (timezone.intValue() * 1000L);
				duration = new DelayedAction(milliseconds);
			}
		} else {
			duration = null;
		}
		// The formatter gets whole seconds: the duration's millis divided by 1000 and cast to int,
		// so 3,600,000 ms becomes 3600.
		String formattedTime = duration == null ? null : DateUtils.formatTimeOffset(activity.getResources(), (int) (duration.delayMillis / 1000L));
		String timezoneTitle = BaseApplication.instance.getString(R.string.timeshift_timezone) + " (TZ)";
		// The task receives the possibly null duration along with the channel and callbacks.
		ListActionTask listActionTask = new ListActionTask(activity, duration, channel, onSuccess, onSelect, onBuild, 0);
		ActionSheet.addItem(actionSheet, timezoneTitle, formattedTime, null, false, true, null, 2387,
				null, null, null, false, null, null, null, false, listActionTask, 65452);

		// The icon-file item exists only in debug builds with a non-blank icons directory; its
		// subtitle is the current logo file name, if any.
		if (AppFlags.debugBuild) {
			String iconsDirPath = Settings2.IconsDir.getString(true);
			if (iconsDirPath != null && !StringsKt.isBlank(iconsDirPath)) {
				String iconString = BaseApplication.instance.getString(R.string.channel_icon_select);
				ActionSheet.addItem(actionSheet, iconString, channelInfo.logoFile, null, false, false, null, 595,
						null, null, null, false, null, null, null, false,
						new ActionRunner(activity, channel, onSuccess, onSelect, onBuild, channelInfo), 65468);
			}
		}

		actionSheet.show(activity);
	}

	public static void openMenuGuarded(Channel channel, Activity activity,
									   Function0 onSuccess,
									   Function1 onSelect,
									   Function1 onBuild) {
		// The same Loader is either run at once through c() or wrapped in a CallbackRunnable for
		// the code prompt.
		Loader buildTask = new Loader(activity, channel, onSuccess, onSelect, onBuild, 0);
		// All three must hold for the prompt: restricted editing on, shouldShowAd true and
		// restriction 2 expired; then a message is shown, the prompt gets the callback and this
		// call returns.
		if (Settings2.ChannelRestrictEdit.getBoolean(true)) {
			if (BaseApplication.instance.shouldShowAd()) {
				if (ParentalRestriction.isRestrictExpired(2)) {
					String restrictedMessage = BaseApplication.instance.getString(R.string.channel_archive_update_restricted);
					UiUtils.showMessageSafely(activity, restrictedMessage, null);
					CallbackRunnable successCallback = new CallbackRunnable(buildTask, 6);
					ParentalRestriction.showCodePrompt(activity, 2, true, successCallback);
					return;
				}
			}
		}
		buildTask.c();
	}

}
