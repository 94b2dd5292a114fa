package app.media;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The player that PlayerBuilder builds for the VOD screen: ExoPlayer's SimpleExoPlayer, with the
 * running state read and set under the names the VOD menus use.
 */
public class MediaPlayer2 extends SimpleExoPlayer implements media.SeekablePlayer {

    public MediaPlayer2(SimpleExoPlayer.Builder builder) {
        super(builder);
    }

    /** True while playback proceeds once ready (play-when-ready). */
    public boolean isRunning() {
        return getPlayWhenReady();
    }

    public void setRunning(boolean running) {
        setPlayWhenReady(running);
    }
}
