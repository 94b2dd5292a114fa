// Stand-in for ExoPlayer's extension-mediasession MediaSessionConnector: the registry serves that
// extension only at 2.19.1, which does not run on the ExoPlayer 2.14.2 core this build uses. It
// mirrors the player's state into a MediaSessionCompat and passes play/pause/stop back. Only the
// members the app calls.
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {

    /** Provides the metadata shown for the player's current item. */
    public interface MediaMetadataProvider {
        MediaMetadataCompat getMetadata(Player player);
    }

    public final MediaSessionCompat mediaSession;
    private final Player.EventListener playerListener;
    private Player player;
    private MediaMetadataProvider mediaMetadataProvider;
    /**
     * The library's connector enables more actions than these four by default, such as rewind and
     * fast forward.
     */
    private long enabledPlaybackActions = PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PLAY_PAUSE;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        this.playerListener = new Player.EventListener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                invalidateMediaSessionPlaybackState();
            }
        };
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
    }

    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            mediaSession.setCallback(new SessionCallback(), new android.os.Handler(Looper.myLooper()));
        } else {
            mediaSession.setCallback(null);
        }
        invalidateMediaSessionPlaybackState();
        invalidateMediaSessionMetadata();
    }

    public void setEnabledPlaybackActions(long enabledPlaybackActions) {
        if (this.enabledPlaybackActions != enabledPlaybackActions) {
            this.enabledPlaybackActions = enabledPlaybackActions;
            invalidateMediaSessionPlaybackState();
        }
    }

    public void setMediaMetadataProvider(MediaMetadataProvider mediaMetadataProvider) {
        if (this.mediaMetadataProvider != mediaMetadataProvider) {
            this.mediaMetadataProvider = mediaMetadataProvider;
            invalidateMediaSessionMetadata();
        }
    }

    public void invalidateMediaSessionMetadata() {
        // With no provider or no player, this stub leaves the session's metadata as it was; the
        // library's connector starts with a default metadata provider and sets empty metadata when
        // it has no player.
        if (player != null && mediaMetadataProvider != null) {
            mediaSession.setMetadata(mediaMetadataProvider.getMetadata(player));
        }
    }

    public void invalidateMediaSessionPlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (player == null) {
            builder.setActions(0).setState(PlaybackStateCompat.STATE_NONE, 0, 0);
        } else {
            int state;
            switch (player.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
                    break;
                case Player.STATE_READY:
                    state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                    break;
                case Player.STATE_ENDED:
                    state = PlaybackStateCompat.STATE_STOPPED;
                    break;
                default:
                    state = PlaybackStateCompat.STATE_NONE;
                    break;
            }
            builder.setActions(enabledPlaybackActions)
                    .setState(state, player.getCurrentPosition(), player.getPlaybackParameters().speed)
                    .setBufferedPosition(player.getBufferedPosition());
        }
        mediaSession.setPlaybackState(builder.build());
    }

    private boolean enabled(long action) {
        return player != null && (enabledPlaybackActions & action) != 0;
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            // Play only sets playWhenReady here; the library's connector first prepares an idle
            // player or seeks back to the start of an ended one.
            if (enabled(PlaybackStateCompat.ACTION_PLAY)) {
                player.setPlayWhenReady(true);
            }
        }

        @Override
        public void onPause() {
            if (enabled(PlaybackStateCompat.ACTION_PAUSE)) {
                player.setPlayWhenReady(false);
            }
        }

        @Override
        public void onStop() {
            if (enabled(PlaybackStateCompat.ACTION_STOP)) {
                player.stop();
            }
        }
    }
}
