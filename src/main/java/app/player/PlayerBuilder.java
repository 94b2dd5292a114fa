package app.player;

import app.channel.actions.PlayerUtils;
import app.epg.ChannelInfo;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.stream.BufferDefaults;
import app.playback.TrackInfoItem;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import collect.FrozenList;

import collections.ArrayUtils;

import com.google.android.exoplayer2.ui.TrackSelectionView;

import functions.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import labels.DeviceInfo;

import media.core.BufferControl;
import media.core.MediaEntry;
import media.core.MediaPlayer2;
import media.core.MetadataInfo;
import media.core.PlaybackError;
import media.core.PlaybackSpeed;
import media.core.PlayerCore;
import media.core.PlayerImpl;
import media.core.RendererFactory;
import media.core.SeekLimits;
import media.core.TrackFormat;
import media.core.TypedPlaybackError;
import media.selection.AdaptiveChooser;
import media.selection.MappingChooser;
import media.selection.SelectionArray;
import media.selection.TrackChooser;
import media.source.FormatGroup;
import media.source.FormatGroupArray;
import media.upstream.BandwidthEstimator;
import media.upstream.MemoryPool;
import media.util.Assertions;
import media.util.ContentKind;
import media.util.Logging;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import text.NumberParser;

import tuples.Pair2;
import tuples.Triple;

public final class PlayerBuilder {

	/**
	 * Builds a player and its track selector from global settings, with per-channel overrides for
	 * tunneling, soft audio and the preferred video track. channel may be null.
	 */
	public static PlayerHolder create(Context context, Channel channel, boolean canUseHardSoundSoft, boolean isTv) {
		// Stays 2 unless soft audio is ruled out by the caller, the global setting and the channel
		// alike.
		int extensionMode = 2;
		// silence the media library's logging
		Logging.minLevel = Integer.MAX_VALUE;
		Logging.printStackTraces = false;
		AdaptiveChooser.Factory adaptiveFactory = new AdaptiveChooser.Factory();
		AppTrackSelector trackSelector = new AppTrackSelector(context, adaptiveFactory);

		TrackChooser.SettingsBuilder parameters = new TrackChooser.SettingsBuilder(context);

		// An empty array sets no MIME type preference.
		parameters.setPreferredMimeTypes(new String[0]);
		String[] audioLanguages = PlayerUtils.getAudioLanguages(4, true, false);
		parameters.setPreferredAudioLanguages(Arrays.copyOf(audioLanguages, audioLanguages.length));

		// Every mixing and exceed flag is on, so selection is not narrowed to tracks that fit the
		// constraints or the renderer capabilities.
		parameters.allowAudioMixedSampleRates = true;
		parameters.allowAudioMixedMimeTypes = true;
		parameters.exceedAudioConstraints = true;
		parameters.allowVideoMixedMimeTypes = true;
		parameters.allowVideoNonSeamless = true;
		parameters.exceedVideoConstraints = true;
		parameters.exceedRendererCapabilities = true;
		parameters.allowMultipleAdaptiveSelections = true;

		// -1 in the subtitle setting disables renderer 3 outright. Any other value keeps it and
		// only sets the preferred text languages.
		if ((int) Settings2.Subtitle.getValue(true) == -1) {
			parameters.rendererDisabledFlags.put(3, true);
		} else {
			String[] textLanguages = PlayerUtils.getAudioLanguages(2, false, true);
			FrozenList.Builder<String> subtitleLangs = new FrozenList.Builder<>();
			for (String language : textLanguages) {
				// Languages are normalized before they are compared with track languages.
				subtitleLangs.add(ContentKind.normalizeLanguage(language));
			}
			parameters.preferredTextLanguages = subtitleLangs.build();
		}

		// -1 forces the lowest bitrate and 1 the highest. Any other value leaves the adaptive
		// choice alone.
		switch (((int) Settings2.CodecExoBitrate.getValue(true))) {
			case -1:
				parameters.forceLowestBitrate = true;
				break;
			case 1:
				parameters.forceHighestBitrate = true;
				break;
		}

		Integer channelSelection = null;
		if (channel != null) {
			ChannelInfo channelInfo = channel.getChannelEntry();
			if (channelInfo != null)
				channelSelection = channelInfo.getTunerIndex();
		}
		int tunnelingSetting = (int) Settings2.CodecHardTun.getValue(true);
		// 0 means no global preference and becomes null.
		Integer settingsSelection = tunnelingSetting != 0 ? tunnelingSetting : null;
		// the channel's own choice wins over the global setting
		for (Number selection : ArrayUtils.asList(new Integer[]{channelSelection, settingsSelection})) {
			int value = selection.intValue();
			// Only 1 (enable) and -1 (disable) decide. Any other value moves on to the next
			// candidate, and if none decides, the builder's default stays.
			if (value == 1 || value == -1) {
				parameters.tunnelingEnabled = value == 1;
				break;
			}
		}

		trackSelector.setParameters(new TrackChooser.Settings(parameters));

		RendererFactory renderersFactory = new RendererFactory(context) {
		};
		// Drops extensionMode to 1 only when the caller disallows it, the global setting is off
		// and the channel does not set softAudio.
		if (!canUseHardSoundSoft && !Settings2.CodecHardSoundSoft.isEnabled(true)) {
			boolean softAudio = false;
			if (channel != null) {
				ChannelInfo channelInfo = channel.getChannelEntry();
				// A null softAudio counts as false.
				softAudio = channelInfo != null && Boolean.TRUE.equals(channelInfo.softAudio);
			}
			if (!softAudio)
				extensionMode = 1;
		}
		renderersFactory.extensionMode = extensionMode;
		renderersFactory.decoderFallback = true;

		MemoryPool allocator = new MemoryPool();
		// Both limits use the same index, so the two default arrays must stay aligned. The index
		// depends only on whether a channel was given.
		int minBuffer = BufferDefaults.minBufferMs[BufferDefaults.bufferSize(channel == null)];
		int maxBuffer = BufferDefaults.maxBufferMs[BufferDefaults.bufferSize(channel == null)];
		BufferControl.checkAtLeast("bufferForPlaybackMs", maxBuffer, 0, "0");
		BufferControl.checkAtLeast("bufferForPlaybackAfterRebufferMs", maxBuffer, 0, "0");
		BufferControl.checkAtLeast("minBufferMs", minBuffer, maxBuffer, "bufferForPlaybackMs");
		BufferControl.checkAtLeast("minBufferMs", minBuffer, maxBuffer, "bufferForPlaybackAfterRebufferMs");
		BufferControl.checkAtLeast("maxBufferMs", minBuffer, minBuffer, "minBufferMs");
		// minBuffer fills the first two slots and maxBuffer the last two, matching the value pairs
		// checked just above.
		BufferControl loadControl = new BufferControl(allocator, minBuffer, minBuffer, maxBuffer, maxBuffer);

		BandwidthEstimator.Builder bandwidthBuilder = new BandwidthEstimator.Builder(context);
		HashMap<Integer, Long> initialEstimates = bandwidthBuilder.initialEstimates;
		// Replacing values under existing keys is not a structural change, so this loop does not
		// throw ConcurrentModificationException. Each estimate starts at Integer.MAX_VALUE, which
		// is 2147483647.
		for (Integer networkType : initialEstimates.keySet()) {
			initialEstimates.put(networkType, 2147483647L);
		}
		// The estimator is given the map edited above, so it starts from the raised estimates.
		BandwidthEstimator bandwidthMeter = new BandwidthEstimator(bandwidthBuilder.context, bandwidthBuilder.initialEstimates,
				bandwidthBuilder.maxWeight, bandwidthBuilder.clock, bandwidthBuilder.resetOnNetworkChange);

		MediaPlayer2.Builder builder = new MediaPlayer2.Builder(context, renderersFactory);
		// Each field is set only while the builder is unbuilt. Marking it built before the
		// constructor runs stops it from being reused.
		Assertions.checkState(!builder.built);
		builder.trackSelector = trackSelector;
		Assertions.checkState(!builder.built);
		builder.loadControl = loadControl;
		Assertions.checkState(!builder.built);
		builder.bandwidthMeter = bandwidthMeter;
		Assertions.checkState(!builder.built);
		builder.built = true;
		MediaPlayer2 player = new MediaPlayer2(builder);

		// allow seeking up to 3 s away from the requested position
		SeekLimits seekLimits = new SeekLimits(3000000L, 3000000L);
		player.verifyThread();
		PlayerImpl impl = player.impl;
		// A message goes to the internal handler only when the new limits differ from the current
		// ones.
		if (!impl.seekLimits.equals(seekLimits)) {
			impl.seekLimits = seekLimits;
			impl.internal.handler.obtainMessage(5, seekLimits).sendToTarget();
		}

		trackSelector.player = player;
		if (channel != null) {
			// The "vt" attribute is 1-based and is stored 0-based, so "2" becomes 1. A value that
			// does not parse as a base-10 number leaves the default.
			String videoTrack = channel.getAttribute("vt");
			if (videoTrack != null) {
				Number videoTrack1 = NumberParser.parseNumber(10, videoTrack);
				if (videoTrack1 != null)
					trackSelector.preferredVideoTrack = videoTrack1.intValue() - 1;
			}
		}
		// Resets the frame rate shared with FrameRateRenderer, where 0.0 also stands for no
		// measured rate.
		MediaSources.ratio = 0.0;
		return new PlayerHolder(player, trackSelector);
	}

	/**
	 * trackSelector is exposed as TrackChooser, but the constructor requires an AppTrackSelector.
	 */
	public static final class PlayerHolder {

		public final MediaPlayer2 player;
		public final TrackChooser trackSelector;

		public PlayerHolder(MediaPlayer2 player, AppTrackSelector trackSelector) {
			this.player = player;
			this.trackSelector = trackSelector;
		}
	}

	/**
	 * All callbacks are no-ops except onPlayerError. Subclasses can override the non-final ones
	 * and handleError.
	 */
	public static class PlayerEventListener implements PlayerCore.Listener {
		@Override
		public final void onPlayerError(PlaybackError t) {
			Exception e = t;
			if (t instanceof TypedPlaybackError) {
				TypedPlaybackError playerError = (TypedPlaybackError) t;
				int type = playerError.type;
				// unwrap the cause for the known error types, ignore the others
				switch (type) {
					case 0:
						Assertions.checkState(type == 0);
						e = (IOException) playerError.getCause();
						break;
					case 1:
						Assertions.checkState(type == 1);
						e = (Exception) playerError.getCause();
						break;
					case 2:
						Assertions.checkState(type == 2);
						e = (RuntimeException) playerError.getCause();
						break;
					default:
						return;
				}
			}
			// Errors that are not TypedPlaybackError are passed on unchanged. The second argument
			// is the cause of whatever e ended up as, and may be null.
			handleError(e, e.getCause());
		}

		@Override
		public void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
		}

		@Override
		public final void onLoadingChanged(boolean isLoading) {
		}

		@Override
		public final void onSeekProcessed() {
		}

		@Override
		public void onTracksChanged(FormatGroupArray trackGroups, SelectionArray trackSelections) {
		}

		@Override
		public final void onRepeatModeChanged(int repeatMode) {
		}

		@Override
		public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
		}

		@Override
		public final void onDiscontinuity(int error) {
		}

		@Override
		public final void onPlayWhenReadyChanged(int timelineChangeReason, boolean playWhenReady) {
		}

		@Override
		public final void onMediaItemTransition(MediaEntry timeline, int reason) {
		}

		@Override
		public final void onPlaybackStateChanged(int playbackState) {
		}

		@Override
		public final void onPositionDiscontinuity(int currentWindowIndex, PlayerCore.Position oldPosition, PlayerCore.Position newPosition) {
		}

		@Override
		public final void onSuppressionChanged(int s) {
		}

		@Override
		public final void onStaticMetadataChanged(List metadata) {
		}

		@Override
		public final void onPlaybackParametersChanged(PlaybackSpeed playbackParameters) {
		}

		@Override
		public final void onEvents(PlayerCore player, PlayerCore.Events events) {
		}

		@Override
		public final void onCommandsChanged(PlayerCore.Commands p) {
		}

		@Override
		public final void onIsPlayingChanged(boolean isPlaying) {
		}

		@Override
		public final void onMetadataChanged(MetadataInfo metadata) {
		}

		/**
		 * The base version always throws a NullPointerException (throw null), so any listener that
		 * can receive errors has to override it.
		 */
		public void handleError(Exception exception, Throwable cause) {
			throw null;
		}
	}

	/**
	 * rendererIndex holds a track type. It is compared with rendererTypes entries and is never
	 * used as an array index.
	 */
	public static final class TrackDialogLauncher {

		public final TrackChooser trackInfo;
		public final int rendererIndex;

		public TrackDialogLauncher(TrackChooser trackInfo, int rendererIndex) {
			this.trackInfo = trackInfo;
			this.rendererIndex = rendererIndex;
		}

		/**
		 * True when some renderer with at least one track group has type rendererIndex and that
		 * type is 1, 2 or 3. Returns false while mappedInfo is null.
		 */
		public final boolean isTrackTypeAvailable() {
			MappingChooser.RendererMap mappedTrackInfo = trackInfo.mappedInfo;
			if (mappedTrackInfo == null)
				return false;
			for (int i = 0; i < mappedTrackInfo.rendererCount; i++) {
				FormatGroupArray trackGroups = mappedTrackInfo.trackGroups[i];
				if (trackGroups.length != 0) {
					int trackType = mappedTrackInfo.rendererTypes[i];
					if (trackType == rendererIndex && (trackType == 1 || trackType == 2 || trackType == 3)) {
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * Opens a dialog for the first matching renderer only; with no match, nothing is shown.
		 * mappedInfo is read without a null check, so call this only after isTrackTypeAvailable()
		 * returns true.
		 */
		public final void showDialog(Activity activity, Callback listener) {
			TrackChooser selector = this.trackInfo;
			MappingChooser.RendererMap mappedTrackInfo = selector.mappedInfo;
			TrackChooser.Settings trackGroupHolder = selector.settingsRef.get();

			int rendererIndex;
			for (rendererIndex = 0; rendererIndex < mappedTrackInfo.rendererCount; ++rendererIndex) {
				FormatGroupArray trackGroups = mappedTrackInfo.trackGroups[rendererIndex];
				if (trackGroups.length != 0) {
					int trackType = mappedTrackInfo.rendererTypes[rendererIndex];
					if (trackType == this.rendererIndex && (trackType == 1 || trackType == 2 || trackType == 3)) {
						boolean allowAdaptiveSelections = false;
						// Ends up equal to this renderer's rendererFlags entry.
						allowAdaptiveSelections = allowAdaptiveSelections || trackGroupHolder.rendererFlags.get(rendererIndex);

						TrackChooser.ForcedSelection override = trackGroupHolder.getOverride(rendererIndex, trackGroups);

						// There is at most one override, so the loop below runs zero or one time.
						List<TrackChooser.ForcedSelection> overrides = override != null ? Collections.singletonList(override) : Collections.emptyList();
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						View dialogView = LayoutInflater.from(activity).inflate(R.layout.exo_track_selection_dialog, null);

						// The cancel button closes the dialog only if the activity is not
						// finishing.
						builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(activity));
						builder.setView(dialogView);
						AlertDialog dialog = builder.create();

						TrackSelectionView trackSelectionView = (TrackSelectionView) dialogView.findViewById(R.id.exo_track_selection_view);
						trackSelectionView.setShowDisableOption(true);
						trackSelectionView.setAllowMultipleOverrides(false);
						trackSelectionView.setAllowAdaptiveSelections(true);

						TrackSelectionListener listenerRef = new TrackSelectionListener(trackGroupHolder, rendererIndex, listener, mappedTrackInfo, this, dialog);
						trackSelectionView.t = mappedTrackInfo;
						trackSelectionView.u = rendererIndex;
						trackSelectionView.w = allowAdaptiveSelections;
						trackSelectionView.x = listenerRef;
						int factor = trackSelectionView.q ? overrides.size() : Math.min(overrides.size(), 1);

						for (int i = 0; i < factor; ++i) {
							TrackChooser.ForcedSelection selectionOverride = overrides.get(i);
							trackSelectionView.o.put(selectionOverride.groupIndex, selectionOverride);
						}

						trackSelectionView.c();

						dialog.show();
						break;
					}
				}
			}
		}
	}

	public static final class TrackGroupHolder {

		public final FormatGroupArray group;

		public TrackGroupHolder(FormatGroupArray group) {
			this.group = group;
		}
	}

	/**
	 * Lists the tracks of the first renderer that has track groups and whose type, as reported by
	 * the player, equals trackType. Returns an empty list if the selector, its mapped info or the
	 * player is null, or if no renderer matches.
	 */
	public static List<TrackInfoItem> buildTrackList(MediaPlayer2 player, TrackChooser trackSelector, int trackType) {
		TrackGroupHolder holder = null;
		l1:
		{
			if (trackSelector != null) {
				MappingChooser.RendererMap trackInfo = trackSelector.mappedInfo;
				if (trackInfo != null) {
					for (int i = 0; i < trackInfo.rendererCount; i++) {
						FormatGroupArray currentGrops = trackInfo.trackGroups[i];
						if (currentGrops.length != 0 && player != null && player.getRendererType(i) == trackType) {
							holder = new TrackGroupHolder(currentGrops);
							break l1;
						}
					}
				}
			}
		}
		if (holder == null)
			return Collections.emptyList();

		DeviceInfo deviceInfo = new DeviceInfo(BaseApplication.instance.getResources());
		List<TrackInfoItem> trackInfo = new ArrayList<>();

		FormatGroupArray trackGroup = holder.group;
		for (int trackGroupIndex = 0, length = trackGroup.length; trackGroupIndex < length; ++trackGroupIndex) {
			FormatGroup group = trackGroup.groups[trackGroupIndex];
			for (int trackIndex = 0, trackLength = group.length; trackIndex < trackLength; ++trackIndex) {
				TrackFormat format = group.formats[trackIndex];
				String label = deviceInfo.getTrackLabel(format);
				// The id packs group and track together: group 2, track 5 gives 205. It stays
				// unique only while every group has fewer than 100 tracks.
				TrackInfoItem info = new TrackInfoItem(label, trackGroupIndex * 100 + trackIndex, format.language, format.label);
				// Type 1 fills channel count and sample rate, and type 2 fills width, height and
				// frame rate. Other types fill neither.
				switch (trackType) {
					case 1:
						info.resolution = new Pair2<>(format.channelCount, format.sampleRate);
						break;
					case 2:
						info.extras = new Triple<>(format.width, format.height, format.frameRate);
						break;
				}
				trackInfo.add(info);
			}
		}
		return trackInfo;
	}
}
