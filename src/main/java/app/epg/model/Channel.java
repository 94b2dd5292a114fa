package app.epg.model;

import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.channel.actions.SortUtil;
import app.epg.AppStartup;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.ParentalRestriction;
import app.menu.Settings2;
import app.ui.actions.Suppliers;
import app.upnp.StringUtils;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import epg2.EpgRecord;
import format.TextUtil;
import app.core.AppGlobals;
import app.core.CacheMap;
import studio.daldefen.ottnavigator.BaseApplication;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * Equality and hashing use only searchKey. Ordering reads the current sort settings on every call,
 * so a sorted list can fall out of order after those settings change.
 */
public final class Channel implements Comparable<Object>, Serializable {

	public String displayName = "";
	public int number;
	public String searchKey = "";
	public final CacheMap<String, String> attributes = new CacheMap<>(0, 3);
	public int programIndex;
	public int sortOrder = Integer.MAX_VALUE;
	public String epgId;
	public boolean noEpg;
	public boolean timeShifted;
	public String epgChannelId;
	public String sourceId;
	public ChannelGroup group;
	public String streamUrl;
	public String logoUrl;
	public Long expiresAt;
	public transient Pair<Long, ChannelInfo> programCache;
	public transient List<? extends EpgRecord> tags;
	public transient Pair<? extends ChannelGroup, Integer> groupIndexCache;
	public transient Double rating;

	/*
	 * The fields below are the fields above under the names other callers read. Each is kept in
	 * step: syncAliases() runs after every write of a real field, and a write of an alias is
	 * copied back to its real field where it happens.
	 */
	/** displayName. */
	public String name = "";
	public String title = "";
	public String alias = "";
	/** searchKey. */
	public String id = "";
	public String key = "";
	/** The stream address; streamUrl is the channel's logo, as MediaResolver reads it. */
	public String url;
	/** timeShifted: the channel has an archive. */
	public boolean hasArchive;
	public boolean stale;
	public boolean catchup;
	/** number: the number the playlist gives the channel, 0 meaning none. */
	public int playlistNumber;
	/** programIndex: the id of the playlist the channel comes from. */
	public int playlistId;
	/** programIndex: the order the guide loader and the channel updater sort channels in. */
	public int sortKey;
	public int altSortKey;
	/** sortOrder. */
	public int order = Integer.MAX_VALUE;
	/** group. */
	public ChannelGroup source;
	public ChannelGroup category;

	/** searchKey: a stream source's own id for the channel. */
	public String streamId = "";
	/** Set on every channel of a playlist that marks all its channels. */
	public boolean marked;

	/** The shown name and, from key or else the name, the search key. */
	public final void setName(String key, String name) {
		displayName = name;
		syncAliases();
		setSearchKey(key, name);
	}

	/** The group of that name; a null name leaves the channel without one. */
	public final void setGroup(String name) {
		group = name == null ? null : new ChannelGroup(name, name);
		syncAliases();
	}

	/** The playlist attributes; setting them stores each into attributes. */
	public ChannelProps props;

	/** Stores each of the given attributes, as putAttribute does; null stores nothing. */
	public final void putAttributes(ChannelProps given) {
		if (given == null) return;
		for (java.util.Map.Entry<String, String> entry : given.attrs.entrySet()) {
			putAttribute(entry.getKey(), entry.getValue());
		}
	}

	public final ChannelProps getMeta() {
		return new ChannelProps(attributes.map);
	}

	/** The channel's stored user settings, which change through their dispatch(Function1). */
	public final ChannelInfo getDispatcher() {
		return getChannelEntry();
	}

	/** getOptions under the name the zoom code calls. */
	public final ChannelInfo options() {
		return getOptions();
	}

	public final ChannelInfo getOptions() {
		return getChannelEntry();
	}

	/** Copies the real fields into their aliases; called after every write of a real field. */
	public final void syncAliases() {
		name = title = alias = displayName;
		id = key = streamId = searchKey;
		hasArchive = stale = catchup = timeShifted;
		playlistNumber = number;
		playlistId = sortKey = altSortKey = programIndex;
		order = sortOrder;
		source = category = group;
	}

	public final String getAttribute(String key) {
		return attributes.get(key);
	}

	/**
	 * A null or blank value is stored as null, so getAttribute returns null for it rather than the
	 * blank text.
	 */
	/** getAttribute under the name the playlist sources call. */
	public final String attribute(String key) {
		return getAttribute(key);
	}

	public final void putAttribute(String key, String value) {
		CacheMap<String, String> cacheMap = attributes;
		if (value == null || StringsKt.isBlank(value)) {
			cacheMap.put(key, null);
		} else {
			cacheMap.put(key, value);
		}
	}

	@Override
	public final int compareTo(Object other) {
		return SortUtil.compareChannels(this, other, Settings2.ChannelSortMode.getEnum(),
				Settings2.ChannelFavTop.getBoolean(true), Settings2.ChannelSortModeFb.getEnum());
	}

	public final String getDisplayName() {
		// In sample mode every channel shows "Sample channel " plus its number, whatever
		// displayName holds.
		if (Suppliers.enabled) return TextUtil.join("Sample channel ", number);

		String name = displayName;
		if (PlaylistStore.hasMultipleEntries()) {
			if (!Dispatcher.started) {
				BaseApplication baseApp = BaseApplication.instance;
				if ((baseApp == null ? null : baseApp).shouldShowAd()) {
					if (Settings2.ProviderChannelName.getBoolean(true)) {
						// The playlist name is appended only when all the enclosing conditions
						// hold, a playlist entry is found and the selected ids are not exactly
						// one, e.g. "News (Home)".
						PlaylistStore.Entry entry = PlaylistStore.findEntryById(programIndex, false);
						if (entry == null) return name;
						if (AppStartup.getSelectedIds().length == 1) {
							return name;
						}
						return name + " (" + entry.name + ")";
					}
				}
			}
		}
		return name;
	}

	/** The shown name, getDisplayName under the names other callers use. */
	public final String getName() {
		return getDisplayName();
	}

	public final String getTitle() {
		return getDisplayName();
	}

	public final String displayName() {
		return getDisplayName();
	}

	public final void setAttribute(String key, String value) {
		putAttribute(key, value);
	}

	/** The channel's stored user settings; getChannelEntry under the names other callers use. */
	public final ChannelInfo getSettings() {
		return getChannelEntry();
	}

	public final ChannelInfo settings() {
		return getChannelEntry();
	}

	/** getInfo under the name the guide-source picker calls. */
	public final ChannelInfo getChannelInfo() {
		return getInfo();
	}

	public final ChannelInfo getInfo() {
		return getChannelEntry();
	}

	/** The earliest time the archive reaches back to; getExpiryTime under the names other callers use. */
	public final long getArchiveStart() {
		return getExpiryTime();
	}

	public final long getEarliestTime() {
		return getExpiryTime();
	}

	public final long latestTime() {
		return getExpiryTime();
	}

	/** A channel under parental lock, whatever the current restriction state. */
	public final boolean isRestricted() {
		return isAdultLocked();
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (other == null || !Channel.class.equals(other.getClass())) return false;
		// Only searchKey is compared, so two channels from different groups or playlists with the
		// same key are equal.
		return Intrinsics.areEqual(searchKey, ((Channel) other).searchKey);
	}

	public final boolean isTimeShifted() {
		return timeShifted;
	}

	/**
	 * Without time shift this is simply the clock plus AppGlobals.timeOffset. With time shift,
	 * expiresAt or the source score in millis is subtracted, e.g. expiresAt 3,600,000 gives one
	 * hour before now.
	 */
	public final long getExpiryTime() {
		long currentTime;
		if (!timeShifted) {
			Lazy lazy = AppGlobals.mainHandler;
			return System.currentTimeMillis() + AppGlobals.timeOffset;
		}
		Long l = expiresAt;
		if (l != null) {
			Lazy lazy = AppGlobals.mainHandler;
			return System.currentTimeMillis() + AppGlobals.timeOffset - l;
		}
		StreamSource source = PlaylistStore.findEntryForItem(this);
		if (source != null) {
			Lazy lazy = AppGlobals.mainHandler;
			currentTime = System.currentTimeMillis() + AppGlobals.timeOffset;
			return currentTime - StringUtils.toMillis(source.getScore());
		} else {
			Lazy lazy = AppGlobals.mainHandler;
			return System.currentTimeMillis() + AppGlobals.timeOffset;
		}
	}

	@Override
	public final int hashCode() {
		// Must stay in step with equals, which compares only searchKey.
		return searchKey.hashCode();
	}

	public final ChannelInfo getChannelEntry() {
		Pair<Long, ChannelInfo> cached = this.programCache;
		if (cached != null) {
			// the cached entry is stale once the repository has been refreshed since
			if (cached.getFirst().longValue() < Dispatcher.updateTask.lastRefreshTime) {
				cached = null;
			}
			if (cached != null) {
				return cached.getSecond();
			}
		}
		// On a miss a new ChannelInfo is created under the map's lock, and count is kept equal to
		// the map size.
		ChannelRepository chRepo2 = Dispatcher.updateTask;
		CacheMap cacheMap = chRepo2.detailCache;
		String str = this.searchKey;
		Object cachedEntry = cacheMap.get(str);
		if (cachedEntry == null) {
			cacheMap.lock.lock();
			try {
				cachedEntry = cacheMap.map.get(str);
				if (cachedEntry == null) {
					cachedEntry = new ChannelInfo(this.searchKey);
					cacheMap.map.put(str, cachedEntry);
					int size = cacheMap.map.size();
					cacheMap.size = size;
				}
			} finally {
				cacheMap.lock.unlock();
			}
		}
		ChannelInfo channelInfo = (ChannelInfo) cachedEntry;
		Long l = chRepo2.lastRefreshTime;
		// Stamping with the repository's refresh time lets the check above drop this entry after
		// the next refresh.
		this.programCache = new Pair<>(l, channelInfo);
		return channelInfo;
	}

	/**
	 * Locked when attribute "a" is "1", the group type is Adult, or attribute "p_k" is present.
	 */
	public final boolean isAdultLocked() {
		boolean adultFlag = true;
		if (!Intrinsics.areEqual(getAttribute("a"), "1")) {
			ChannelGroup channelGroup = this.group;
			app.cast.ChannelInfo info = null;
			if (channelGroup != null) {
				info = channelGroup.type;
			}
			if (info != app.cast.ChannelInfo.Adult) {
				if (getAttribute("p_k") == null) {
					adultFlag = false;
				}
			}
		}
		return adultFlag;
	}

	public final boolean isHidden() {
		// Outside this restriction nothing is hidden. Inside it, an explicit restricted true hides
		// and false shows, and null falls back to isAdultLocked.
		if (ParentalRestriction.isRestrictExpired(1)) {
			boolean forcedRestrict = Intrinsics.areEqual(getChannelEntry().restricted, true);
			if (forcedRestrict) return true;
			boolean forcedUnrestrict = Intrinsics.areEqual(getChannelEntry().restricted, false);
			if (!forcedUnrestrict) {
				return isAdultLocked();
			}
		}
		return false;
	}

	/**
	 * Returns a 1-based position, or Integer.MAX_VALUE when absent, so unknown channels sort last.
	 * A null group means the channel's own group.
	 */
	public final int getPositionIn(ChannelGroup targetGroup) {
		int result;
		ChannelGroup group = targetGroup == null ? this.group : targetGroup;
		Pair<? extends ChannelGroup, Integer> cached = this.groupIndexCache;
		if (cached != null) {
			if (!Intrinsics.areEqual(cached.getFirst(), group)) {
				cached = null;
			}
			if (cached != null) {
				// The cache holds a 0-based index, hence the +1.
				return ((Number) cached.getSecond()).intValue() + 1;
			}
		}
		int indexOf = ChannelRepository2.getChannels(Dispatcher.fetchTask, targetGroup == null ? this.group : targetGroup,
				false, false, false, false, 62).indexOf(this);
		if (indexOf == -1) {
			result = 2147483647;
		} else {
			result = indexOf + 1;
		}
		return result;
	}

	public final void setSearchKey(String key, String display) {
		// A blank key falls back to display lower-cased in the default locale; display must then
		// be non-null.
		if (key == null || StringsKt.isBlank(key)) {
			if (display.length() != 0) {
				display = display.toLowerCase(Locale.getDefault());
			}
			this.searchKey = display;
			syncAliases();
			return;
		}
		// trims characters up to and including the space from both ends
		int lengthMinus = key.length() - 1;
		int index = 0;
		boolean searching = false;
		while (index <= lengthMinus) {
			int indexCandidate;
			if (!searching) {
				indexCandidate = index;
			} else {
				indexCandidate = lengthMinus;
			}
			int kb = Intrinsics.compare((int) key.charAt(indexCandidate), 32);
			int kbLeZero;
			if (kb <= 0) {
				kbLeZero = 1;
			} else {
				kbLeZero = 0;
			}
			if (!searching) {
				if (kbLeZero == 0) {
					searching = true;
				} else {
					index++;
				}
			} else if (kbLeZero == 0) {
				break;
			} else {
				lengthMinus--;
			}
		}
		// For example, key " \tbbc one  " becomes "bbc one".
		String charSequenceSubstring = key.subSequence(index, lengthMinus + 1).toString();
		this.searchKey = charSequenceSubstring;
		syncAliases();
	}

	public final void setDisplayTitle(String value) {
		// Only a non-empty value that differs from displayName, ignoring case, is stored, and it
		// goes into logoUrl.
		if (value != null && value.length() != 0) {
			if (!value.equalsIgnoreCase(displayName)) {
				logoUrl = value;
			}
		}
	}

	@Override
	public final String toString() {
		String str = this.searchKey;
		ChannelGroup group1 = this.group;
		String str2 = null;
		String groupName = null;
		if (group1 != null) {
			groupName = group1.name;
		}
		String hasTimeshift;
		String displayName2 = this.displayName;
		if (this.timeShifted) {
			hasTimeshift = "A";
		} else {
			hasTimeshift = "";
		}
		String anywhere = "";
		String noEpgFlag = anywhere;
		if (this.noEpg) {
			noEpgFlag = "N";
		}
		String str6 = this.epgChannelId;
		if (str6 != null) {
			anywhere = "epg#" + str6;
		}
		StreamSource streamSource = PlaylistStore.findEntryForItem(this);
		if (streamSource != null) {
			PlaylistStore.Entry entry = streamSource.channel;
			PlaylistStore.Entry entryNotNull = entry;
			if (entry == null) {
				entryNotNull = null;
			}
			if (entryNotNull != null) {
				str2 = entryNotNull.name;
			}
		}
		// Example: "Channel k1 [Movies]/[Film One] AN epg#42 of Home". A null group, epg id or
		// playlist shows as "null".
		return "Channel " + str + " [" + groupName + "]/[" + displayName2 + "] " + hasTimeshift + noEpgFlag + anywhere + " of " + str2;
	}
}
