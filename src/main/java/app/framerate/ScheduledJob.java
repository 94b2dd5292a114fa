package app.framerate;

import app.epg.EpgEvents;
import app.epg.model.TvProgram;
import epg2.EpgRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The player timer's per-pass jobs. Kind 0 is handed to each EPG listener on every pass and tells
 * it the player's state; kind 1 runs when the session's programme changed and tells the listeners
 * the new programme.
 */
public final class ScheduledJob implements Function1 {
    public final PlaybackTimer timer;
    public final int kind;

    public ScheduledJob(PlaybackTimer timer, int kind) {
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind == 0) {
            ((EpgEvents.Listener) arg).onPlayerState(timer.activity);
        } else {
            TvProgram program = new TvProgram((EpgRecord) arg);
            for (EpgEvents.EpgListener listener : EpgEvents.listeners) {
                listener.onProgramChanged(program);
            }
        }
        return Unit.INSTANCE;
    }
}
