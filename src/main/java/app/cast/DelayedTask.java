/*
 * Deferred job whose kind selects the work. With kind 0, target is a BasePlayer: its session turns
 * the time into a URL, and a PlaybackStarter is posted to the main handler, or loading is cleared
 * if no URL comes back. Any other kind treats target as a PlaybackSession. When that session needs
 * a refresh for the time, it reloads its current and archive data under PlayerUtils.refreshLock.
 * Every path returns Unit.
 */
package app.cast;

import app.epg.Dispatcher;
import app.epg.ChannelRepository2;

import android.os.Handler;

import app.channel.actions.PlayerUtils;
import app.framerate.PlaybackSession;
import app.core.AppGlobals;

import java.util.concurrent.Semaphore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedTask implements Function0 {
    public final int kind;
    public final Object target;
    public final long value;

    public DelayedTask(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Object obj = target;
        long time = value;

        switch (kind) {
            case 0:
                BasePlayer basePlayer = (BasePlayer) obj;

                String url = basePlayer.session.describeProgress(time);

                // A null URL means there is nothing to play, so loading is cleared to keep the
                // session from staying stuck in that state.
                if (url == null) {
                    basePlayer.session.loading = false;
                    return Unit.INSTANCE;

                } else {
                    long longValue = -1L;
                    PlaybackStarter playbackStarter = new PlaybackStarter(basePlayer, time, url);

                    // With longValue fixed at -1, the starter is always posted without delay.
                    if (longValue <= 0) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(playbackStarter);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(playbackStarter, longValue);
                    }
                    return Unit.INSTANCE;
                }

            default:
                PlaybackSession playbackSession = (PlaybackSession) obj;

                if (playbackSession.needsRefresh(time)) {
                    Semaphore lock = PlayerUtils.refreshLock;
                    // tryAcquire does not block: while another refresh holds the lock, this call
                    // skips its refresh instead of waiting.
                    if (lock.tryAcquire()) {
                        try {
                            playbackSession.currentData =
                                ChannelRepository2.fetch(Dispatcher.fetchTask,
                                    playbackSession.channel,
                                    false, 0L, 6);
                            // show and program end up as the same object as currentData.
                            playbackSession.show = playbackSession.currentData;
                            playbackSession.program = playbackSession.show;

                            playbackSession.archiveData =
                                ChannelRepository2.fetch(Dispatcher.fetchTask,
                                    playbackSession.channel,
                                    true, 0L, 4);
                        } finally {
                            // Releasing in finally keeps a throwing fetch from leaving the lock
                            // held, which would block every later refresh.
                            lock.release();
                        }
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
