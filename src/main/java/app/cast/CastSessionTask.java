package app.cast;

import app.core.AppGlobals;

import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * Opens the resolved stream url on the player (on the main thread), then runs the start callback.
 * Nothing is opened once the player was stopped.
 */
public final class CastSessionTask implements Runnable {
    public final BasePlayer player;
    public final String url;
    public final long shiftMs;
    public final PlayerActivity.PlayerCallback callback;

    public CastSessionTask(BasePlayer player, String url, long shiftMs, PlayerActivity.PlayerCallback callback) {
        this.player = player;
        this.url = url;
        this.shiftMs = shiftMs;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (player.stopped) {
            return;
        }
        try {
            player.open(url);
            callback.invoke();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
