/*
 * Runnable that calls release on the session's activity and logs any exception instead of letting
 * it propagate.
 */
package app.player;

import app.core.AppGlobals;

public final class ReleaseTask implements Runnable {
    public final VideoViewPlayer player;

    public ReleaseTask(VideoViewPlayer videoViewPlayer) {
        this.player = videoViewPlayer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.player.session.activity.release();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
