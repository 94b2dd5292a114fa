/*
 * Looks up a saved watch position for a programme. When the position is above 30 and below the
 * programme's duration in minutes, it posts a RetryDelayRunnable with that position and the player
 * to the main thread.
 */
package studio.daldefen.ottnavigator;

import app.cast.BasePlayer;
import app.epg.WatchHistoryUtils;
import app.epg.model.TvProgram;
import app.ui.actions.RetryDelayRunnable;

import android.os.Handler;

import app.core.AppGlobals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProbeTask implements Function0 {

    public final TvProgram program;
    public final BasePlayer player;

    public ProbeTask(TvProgram program, BasePlayer player) {
        this.program = program;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        TvProgram current = this.program;
        Integer found = WatchHistoryUtils.findPosition(null, current.toEpgEvent(), 1);
        int position;
        // A missing position counts as 0, which fails the test below, so nothing is posted.
        if (found != null) {
            position = found;
        } else {
            position = 0;
        }
        // Example: position 45 against a duration of 60 posts the runnable; 20 or 75 does not.
        if (position > 30 && position < current.getDurationMin()) {
            long delay = Integer.valueOf(-1).longValue();
            Runnable r = new RetryDelayRunnable(position, this.player);
            if (delay <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(r);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(r, delay);
            }
        }
        return Unit.INSTANCE;
    }
}
