/*
 * Acts as a Kotlin function object that works in one of three ways, chosen by the mode passed to
 * the constructor, with four untyped slots cast as each mode needs. Mode 0 turns one VOD stream
 * entry into a Channel: it resolves its category group through a tag map that is reused between
 * calls, updates the provider's readiness and EPG depth, and appends the channel to a list. Mode 1
 * passes a batch of items to the provider of an enabled playlist entry for EPG collection. Any
 * other mode renames a channel group, updating matching guide entries and stored flags before
 * running an optional callback.
 */
package app.playlist2;

import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.JsonEntry;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg2.EpgBatchCollector;
import app.epg2.EpgLoadState;
import app.epg2.EpgSource;
import app.extras.M3uTags.M3uTag;
import app.storage.Flag;
import app.upnp.StringUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// Mode 0 builds a channel from a stream entry, mode 1 loads EPG through an enabled playlist entry,
// any other mode renames a channel group.
public final class ChannelParser implements Function1 {
	public final int mode;

	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;

	public ChannelParser(Object first, Object second, Object third, Object fourth, int mode) {
		this.mode = mode;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	@Override
	public Object invoke(Object obj) {
		switch(mode) {
			case 0:
				XtreamVodProvider.StreamEntry stream = (XtreamVodProvider.StreamEntry) obj;
				String title = stream.streamName;
				// Example: durationSec 7 gives 168, which is used below both as an EPG depth and
				// as hours of expiry.
				int expiresAt = stream.durationSec * 24;
				XtreamVodProvider provider = (XtreamVodProvider) first;
				XtreamVodProvider.ProviderState state = provider.state;
				// Only the first stream with a ratingCount of exactly 1 marks the state ready, so
				// later streams never raise epgDays.
				if (!state.ready && stream.ratingCount == 1) {
					state.ready = true;
					if (state.epgDays < expiresAt) {
						state.epgDays = expiresAt;
					}
				}
				HashMap groupTags = (HashMap) second;
				// The tag map is shared across calls and cleared first, so a previous stream's
				// group never leaks into this one.
				groupTags.clear();
				List<ContentApi.NamedValue> categories = provider.state.categories;
				ContentApi.NamedValue category = null;
				if (categories != null) {
					Iterator it = categories.iterator();
					while (true) {
						if (it.hasNext()) {
							Object next = it.next();
							// Picks the first category whose name equals the stream's plotText;
							// with no match the group tag is null.
							if (Intrinsics.areEqual(((ContentApi.NamedValue) next).name, stream.plotText)) {
								category = (ContentApi.NamedValue) next;
								break;
							}
						} else {
							break;
						}
					}
				}
				groupTags.put(M3uTag.group, category != null ? category.value : null);
				ChannelGroup group = StreamSource.getOrCreateGroup(groupTags, (HashMap) third);
				int sortOrder = group.sortOrder;
				// A group with no usable sort order gets its category's position plus one, so
				// index 0 yields 1.
				if (!(1 <= sortOrder && sortOrder < Integer.MAX_VALUE) && category != null) {
					List<ContentApi.NamedValue> values = provider.state.categories;
					Integer num = null;
					if (values != null) {
						int categoryIndex = values.indexOf(category);
						num = categoryIndex == -1 ? null : Integer.valueOf(categoryIndex);
					}
					if (num != null) {
						group.sortOrder = num.intValue() + 1;
					}
				}
				Channel channel = new Channel();
				PlaylistStore.Entry playlistEntry = provider.entry;
				// Entries whose added value is below the fixed cutoff include the stream index in
				// the search key; newer ones use the title alone.
				if (playlistEntry.added < 1618645516000L) {
					String streamIndex = String.valueOf(stream.streamIndex);
					channel.setSearchKey(streamIndex, title);
				} else {
					channel.setSearchKey(null, title);
				}
				if (stream.favorite) {
					channel.putAttribute("a", "1");
				}
				channel.displayName = title;
				channel.syncAliases();
				channel.group = group;
				channel.syncAliases();
				channel.epgId = String.valueOf(stream.streamIndex);
				String coverUrl = stream.coverUrl;
				// The cover is accepted only if it contains "://" and starts with a lowercase
				// "http".
				if (coverUrl != null && !StringsKt.isBlank(coverUrl) && StringsKt.contains(coverUrl, "://", false) && StringsKt.startsWith(coverUrl, "http", false)) {
					String normalizedCoverUrl = StringUtils.trimToNull(coverUrl);
					if (normalizedCoverUrl != null) {
						channel.streamUrl = normalizedCoverUrl;
						channel.syncAliases();
					}
				}
				channel.epgChannelId = StringUtils.trimToNull(stream.epgChannelId);
				// Any positive rating count enables time shift.
				channel.timeShifted = stream.ratingCount > 0;
				channel.syncAliases();
				if (expiresAt > 0) {
					channel.expiresAt = StringUtils.hoursToMillis(expiresAt);
				}
				String attr = XtreamVodProvider.toEmptyOrNull(stream.extraInfo);
				if (attr != null) {
					channel.putAttribute("sfl", attr);
				}
				((ArrayList) fourth).add(channel);
				return Unit.INSTANCE;
			case 1:
				((app.epg2.EpgLoader) first).getClass();
				PlaylistStore.Entry entry = (PlaylistStore.Entry) second;
				if (entry.enabled) {
					StreamSource streamSource = entry.provider;
					streamSource.collectItems((List) obj, (EpgLoadState) fourth, new EpgBatchCollector((EpgLoadState) fourth, (EpgSource) third));
					return Unit.INSTANCE;
				}
				return Unit.INSTANCE;
			default:
				// A blank name, or the current name, changes nothing and skips the callback.
				String newName = StringUtils.trimToNull((String) obj);
				if (newName == null) {
					return Unit.INSTANCE;
				}
				ChannelGroup channelGroup = (ChannelGroup) first;
				if (newName.equals(channelGroup.name)) {
					return Unit.INSTANCE;
				}
				ChannelRepository2 channelRepository2 = Dispatcher.fetchTask;
				Iterable<ChannelGroup> arrayList = ChannelRepository2.getGroups(channelRepository2, false, true, false, 5);
				ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
				for (ChannelGroup channelGroup2 : arrayList) {
					arrayList2.add(channelGroup2.currentEpg());
				}
				ArrayList<JsonEntry> arrayList3 = new ArrayList<>();
				Iterator it2 = arrayList2.iterator();
				while (true) {
					if (it2.hasNext()) {
						Object next2 = it2.next();
						if (Intrinsics.areEqual(((JsonEntry) next2).folder, channelGroup.name)) {
							arrayList3.add((JsonEntry) next2);
						}
					} else {
						for (JsonEntry jsonEntry : arrayList3) {
							jsonEntry.getClass();
							// A guide refresh is requested once for each entry that is moved to
							// the new folder.
							jsonEntry.folder = newName;
							Dispatcher.updateTask.triggerGuideRefresh();
						}
						Iterator it3 = ((List) second).iterator();
						while (true) {
							if (it3.hasNext()) {
								Flag flag = (Flag) it3.next();
								String currentValue = flag.getValue();
								String oldValue = (String) fourth;
								// Only flags whose value equals the given string exactly are
								// rewritten, with every occurrence of the old group name replaced:
								// "tab:News" with "News" renamed to "Local" becomes "tab:Local".
								if (Intrinsics.areEqual(currentValue, oldValue)) {
									flag.set(StringsKt.replace(oldValue, channelGroup.name, newName, false));
								}
							} else {
								Function0 callback = (Function0) third;
								if (callback != null) {
									callback.invoke();
									return Unit.INSTANCE;
								}
								return Unit.INSTANCE;
							}
						}
					}
				}
		}
	}
}
