/*
 * Reloads a player view with a new URL and referrer, meant to be run as a Runnable. It releases
 * the current player, attaches a new one, stores a source listener built from the session's
 * activity and channel, then prepares the player and starts it. Any exception is caught and
 * logged, and the remaining steps are skipped.
 */
package app.player2;

import app.core.AppGlobals;
import app.framerate.PlaybackSession;
import kotlin.Lazy;

public final class LoadSourceTask implements Runnable {
    public final VideoPlayerView playerView;
    public final String referrer;
    public final String url;

    public LoadSourceTask(VideoPlayerView playerView, String url, String referrer) {
        this.playerView = playerView;
        this.url = url;
        this.referrer = referrer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoPlayerView videoPlayerView = this.playerView;
        try {
            Lazy log = AppGlobals.mainHandler;
            // release must come first: attach overwrites the player field, and this stops and
            // releases the previous wrapper before that happens.
            videoPlayerView.release();
            videoPlayerView.attach();
            PlaybackSession playbackSession = videoPlayerView.session;
            // Assigned only after release, because release sets sourceListener to null.
            videoPlayerView.sourceListener = MediaSourceBuilder.build(playbackSession.activity, this.url, this.referrer, playbackSession.channel, videoPlayerView, 112);
            ExoPlayerWrapper exoPlayerWrapper = videoPlayerView.player;
            if (exoPlayerWrapper != null) {
                exoPlayerWrapper.prepare();
            }
            ExoPlayerWrapper exoPlayerWrapper2 = videoPlayerView.player;
            if (exoPlayerWrapper2 != null) {
                exoPlayerWrapper2.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
