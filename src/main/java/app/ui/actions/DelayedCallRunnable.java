/*
 * Runnable for posting as a delayed task: it seeks the target player by a fixed amount, and any
 * exception from the seek is logged instead of propagating to the posting handler.
 */
package app.ui.actions;

import app.cast.BasePlayer;

import app.core.AppGlobals;

public final class DelayedCallRunnable implements Runnable {
    public final BasePlayer target;

    /**
     * Passed unchanged to seekBy; its sign sets the direction.
     */
    public final long seekAmount;

    public DelayedCallRunnable(BasePlayer basePlayer, long j) {
        this.target = basePlayer;
        this.seekAmount = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.target.seekBy(this.seekAmount);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
