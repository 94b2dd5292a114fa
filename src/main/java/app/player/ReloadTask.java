/*
 * Runnable that calls the session activity's onPlayerTick; the engine posts it after the first
 * rendered frame, and any exception is logged and swallowed.
 */
package app.player;

import app.core.AppGlobals;

public final class ReloadTask implements Runnable {
    public final ExoPlayerEngine engine;
    public ReloadTask(ExoPlayerEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        try {
            engine.session.activity.onPlayerTick();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
