/*
 * When a VideoView finishes preparing, hands its MediaPlayer to the owning backend, applies the
 * startMuted setting and then calls onReady.
 */
package player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoViewBackend owner;

    public VideoPreparedListener(VideoViewBackend videoViewBackend) {
        this.owner = videoViewBackend;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoViewBackend videoViewBackend = this.owner;
        // The backend gets the MediaPlayer only at this point, so its volume and track queries
        // return nothing until preparation finishes.
        videoViewBackend.mediaPlayer = mediaPlayer;

        if (videoViewBackend.startMuted) {
            mediaPlayer.setVolume(0.0f, 0.0f);
            videoViewBackend.muted = true;
        } else {
            // This flag is the one that toggleMute flips later, so it must match the volume that
            // was actually applied.
            videoViewBackend.muted = false;
        }
        Function0<Unit> onReady = videoViewBackend.onReady;
        if (onReady != null) {
            onReady.invoke();
        }
    }
}
