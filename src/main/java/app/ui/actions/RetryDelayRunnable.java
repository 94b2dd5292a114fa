/*
 * Delayed task that seeks a player by (index − 1) × 1000, so index 0 moves back 1000, index 1 not
 * at all and index 3 forward 2000; any exception is logged.
 */
package app.ui.actions;

import app.cast.BasePlayer;

import app.core.AppGlobals;

public final class RetryDelayRunnable implements Runnable {
    public final BasePlayer target;

    public final int index;

    public RetryDelayRunnable(int i, BasePlayer basePlayer) {
        this.target = basePlayer;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        try {
            this.target.seekBy((i - 1) * 1000L);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
