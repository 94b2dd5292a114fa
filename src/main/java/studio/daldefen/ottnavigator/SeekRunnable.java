/*
 * Seeks the controller's player when run. It does nothing when there is no player and reports any
 * exception.
 */
package studio.daldefen.ottnavigator;

import app.core.AppGlobals;

public final class SeekRunnable implements Runnable {

    public final VodPlaybackController controller;
    public final int seekSteps;

    public SeekRunnable(VodPlaybackController controller, int seekSteps) {
        this.controller = controller;
        this.seekSteps = seekSteps;
    }

    @Override
    public final void run() {
        try {
            com.google.android.exoplayer2.BasePlayer basePlayer = controller.player;
            if (basePlayer != null) {
                // The target is seekSteps minus one, in seconds: 1 seeks to 0 ms, and 31 seeks to
                // 30 000 ms.
                basePlayer.seekTo((seekSteps - 1) * 1000L);
            }
        } catch (Exception e) {
            AppGlobals.report(e, null);
        }
    }
}
