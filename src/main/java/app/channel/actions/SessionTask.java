package app.channel.actions;

import app.core.AppGlobals;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.framerate.PlaybackSession;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The player's retry (keepPlayer true) and reset (false), queued on the Dispatcher: waits up to
 * timeoutMs for the running programme refresh, reads the current and next programme of the
 * session's channel afresh, then starts the session's channel again on the main thread, keeping
 * the player only for a retry. A guess from the two menu items that queue it.
 */
public final class SessionTask implements Function0 {
    public final PlaybackSession session;
    public final boolean keepPlayer;
    public final long timeoutMs;

    public SessionTask(PlaybackSession session, boolean keepPlayer, long timeoutMs) {
        this.session = session;
        this.keepPlayer = keepPlayer;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Object invoke() {
        PlaybackSession session = this.session;
        Semaphore lock = ChannelRepository.refreshLock;
        boolean acquired = false;
        try {
            acquired = lock.tryAcquire(this.timeoutMs, TimeUnit.MILLISECONDS);
            if (session.isLive() && session.channel != null) {
                session.show = ChannelRepository2.findCurrentProgram(Dispatcher.fetchTask, session.channel, false, 0L, 6);
                session.program = session.show;
                session.currentData = session.show;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Unit.INSTANCE;
        } finally {
            if (acquired) {
                lock.release();
            }
        }
        AppGlobals.post(() -> {
            session.activity.startPlayback(session.mode, session.show, session.channel, session.breadcrumb, 0, 0L, keepPlayer);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
