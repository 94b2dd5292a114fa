package app.channel.actions;

import app.core.AppGlobals;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;

import java.util.concurrent.Semaphore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * "Watch from the start" (fromStart) and "Play from here" of a time-shifted live channel, queued on
 * the Dispatcher: finds the programme on air on the session's channel under the refresh lock, then
 * plays it through TimeshiftTask on the main thread, from its start or offsetMs behind live.
 */
public final class SessionTask implements Function0 {
    public final PlaybackSession session;
    public final boolean fromStart;
    public final int offsetMs;

    public SessionTask(PlaybackSession session, boolean fromStart, int offsetMs) {
        this.session = session;
        this.fromStart = fromStart;
        this.offsetMs = offsetMs;
    }

    @Override
    public Object invoke() {
        Semaphore lock = ChannelRepository.refreshLock;
        TvProgram program;
        try {
            lock.acquire();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Unit.INSTANCE;
        }
        try {
            program = ChannelRepository2.findCurrentProgram(Dispatcher.fetchTask, session.channel, false, 0L, 6);
        } finally {
            lock.release();
        }
        if (program != null) {
            TimeshiftTask task = new TimeshiftTask(session, program, fromStart, offsetMs);
            AppGlobals.post(() -> {
                task.run();
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
