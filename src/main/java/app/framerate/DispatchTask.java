/*
 * Runnable that hands a PendingTimer, its EPG record and a playback session to
 * TimerDispatcher.dispatch, logging any exception through AppGlobals.logError so it does not
 * escape run.
 */
package app.framerate;

import app.core.AppGlobals;

public final class DispatchTask implements Runnable {

    public final PendingTimer target;

    public final PlaybackSession request;

    public DispatchTask(PendingTimer target, PlaybackSession request) {
        this.target = target;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            PendingTimer pendingTimer = this.target;
            PendingTimer.TimerDispatcher.dispatch(pendingTimer, pendingTimer.channel, this.request);
        } catch (Exception await) {
            AppGlobals.logError(await, null);
        }
    }
}
