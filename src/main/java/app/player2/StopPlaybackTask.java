/*
 * Runs the session activity's onPlayerTick as a Runnable and logs any exception it throws.
 */
package app.player2;

import app.core.AppGlobals;

public final class StopPlaybackTask implements Runnable {
    public final VideoPlayerView view;

    public StopPlaybackTask(VideoPlayerView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.view.session.activity.onPlayerTick();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
