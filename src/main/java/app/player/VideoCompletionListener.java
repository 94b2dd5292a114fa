/*
 * Completion callback: when the media ends, it tells the session's activity that playback ended,
 * passing null and true.
 */
package app.player;

import android.media.MediaPlayer;

import kotlin.Lazy;

import app.core.AppGlobals;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoViewPlayer player;

    public VideoCompletionListener(VideoViewPlayer videoViewPlayer) {
        this.player = videoViewPlayer;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // read only so that AppGlobals gets initialised
        Lazy lazyState = AppGlobals.mainHandler;
        this.player.session.activity.onPlaybackEnded(null, true);
    }
}
