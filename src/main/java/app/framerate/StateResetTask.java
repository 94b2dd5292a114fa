/*
 * Small callback whose type code selects one of two session actions: type 0 builds a new
 * PlaybackSession.PlayerViews for the session's activity, and any other type schedules a retry
 * through PlayerUtils.
 */
package app.framerate;

import java.util.concurrent.Semaphore;

import app.channel.actions.PlayerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetTask implements Function0 {
    public final int type;
    public final PlaybackSession state;

    public StateResetTask(int type, PlaybackSession state) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        PlaybackSession session = state;
        switch (type) {
            case 0:
                return new PlaybackSession.PlayerViews(session.activity);
            // Every type other than 0 ends up here, so unknown codes also schedule a retry.
            default:
                Semaphore lock = PlayerUtils.refreshLock;
                PlayerUtils.scheduleRetry(session, false);
                return Unit.INSTANCE;
        }
    }
}
