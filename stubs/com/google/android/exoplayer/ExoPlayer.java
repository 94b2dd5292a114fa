// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): the player interface the
// legacy engine drives, with the members the app calls. Factory.newInstance gives a player that hands them on to
// ExoPlayer 2.14.2 (served, in the build): prepare loads the stream at the url the app's source builder gives, and
// the states, positions, tracks, video size, cues and errors it reports are ExoPlayer 2's, told in r1's terms
// (states 1 to 5; renderer 0 video, 1 audio, 2 text; r1's error classes). setSurface and setVolume stand for the
// messages r1 sends to its video and audio renderers.
package com.google.android.exoplayer;

import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.upstream.HttpDataSource;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public interface ExoPlayer {

    /** r1's states are 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended. */
    int STATE_IDLE = 1;

    /** What the player reports, on the thread that prepared it. */
    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);

        void onCues(List<Cue> cues);
    }

    void addListener(Listener listener);

    /** Loads the stream at url, asking with these request headers. */
    void prepare(Context context, String url, Map<String, String> headers);

    void setSurface(Surface surface);

    void setVolume(float volume);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    int getTrackCount(int rendererIndex);

    MediaFormat getTrackFormat(int rendererIndex, int trackIndex);

    int getSelectedTrack(int rendererIndex);

    void setSelectedTrack(int rendererIndex, int trackIndex);

    void seekTo(long positionMs);

    long getCurrentPosition();

    int getBufferedPercentage();

    void stop();

    void release();

    final class Factory {

        private Factory() {
        }

        public static ExoPlayer newInstance(int rendererCount) {
            return new Exo2Player(rendererCount);
        }
    }

    /** Hands each call on to an ExoPlayer 2 player, made at the first prepare. */
    final class Exo2Player implements ExoPlayer, Player.Listener {
        /** ExoPlayer 2's track types of r1's renderers 0, 1 and 2. */
        private static final int[] TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};

        private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
        private final int[] selectedTracks;
        private SimpleExoPlayer player;
        private DefaultTrackSelector selector;
        private boolean playWhenReady;
        private Surface surface;
        private float volume = 1.0f;

        Exo2Player(int rendererCount) {
            selectedTracks = new int[rendererCount];
        }

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void prepare(Context context, String url, Map<String, String> headers) {
            if (player == null) {
                selector = new DefaultTrackSelector(context);
                player = new SimpleExoPlayer.Builder(context).setTrackSelector(selector).build();
                player.addListener(this);
            }
            DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true).setDefaultRequestProperties(headers);
            player.setMediaSource(new DefaultMediaSourceFactory(new DefaultDataSourceFactory(context, http)).createMediaSource(MediaItem.fromUri(url)));
            player.setVideoSurface(surface);
            player.setVolume(volume);
            player.setPlayWhenReady(playWhenReady);
            player.prepare();
        }

        @Override
        public void setSurface(Surface surface) {
            this.surface = surface;
            if (player != null) {
                player.setVideoSurface(surface);
            }
        }

        @Override
        public void setVolume(float volume) {
            this.volume = volume;
            if (player != null) {
                player.setVolume(volume);
            }
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            // This only stores the flag and passes it on, so no listener hears of the change here;
            // r1 tells each listener of it through onPlayerStateChanged.
            this.playWhenReady = playWhenReady;
            if (player != null) {
                player.setPlayWhenReady(playWhenReady);
            }
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        /** ExoPlayer 2's idle, buffering, ready and ended are r1's 1, 3, 4 and 5. */
        @Override
        public int getPlaybackState() {
            int state = player != null ? player.getPlaybackState() : Player.STATE_IDLE;
            // ExoPlayer 2 has no preparing state, so this never gives 2, unlike r1, which reports
            // state 2 while it prepares.
            return state == Player.STATE_IDLE ? STATE_IDLE : state + 1;
        }

        @Override
        public int getTrackCount(int rendererIndex) {
            return tracks(rendererIndex).size();
        }

        @Override
        public MediaFormat getTrackFormat(int rendererIndex, int trackIndex) {
            int[] track = tracks(rendererIndex).get(trackIndex);
            boolean adaptive = track[2] < 0;
            Format format = selector.getCurrentMappedTrackInfo().getTrackGroups(track[0]).get(track[1]).getFormat(adaptive ? 0 : track[2]);
            return new MediaFormat(format.sampleMimeType, adaptive, adaptive ? MediaFormat.NO_VALUE : format.width,
                    adaptive ? MediaFormat.NO_VALUE : format.height, format.channelCount, format.sampleRate);
        }

        @Override
        public int getSelectedTrack(int rendererIndex) {
            return selectedTracks[rendererIndex];
        }

        /** A negative index turns the renderer off; an adaptive entry leaves the choice to the player. */
        @Override
        public void setSelectedTrack(int rendererIndex, int trackIndex) {
            selectedTracks[rendererIndex] = trackIndex;
            List<int[]> tracks = tracks(rendererIndex);
            int renderer = exo2Renderer(rendererIndex);
            // With no stream mapped yet, the choice is only recorded for getSelectedTrack and is
            // not applied at a later prepare, unlike r1, which keeps it and uses it when it
            // prepares.
            if (renderer < 0) {
                return;
            }
            DefaultTrackSelector.ParametersBuilder parameters = selector.buildUponParameters()
                    .setRendererDisabled(renderer, trackIndex < 0).clearSelectionOverrides(renderer);
            if (trackIndex >= 0 && trackIndex < tracks.size() && tracks.get(trackIndex)[2] >= 0) {
                int[] track = tracks.get(trackIndex);
                parameters.setSelectionOverride(renderer, selector.getCurrentMappedTrackInfo().getTrackGroups(renderer),
                        new DefaultTrackSelector.SelectionOverride(track[1], track[2]));
            }
            selector.setParameters(parameters);
        }

        /** ExoPlayer 2's renderer of r1's renderer type, -1 when there is none or no stream is mapped yet. */
        private int exo2Renderer(int rendererIndex) {
            MappingTrackSelector.MappedTrackInfo info = selector != null ? selector.getCurrentMappedTrackInfo() : null;
            for (int i = 0; info != null && rendererIndex < TYPES.length && i < info.getRendererCount(); i++) {
                if (info.getRendererType(i) == TYPES[rendererIndex]) {
                    return i;
                }
            }
            return -1;
        }

        /** (renderer, group, track) of each track in r1's order: a group of several leads with its adaptive entry (track -1). */
        private List<int[]> tracks(int rendererIndex) {
            ArrayList<int[]> tracks = new ArrayList<>();
            int renderer = exo2Renderer(rendererIndex);
            TrackGroupArray groups = renderer >= 0 ? selector.getCurrentMappedTrackInfo().getTrackGroups(renderer) : TrackGroupArray.EMPTY;
            for (int group = 0; group < groups.length; group++) {
                for (int track = groups.get(group).length > 1 ? -1 : 0; track < groups.get(group).length; track++) {
                    tracks.add(new int[]{renderer, group, track});
                }
            }
            return tracks;
        }

        @Override
        public void seekTo(long positionMs) {
            if (player != null) {
                player.seekTo(positionMs);
            }
        }

        @Override
        public long getCurrentPosition() {
            return player != null ? player.getCurrentPosition() : 0L;
        }

        @Override
        public int getBufferedPercentage() {
            return player != null ? player.getBufferedPercentage() : 0;
        }

        @Override
        public void stop() {
            if (player != null) {
                player.stop();
            }
        }

        @Override
        public void release() {
            if (player != null) {
                player.release();
                player = null;
                selector = null;
            }
            playWhenReady = false;
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            for (Listener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, getPlaybackState());
            }
        }

        @Override
        public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
            ExoPlaybackException r1Error = new ExoPlaybackException(r1Cause(error.getCause()));
            for (Listener listener : listeners) {
                listener.onPlayerError(r1Error);
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize size) {
            for (Listener listener : listeners) {
                listener.onVideoSizeChanged(size.width, size.height, size.pixelWidthHeightRatio);
            }
        }

        @Override
        public void onCues(List<com.google.android.exoplayer2.text.Cue> cues) {
            ArrayList<Cue> r1Cues = new ArrayList<>();
            for (com.google.android.exoplayer2.text.Cue cue : cues) {
                r1Cues.add(new Cue(cue.text));
            }
            for (Listener listener : listeners) {
                listener.onCues(r1Cues);
            }
        }

        /** The error r1 gives for the cause of an ExoPlayer 2 error. */
        private static Throwable r1Cause(Throwable cause) {
            if (cause instanceof com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException) {
                return new HttpDataSource.InvalidResponseCodeException(((com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException) cause).responseCode);
            }
            if (cause instanceof com.google.android.exoplayer2.source.BehindLiveWindowException) {
                return new BehindLiveWindowException(cause.getMessage());
            }
            if (cause instanceof com.google.android.exoplayer2.ParserException) {
                return new ParserException(cause.getMessage());
            }
            if (cause != null && cause.getCause() instanceof ConnectException) {
                return cause.getCause();
            }
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                MediaCodecRenderer.DecoderInitializationException failure = (MediaCodecRenderer.DecoderInitializationException) cause;
                return new MediaCodecTrackRenderer.DecoderInitializationException(failure.mimeType, failure.secureDecoderRequired,
                        failure.codecInfo != null ? failure.codecInfo.name : null, failure.diagnosticInfo, failure.getCause());
            }
            return cause;
        }
    }
}
