/*
 * Runnable that DelayedTask posts to start playback: it stores the start position on the player's
 * session, clears its loading flag and plays the URL, reporting failures instead of throwing them.
 */
package app.cast;

import app.framerate.PlaybackSession;
import app.core.AppGlobals;

public final class PlaybackStarter implements Runnable {
    public final BasePlayer player;
    public final long position;
    public final String url;

    public PlaybackStarter(BasePlayer player, long position, String url) {
        this.player = player;
        this.position = position;
        this.url = url;
    }

    @Override
    public final void run() {

        try {
            PlaybackSession playbackSession = player.session;
            playbackSession.position = position;
            // Loading is cleared before play, so it stays false even if play throws.
            playbackSession.loading = false;
            player.play(url);

        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
    }
}
