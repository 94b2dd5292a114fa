/*
 * Builds and configures the media player and helps choose its tracks. create reads Settings2 and
 * the channel to set up an AppTrackSelector, renderers, buffers and a bandwidth estimate, builds a
 * MediaPlayer2, then applies the steps that need the built player's renderer list, and returns
 * both in a PlayerHolder. TrackDialogLauncher opens a dialog for one track type, and
 * TrackSelectionListener writes the choice back into the same selector. buildTrackList turns the
 * track groups of one type into TrackInfoItem entries, and PlayerEventListener unwraps player
 * errors for handleError.
 */
package app.player;

import app.channel.actions.PlayerUtils;
import app.epg.ChannelInfo;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.stream.BufferDefaults;
import app.playback.TrackInfoItem;
import app.media.MediaPlayer2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.common.collect.ImmutableList;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import com.google.android.exoplayer2.ui.TrackSelectionView;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Log;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import kotlin.text.StringsKt;


public final class PlayerBuilder {

	/**
	 * A null channel skips every per-channel choice (tunneling, soft audio, video track) and picks
	 * the buffer sizes for that case.
	 */
	public static PlayerHolder create(Context context, Channel channel, boolean canUseHardSoundSoft, boolean isTv) {
		// 2 is the library's mode that prefers extension decoders. It drops to 1, where extensions
		// rank after platform decoders, only under the condition checked below.
		int extensionMode = 2;
		// silence the media library's logging
		Log.setLogLevel(Integer.MAX_VALUE);
		Log.setLogStackTraces(false);
		AdaptiveTrackSelection.Factory adaptiveFactory = new AdaptiveTrackSelection.Factory();
		AppTrackSelector trackSelector = new AppTrackSelector(context, adaptiveFactory);

		DefaultTrackSelector.ParametersBuilder parameters = new DefaultTrackSelector.ParametersBuilder(context);

		// An empty list states no video MIME type preference.
		parameters.setPreferredVideoMimeTypes(new String[0]);
		String[] audioLanguages = PlayerUtils.getAudioLanguages(4, true, false);
		parameters.setPreferredAudioLanguages(Arrays.copyOf(audioLanguages, audioLanguages.length));

		// These flags let adaptation cross sample rates, MIME types and non-seamless switches, and
		// let selection go past audio, video and device limits rather than pick nothing.
		parameters.setAllowAudioMixedSampleRateAdaptiveness(true);
		parameters.setAllowAudioMixedMimeTypeAdaptiveness(true);
		parameters.setExceedAudioConstraintsIfNecessary(true);
		parameters.setAllowVideoMixedMimeTypeAdaptiveness(true);
		parameters.setAllowVideoNonSeamlessAdaptiveness(true);
		parameters.setExceedVideoConstraintsIfNecessary(true);
		parameters.setExceedRendererCapabilitiesIfNecessary(true);
		parameters.setAllowMultipleAdaptiveSelections(true);

		// -1 in the subtitle setting disables text renderers after the build. Any other value keeps them and
		// only sets the preferred text languages.
		boolean subtitlesOff = false;
		if ((int) Settings2.Subtitle.getLong(true) == -1) {
			subtitlesOff = true;
		} else {
			// The text language list is normalized to the library's language codes before it
			// becomes the preference.
			String[] textLanguages = PlayerUtils.getAudioLanguages(2, false, true);
			ImmutableList.Builder<String> subtitleLangs = new ImmutableList.Builder<>();
			for (String language : textLanguages) {
				subtitleLangs.add(Util.normalizeLanguageCode(language));
			}
			parameters.setPreferredTextLanguages(subtitleLangs.build().toArray(new String[0]));
		}

		// -1 forces the lowest bitrate and 1 the highest supported one; any other value leaves the
		// normal adaptive choice.
		switch (((int) Settings2.CodecExoBitrate.getLong(true))) {
			case -1:
				parameters.setForceLowestBitrate(true);
				break;
			case 1:
				parameters.setForceHighestSupportedBitrate(true);
				break;
		}

		// Tunneling can come from two values: the channel's tuner index and the global
		// CodecHardTun setting, where 0 counts as unset. The first present value that is 1 or -1
		// enables or disables tunneling, and other values fall through. If neither qualifies,
		// tunneling keeps the library default. Example: channel value 5 with global -1 skips the 5
		// and turns tunneling off.
		Integer channelSelection = null;
		if (channel != null) {
			ChannelInfo channelInfo = channel.getChannelEntry();
			if (channelInfo != null)
				channelSelection = channelInfo.getTunerIndex();
		}
		int tunnelingSetting = (int) Settings2.CodecHardTun.getLong(true);
		Integer settingsSelection = tunnelingSetting != 0 ? tunnelingSetting : null;
		// the channel's own choice wins over the global setting
		for (Number selection : ArraysKt.asList(new Integer[]{channelSelection, settingsSelection})) {
			if (selection == null) continue;
			int value = selection.intValue();
			if (value == 1 || value == -1) {
				parameters.setTunnelingEnabled(value == 1);
				break;
			}
		}

		// These parameters are set before the player is built, so the first selection already uses
		// them.
		trackSelector.setParameters(parameters.build());

		DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context) {
		};
		// Extension preference is lowered only when neither the caller's flag nor the
		// CodecHardSoundSoft setting allows it, and the channel has not asked for soft audio; a
		// null softAudio counts as not asked.
		if (!canUseHardSoundSoft && !Settings2.CodecHardSoundSoft.getBoolean(true)) {
			boolean softAudio = false;
			if (channel != null) {
				ChannelInfo channelInfo = channel.getChannelEntry();
				softAudio = channelInfo != null && Boolean.TRUE.equals(channelInfo.softAudio);
			}
			if (!softAudio)
				extensionMode = 1;
		}
		renderersFactory.setExtensionRendererMode(extensionMode);
		// Decoder fallback lets the renderers try a lower-priority decoder when one fails to
		// initialize.
		renderersFactory.setEnableDecoderFallback(true);

		// The allocator trims its unused memory on reset and uses the library's default segment
		// size.
		DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
		// Both buffer values use the same index into the BufferDefaults tables, chosen by whether
		// a channel is given.
		int minBuffer = BufferDefaults.minBufferMs[BufferDefaults.bufferSize(channel == null)];
		int maxBuffer = BufferDefaults.maxBufferMs[BufferDefaults.bufferSize(channel == null)];
		DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(minBuffer, minBuffer, maxBuffer, maxBuffer).build();

		DefaultBandwidthMeter.Builder bandwidthBuilder = new DefaultBandwidthMeter.Builder(context);
		// The highest starting estimate makes the first selection assume ample bandwidth until
		// real measurements arrive.
		bandwidthBuilder.setInitialBitrateEstimate(2147483647L);
		DefaultBandwidthMeter bandwidthMeter = bandwidthBuilder.build();

		SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context, renderersFactory);
		builder.setTrackSelector(trackSelector);
		builder.setLoadControl(loadControl);
		builder.setBandwidthMeter(bandwidthMeter);
		SimpleExoPlayer player = new MediaPlayer2(builder);

		// allow seeking up to 3 s away from the requested position
		SeekParameters seekLimits = new SeekParameters(3000000L, 3000000L);
		player.setSeekParameters(seekLimits);

		// The selector receives the player only now, because the player exists only after the
		// build.
		trackSelector.player = player;
		if (subtitlesOff) {
			// Text renderers are disabled here because their indices come from the built player;
			// each renderer of the text type gets its own disabled flag.
			DefaultTrackSelector.ParametersBuilder disabledText = trackSelector.buildUponParameters();
			for (int i = 0; i < player.getRendererCount(); i++) {
				if (player.getRendererType(i) == C.TRACK_TYPE_TEXT)
					disabledText.setRendererDisabled(i, true);
			}
			trackSelector.setParameters(disabledText);
		}
		if (channel != null) {
			// The vt attribute holds a 1-based video track number, which is stored 0-based; text
			// that is not a base-10 integer is ignored. Example: "2" gives preferredVideoTrack 1.
			String videoTrack = channel.getAttribute("vt");
			if (videoTrack != null) {
				Number videoTrack1 = StringsKt.toIntOrNull(videoTrack, 10);
				if (videoTrack1 != null)
					trackSelector.preferredVideoTrack = videoTrack1.intValue() - 1;
			}
		}
		// Clears the frame rate measured for any earlier player, so readers see 0.0 until
		// FrameRateRenderer measures the new stream.
		MediaSources.ratio = 0.0;
		return new PlayerHolder(player, trackSelector);
	}

	/**
	 * Pairs the built player with its track selector; the constructor accepts only an
	 * AppTrackSelector, though the field has the wider type.
	 */
	public static final class PlayerHolder {

		public final SimpleExoPlayer player;
		public final DefaultTrackSelector trackSelector;

		public PlayerHolder(SimpleExoPlayer player, AppTrackSelector trackSelector) {
			this.player = player;
			this.trackSelector = trackSelector;
		}
	}

	/**
	 * Base listener whose callbacks all do nothing except onPlayerError, which forwards to
	 * handleError; subclasses override handleError and the non-final callbacks.
	 */
	public static class PlayerEventListener implements Player.EventListener {
		@Override
		public final void onPlayerError(ExoPlaybackException t) {
			Exception e = t;
			if (t instanceof ExoPlaybackException) {
				ExoPlaybackException playerError = (ExoPlaybackException) t;
				int type = playerError.type;
				// unwrap the cause for the known error types, ignore the others
				switch (type) {
					// Types 0, 1 and 2 are the library's source, renderer and unexpected errors,
					// whose causes are taken as an IOException, an Exception and a
					// RuntimeException. Any other type returns without calling handleError.
					case 0:
						e = (IOException) playerError.getCause();
						break;
					case 1:
						e = (Exception) playerError.getCause();
						break;
					case 2:
						e = (RuntimeException) playerError.getCause();
						break;
					default:
						return;
				}
			}
			handleError(e, e.getCause());
		}

		@Override
		public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		}

		@Override
		public final void onLoadingChanged(boolean isLoading) {
		}

		@Override
		public final void onSeekProcessed() {
		}

		@Override
		public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
		}

		@Override
		public final void onRepeatModeChanged(int repeatMode) {
		}

		@Override
		public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
		}

		@Override
		public final void onPositionDiscontinuity(int error) {
		}

		@Override
		public final void onPlayWhenReadyChanged(boolean playWhenReady, int timelineChangeReason) {
		}

		@Override
		public final void onMediaItemTransition(MediaItem timeline, int reason) {
		}

		@Override
		public final void onPlaybackStateChanged(int playbackState) {
		}

		@Override
		public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int currentWindowIndex) {
		}

		@Override
		public final void onPlaybackSuppressionReasonChanged(int s) {
		}

		@Override
		public final void onStaticMetadataChanged(List metadata) {
		}

		@Override
		public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
		}

		@Override
		public final void onEvents(Player player, Player.Events events) {
		}

		@Override
		public final void onAvailableCommandsChanged(Player.Commands p) {
		}

		@Override
		public final void onIsPlayingChanged(boolean isPlaying) {
		}

		@Override
		public final void onMediaMetadataChanged(MediaMetadata metadata) {
		}

		public void handleError(Exception exception, Throwable cause) {
			throw null;
		}
	}

	/**
	 * Opens a track choice dialog for one kind of track. rendererIndex holds a track type: it is
	 * compared with each renderer's type, and only 1, 2 and 3, the library's audio, video and text
	 * types, are accepted.
	 */
	public static final class TrackDialogLauncher {

		public final DefaultTrackSelector trackInfo;
		public final int rendererIndex;

		public TrackDialogLauncher(DefaultTrackSelector trackInfo, int rendererIndex) {
			this.trackInfo = trackInfo;
			this.rendererIndex = rendererIndex;
		}

		/**
		 * True when the current mapping has a renderer of the wanted type with at least one track
		 * group. False when no mapping exists yet, as before any tracks are known.
		 */
		public final boolean isTrackTypeAvailable() {
			MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackInfo.getCurrentMappedTrackInfo();
			if (mappedTrackInfo == null)
				return false;
			for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
				TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
				if (trackGroups.length != 0) {
					int trackType = mappedTrackInfo.getRendererType(i);
					if (trackType == rendererIndex && (trackType == 1 || trackType == 2 || trackType == 3)) {
						return true;
					}
				}
			}
			return false;
		}

		/** isTrackTypeAvailable under the name the VOD controller calls. */
		public final boolean isAvailable() {
			return isTrackTypeAvailable();
		}

		/** showDialog with a one-argument callback, which gets no argument (null). */
		public final void show(Activity activity, kotlin.jvm.functions.Function1 listener) {
			showDialog(activity, () -> listener.invoke(null));
		}

		/**
		 * Only the first renderer of the wanted type that has track groups gets a dialog; if none
		 * matches, nothing is shown and the listener is never called.
		 */
		public final void showDialog(Activity activity, Function0 listener) {
			DefaultTrackSelector selector = this.trackInfo;
			MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();
			// These parameters are read once and handed to the listener, which builds the new
			// choice on top of them.
			DefaultTrackSelector.Parameters trackGroupHolder = selector.getParameters();

			int rendererIndex;
			for (rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); ++rendererIndex) {
				TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
				if (trackGroups.length != 0) {
					int trackType = mappedTrackInfo.getRendererType(rendererIndex);
					if (trackType == this.rendererIndex && (trackType == 1 || trackType == 2 || trackType == 3)) {
						boolean allowAdaptiveSelections = false;
						// Ends up equal to this renderer's disabled flag.
						allowAdaptiveSelections = allowAdaptiveSelections || trackGroupHolder.getRendererDisabled(rendererIndex);

						DefaultTrackSelector.SelectionOverride override = trackGroupHolder.getSelectionOverride(rendererIndex, trackGroups);

						// At most one override is passed in, the one now set for this renderer's
						// groups, which matches the single-override view below.
						List<DefaultTrackSelector.SelectionOverride> overrides = override != null ? Collections.singletonList(override) : Collections.emptyList();
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						View dialogView = LayoutInflater.from(activity).inflate(R.layout.exo_track_selection_dialog, null);

						// Cancel closes the dialog without a choice and without calling the
						// listener.
						builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(activity));
						builder.setView(dialogView);
						AlertDialog dialog = builder.create();

						TrackSelectionView trackSelectionView = (TrackSelectionView) dialogView.findViewById(R.id.exo_track_selection_view);
						trackSelectionView.setShowDisableOption(true);
						trackSelectionView.setAllowMultipleOverrides(false);
						trackSelectionView.setAllowAdaptiveSelections(true);

						TrackSelectionListener listenerRef = new TrackSelectionListener(trackGroupHolder, rendererIndex, listener, mappedTrackInfo, this, dialog);
						// The view starts from the renderer's disabled flag and current override,
						// and reports the user's choice to listenerRef.
						trackSelectionView.init(mappedTrackInfo, rendererIndex, allowAdaptiveSelections, overrides, null, listenerRef);

						dialog.show();
						break;
					}
				}
			}
		}
	}

	public static final class TrackGroupHolder {

		public final TrackGroupArray group;

		public TrackGroupHolder(TrackGroupArray group) {
			this.group = group;
		}
	}

	/**
	 * Lists every track of the first renderer whose type matches trackType, as TrackInfoItem
	 * entries. Renderer types are read from the player and groups from the selector's current
	 * mapping. A null selector, a null player, a missing mapping or no match gives an empty list.
	 */
	public static List buildTrackList(SimpleExoPlayer player, DefaultTrackSelector trackSelector, int trackType) {
		TrackGroupHolder holder = null;
		l1:
		{
			if (trackSelector != null) {
				MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
				if (trackInfo != null) {
					for (int i = 0; i < trackInfo.getRendererCount(); i++) {
						TrackGroupArray currentGrops = trackInfo.getTrackGroups(i);
						if (currentGrops.length != 0 && player != null && player.getRendererType(i) == trackType) {
							holder = new TrackGroupHolder(currentGrops);
							// break l1 leaves the whole search at the first renderer of the right
							// type that has groups.
							break l1;
						}
					}
				}
			}
		}
		if (holder == null)
			return Collections.emptyList();

		DefaultTrackNameProvider deviceInfo = new DefaultTrackNameProvider(BaseApplication.instance.getResources());
		List<TrackInfoItem> trackInfo = new ArrayList<>();

		TrackGroupArray trackGroup = holder.group;
		for (int trackGroupIndex = 0, length = trackGroup.length; trackGroupIndex < length; ++trackGroupIndex) {
			TrackGroup group = trackGroup.get(trackGroupIndex);
			for (int trackIndex = 0, trackLength = group.length; trackIndex < trackLength; ++trackIndex) {
				Format format = group.getFormat(trackIndex);
				String label = deviceInfo.getTrackName(format);
				// Each item id is the group index times 100 plus the track index, so track 3 of
				// group 2 gets 203; ids stay unique while a group has fewer than 100 tracks.
				TrackInfoItem info = new TrackInfoItem(label, trackGroupIndex * 100 + trackIndex, format.language, format.label);
				// Audio items also carry channel count and sample rate, and video items carry
				// width, height and frame rate; other types get neither.
				switch (trackType) {
					case 1:
						info.resolution = new Pair<>(format.channelCount, format.sampleRate);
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
