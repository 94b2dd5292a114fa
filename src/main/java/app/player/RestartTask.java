package app.player;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.core.AppGlobals;

// Restarts a live stream from the default position after it fell behind the live window.
public final class RestartTask implements Runnable {
    public final SimpleExoPlayer player;
    public RestartTask(SimpleExoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        final SimpleExoPlayer player = this.player;
        try {
            // The unset-time marker seeks to the window's default position; failures are logged
            // instead of escaping the main handler.
            player.seekTo(player.getCurrentWindowIndex(), -9223372036854775807L);
            player.prepare();
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
