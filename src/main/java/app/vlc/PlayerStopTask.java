/*
 * A runnable that VlcPlayer posts to the main handler on libVLC event 274. It calls the session
 * activity's onPlayerTick and logs any exception instead of letting it escape the handler.
 */
package app.vlc;

import app.core.AppGlobals;

public final class PlayerStopTask implements Runnable {
    public final VlcPlayer player;

    public PlayerStopTask(VlcPlayer vlcPlayer) {
        this.player = vlcPlayer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.player.session.activity.onPlayerTick();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
