/*
 * Serves as a single Kotlin function object whose behaviour is chosen by a mode fixed at
 * construction, with the inputs it needs stored in five untyped slots that each mode casts as it
 * requires. Mode 0 applies one named field of a channel JSON object to a Channel and its
 * PlaylistSource. Mode 1 fetches programme data for a category and one day offset, then hands each
 * matched channel's records to a batch listener. Mode 2 reacts to a group name typed by the user.
 * Any other mode assigns a typed channel number and resolves a clash with another channel. Every
 * mode returns Unit.
 */
package app.playlist2;

import android.app.Activity;
import android.content.Context;
import android.util.JsonReader;

import app.actions.ItemLoadAction;
import app.actions.ItemMenu;
import app.actions.ItemMenuAction;
import app.activity.ActionDispatcher;
import app.activity.MultiSelectDialog;
import app.cast.Analytics;
import app.cast.StreamSource;
import app.dialog.ActionSheet;
import app.epg.ChannelRepository;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg2.EpgLoadState;
import app.extras.CatchupType;
import app.extras.M3uTags.M3uTag;
import app.playlist3.ChannelComparator;
import app.upnp.StringUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.util.JsonHelper;
import epg2.EpgRecord;
import kotlin.Lazy;
import kotlin.Unit;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Callback whose work depends on the mode: reads one channel JSON field, loads EPG for a day offset,
// handles a group name entered by the user, or applies a channel number entered by the user.
@SuppressWarnings("ConstantConditions")
public final class ChannelAction implements Function1 {
	public final int mode;

	/**
	 * Slot meaning depends on mode: in mode 0 first to fifth are the JsonReader, a BooleanRef, the
	 * PlaylistSource, the Channel and the group map; in mode 1 the XtreamProvider, category name,
	 * EpgLoadState, name-to-channel map and batch listener; in mode 3 the Activity, a callback,
	 * two consumers and the Channel in fourth.
	 */
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;
	public final Object fifth;

	/**
	 * Always builds mode 3, the channel-number handler, putting the channel in the fourth slot to
	 * match what that branch reads.
	 */
	@SuppressWarnings("unused")
	public ChannelAction(Channel item, Activity activity, Function0 callback, Function1 third, Function1 fifth) {
		mode = 3;
		this.fourth = item;
		this.first = activity;
		this.second = callback;
		this.third = third;
		this.fifth = fifth;
	}

	@SuppressWarnings("unused")
	public ChannelAction(int mode, Serializable fourth, Object first, Object second, Object third, Object fifth) {
		this.mode = mode;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}

	/** The same, for a fourth slot that is a Lazy (mode 2 reads the group list through it). */
	public ChannelAction(int mode, kotlin.Lazy fourth, Object first, Object second, Object third, Object fifth) {
		this.mode = mode;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}

	@Override
	public Object invoke(Object obj) {
		switch(mode) {
			case 0:
				String str = (String) obj;
				JsonReader jsonReader = (JsonReader) first;
				Ref.BooleanRef booleanHolder = (Ref.BooleanRef) second;
				PlaylistSource source = (PlaylistSource) third;
				Channel channel = (Channel) fourth;
				HashMap<String, ChannelGroup> groupMap = (HashMap<String, ChannelGroup>) fifth;
				try {
					// The field name was just read, so each case must consume exactly one value,
					// leaving the reader on the next name.
					switch(str) {
						case "name": {
							String name = jsonReader.nextString();
							channel.setSearchKey(null, name);
							channel.displayName = name;
							channel.syncAliases();
							break;
						}
						case "url": {
							// The value is read and dropped only to advance the reader past it.
							jsonReader.nextString();
							break;
						}
						case "proxy_url": {
							channel.epgId = jsonReader.nextString();
							break;
						}
						case "alias": {
							channel.epgChannelId = jsonReader.nextString();
							break;
						}
						case "logo": {
							channel.streamUrl = jsonReader.nextString();
							channel.syncAliases();
							break;
						}
						case "category": {
							String group = jsonReader.nextString();
							// The category text is wrapped as a one-entry tag map so it can be
							// resolved through the same group lookup as playlist tags, against the
							// group map shared by every field parsed with this callback.
							Map values = Collections.singletonMap(M3uTag.group, group);
							channel.group = StreamSource.getOrCreateGroup(values, groupMap);
							channel.syncAliases();
							break;
						}
						case "is_hd": {
							// The holder is true for standard definition, so an is_hd flag is
							// stored inverted: true there yields false here.
							booleanHolder.element = !JsonHelper.readBoolean(jsonReader);
							break;
						}
						case "is_sd": {
							booleanHolder.element = JsonHelper.readBoolean(jsonReader);
							break;
						}
						case "archive": {
							if(jsonReader.nextInt() == 1) {
								// Archive enabled: the channel supports catchup.
								source.flagged = true;
								source.catchupEnabled = true;
								channel.timeShifted = true;
								channel.syncAliases();
								// Catchup is tagged with the first code of the Shift catchup type.
								channel.putAttribute("c", CatchupType.Shift.codes.get(0));
							}
							break;
						}
						case "archive_days": {
							Integer days = jsonReader.nextInt();
							// Zero or negative depths are treated as absent, so they neither
							// enable catchup nor shrink the recorded depth.
							if(days <= 0) days = null;
							if(days != null) {
								int value = days.intValue();
								source.flagged = true;
								source.catchupEnabled = true;
								Double d = source.durationHours;
								// Archive depth in hours; keep the largest one seen.
								source.durationHours = Math.max(d != null ? d : 0.0, value * 24.0);
								source.epgDays = source.durationHours;
								channel.expiresAt = StringUtils.daysToMillis(value);
							}
							break;
						}
						default: {
							jsonReader.skipValue();
							break;
						}
					}
				} catch (IOException e) {
					// invoke cannot declare IOException, so it is rethrown unchanged without
					// wrapping.
					throw rethrow(e);
				}
				break;
			case 1:
				XtreamProvider provider = (XtreamProvider) first;
				String categoryName = (String) second;
				EpgLoadState epgState = (EpgLoadState) third;
				Map<String, Channel> channelsByName = (Map<String, Channel>) fourth;
				app.epg2.EpgLoader.BatchListener batchListener = (app.epg2.EpgLoader.BatchListener) fifth;
				// The argument in this mode is the day offset relative to the load state's start
				// time.
				int dayOffset = (Integer) obj;
				try {
					long start = epgState.startTime + StringUtils.daysToMillis(dayOffset);
					List<EpgRecord> batch = new ArrayList<>();
					// The provider is queried with the start time in seconds, truncated by the
					// division and cast to int.
					Iterator it = provider.loadChannelsByCategory((int) (start / 1000L), categoryName).iterator();
					while(it.hasNext()) {
						XtreamProvider.ChannelCategory channelCategory = (XtreamProvider.ChannelCategory) it.next();
						String xtreamCategory = channelCategory.name;
						Channel ch = channelsByName.get(xtreamCategory);
						// Categories with no matching channel, or with no streams, are skipped
						// without calling the listener.
						if(ch == null) continue;
						ArrayList<XtreamProvider.StreamItem> streams = channelCategory.streams;
						if(streams.isEmpty()) continue;
						// One list is reused for every channel and cleared before refilling, so a
						// listener that needs the records after its call returns must copy them.
						batch.clear();
						for(XtreamProvider.StreamItem streamItem : streams) {
							// Stream times are in seconds and become milliseconds, for example
							// 3600 becomes 3,600,000.
							long startTime = streamItem.startTime * 1000L;
							long endTime = streamItem.endTime * 1000L;
							String searchKey = ch.searchKey;
							EpgRecord mutableEpg = new EpgRecord(startTime, endTime, searchKey);
							mutableEpg.title = streamItem.title;
							mutableEpg.syncAliases();
							mutableEpg.description = StringUtils.trimToNull(streamItem.description);
							batch.add(mutableEpg);
						}
						batchListener.onBatchLoaded(ch, batch);
					}
				} catch (Exception e2) {
					Analytics.reportError(e2);
				}
				break;
			case 2:
				String text = (String) obj;
				String normalizedName = StringUtils.trimToNull(text);
				ChannelGroup channelGroup = (ChannelGroup) first;
				String groupName = channelGroup.name;
				// A name that trims to the group's current name, or a blank name against a null
				// group name, just runs the callback.
				if(Intrinsics.areEqual(normalizedName, groupName)) {
					Function0 callback = (Function0) second;
					callback.invoke();
				} else {
					Activity activity2 = (Activity) third;
					// The group list is produced only here, through the Lazy, so it is not built
					// when the name is unchanged.
					List list = (List) ((Lazy) fourth).getValue();
					Context context = BaseApplication.instance;
					context.getString(R.string.create_new_tab);
					StringsKt.trim(text).toString();
					ActionDispatcher combinedAction = new ActionDispatcher(10);
					MultiSelectDialog<ChannelGroup> multiSelectDialog = new MultiSelectDialog<>(activity2, list, (Function0) second, combinedAction);
					ChannelComparator comparator = new ChannelComparator((Function0) fifth, 2, text);
					multiSelectDialog.selectAndShow(null, comparator);
				}
				break;
			default:
				String str2 = (String) obj;
				int number = 0;
				// Text that is not a base-10 integer becomes 0.
				Integer parsed = StringsKt.toIntOrNull(str2, 10);
				if(parsed != null) {
					number = parsed.intValue();
				}
				ChannelRepository channelRepository = Dispatcher.updateTask;
				Channel mergedChannel = (Channel) fourth;
				ChannelGroup mergedChannelGroup = mergedChannel.group;
				channelRepository.getClass();
				// The search covers only the channel's own group, so the same number may be used
				// in another group.
				Channel foundChannel = ChannelRepository.findChannel(number, true, false, mergedChannelGroup);
				Activity activity3 = (Activity) first;
				Function0 callback2 = (Function0) second;
				Function1 consumer = (Function1) third;
				Function1 consumer2 = (Function1) fifth;
				// No holder, or the holder is this channel itself, means there is no clash: the
				// number is stored and the item menu is rebuilt.
				if(foundChannel == null || foundChannel.equals(mergedChannel)) {
					channelRepository.setChannelNumber(mergedChannel, number);
					ItemMenu.buildMenu(mergedChannel, activity3, callback2, consumer, consumer2);
				} else {
					Context context2 = BaseApplication.instance;
					String string = context2.getString(R.string.text_conflicting_channel);
					// On a clash a sheet offers two entries, for example "Alpha = 12" to take the
					// number and "Beta = 12" to cancel.
					ItemMenuAction emptyCallback = new ItemMenuAction(mergedChannel, activity3, callback2, consumer, consumer2, 5);
					ActionSheet actionSheet = new ActionSheet(4, emptyCallback, string, false);
					Context context3 = BaseApplication.instance;
					String string2 = context3.getString(R.string.set_number);
					String displayName = mergedChannel.getDisplayName();
					String concat = displayName + " = " + number;
					// The confirming entry carries the number, so the choice can be applied after
					// the sheet closes.
					ItemLoadAction loadAction = new ItemLoadAction(number, activity3, mergedChannel, callback2, consumer, consumer2);
					ActionSheet.addItem(actionSheet, string2, concat, null, false, false, null, null, null, null, null, false, null, null, null, false, loadAction, 65532);
					Context context4 = BaseApplication.instance;
					String string3 = context4.getString(android.R.string.cancel);
					String displayName2 = foundChannel.getDisplayName();
					String value = displayName2 + " = " + number;
					ItemMenuAction itemMenuAction = new ItemMenuAction(mergedChannel, activity3, callback2, consumer, consumer2, 6);
					ActionSheet.addItem(actionSheet, string3, value, null, false, false, null, null, null, null, null, false, null, null, null, false, itemMenuAction, 65532);
					actionSheet.show(activity3);
				}
				break;
		}
		return Unit.INSTANCE;
	}

	// Rethrows a checked exception unchanged from a method that cannot declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
