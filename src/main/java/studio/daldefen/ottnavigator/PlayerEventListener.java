/*
 * Player listener for the VOD controller in which only two callbacks act. Cue lists go to the
 * subtitle view. Video size changes update the controller's size and sample-aspect fields and then
 * re-lay out the video. Every other callback has an empty body, so events such as errors and state
 * changes are ignored here.
 */
package studio.daldefen.ottnavigator;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.metadata.Metadata;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.text.Cue;

import com.google.android.exoplayer2.video.VideoSize;

public final class PlayerEventListener implements Player.Listener {
   /**
    * The controller whose views and size fields these callbacks update.
    */
   public final VodPlaybackController player;

   public PlayerEventListener(VodPlaybackController player) {
      this.player = player;
   }

   @Override
   public final void onVolumeChanged(float volume) {
   }

   @Override
   public final void onPlaybackStateChanged(int state) {
   }

   @Override
   public final void onAvailableCommandsChanged(Player.Commands commands) {
   }

   @Override
   public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
   }

   @Override
   public final void onIsLoadingChanged(boolean loading) {
   }

   @Override
   public final void onSurfaceSizeChanged(int width, int height) {
   }

   @Override
   public final void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {
   }

   @Override
   public final void onPlayerError(ExoPlaybackException failure) {
   }

   @Override
   public final void onSkipSilenceEnabledChanged(boolean enabled) {
   }

   /**
    * Every cue list the player delivers is handed to the subtitle view as is.
    */
   @Override
   public final void onCues(List<Cue> cues) {
      this.player.views.subtitleView.setCues(cues);
   }

   @Override
   public final void onMetadata(Metadata metadata) {
   }

   @Override
   public final void onVideoSizeChanged(VideoSize size) {
      int width = size.width;
      // Sizes with a zero or negative dimension are ignored, leaving the previous layout values in
      // place.
      if (width > 0) {
         int height = size.height;
         if (height > 0) {
            VodPlaybackController owner = this.player;
            owner.videoWidth = width;
            owner.videoHeight = height;

            // Approximate the pixel aspect ratio as a fraction with a denominator below 50
            for (int denominator = 1; denominator < 50; denominator++) {
               float ratio = size.pixelWidthHeightRatio;
               // Adding 0.5 before the cast rounds to the nearest integer numerator.
               int numerator = (int) (denominator * ratio + 0.5);
               // Example: ratio 1.3333 fails at denominator 1 (1/1) and at 2 (3/2), but at 3 gives
               // 4/3, off by less than 0.01, so the result is 4:3; a ratio of 1.0 stops at once
               // with 1:1. If no denominator up to 49 fits, sarWidth and sarHeight keep their
               // previous values.
               if (Math.abs(ratio - (double) numerator / denominator) < 0.01) {
                  owner.sarWidth = numerator;
                  owner.sarHeight = denominator;
                  break;
               }
            }

            // videoWidth/videoHeight and pixelWidth/pixelHeight receive the same numbers here.
            owner.pixelWidth = size.width;
            owner.pixelHeight = height;
            // Called last so the layout sees the new size and aspect fields together.
            owner.applyVideoLayout();
            return;
         }
      }
   }

   @Override
   public final void onRenderedFirstFrame() {
   }

   @Override
   public final void onIsPlayingChanged(boolean playing) {
   }

   @Override
   public final void onSeekProcessed() {
   }

   @Override
   public final void onRepeatModeChanged(int mode) {
   }

   @Override
   public final void onPlaybackSuppressionReasonChanged(int reason) {
   }

   @Override
   public final void onMediaItemTransition(MediaItem entry, int reason) {
   }

   @Override
   public final void onAudioSessionIdChanged(int sessionId) {
   }

   @Override
   public final void onStaticMetadataChanged(List list) {
   }

   @Override
   public final void onPlaybackParametersChanged(PlaybackParameters settings) {
   }

   @Override
   public final void onEvents(Player source, Player.Events events) {
   }

   @Override
   public final void onShuffleModeEnabledChanged(boolean enabled) {
   }

   @Override
   public final void onPlayerStateChanged(boolean playWhenReady, int state) {
   }

   @Override
   public final void onDeviceVolumeChanged(int volume, boolean muted) {
   }

   @Override
   public final void onMediaMetadataChanged(MediaMetadata details) {
   }
}
