/*
 * Sends any MediaPlayer error from the VideoView to its backend's reportError.
 */
package player;

import kotlin.Lazy;

import app.core.AppGlobals;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoViewBackend owner;

    public VideoErrorListener(VideoViewBackend videoViewBackend) {
        this.owner = videoViewBackend;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Lazy lazy = AppGlobals.mainHandler;

        owner.reportError(true);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
