package app.dialog;

import java.util.concurrent.Semaphore;

import core.Unit;
import functions.Callback;
import navigation.MediaSessionHelper;
import app.framerate.PlaybackSession;
import app.channel.actions.PlayerUtils;

/**
 * Kind 0 schedules a refresh retry for the session; any other kind plays the current item through
 * the media session helper. Both return Unit.
 */
public final class SemaphoreOrRefreshTask implements Callback {
    public final PlaybackSession state;
    public final int kind;

    public SemaphoreOrRefreshTask(int i, PlaybackSession frameState) {
        this.kind = i;
        this.state = frameState;
    }

    @Override
    public final Object call() {
        PlaybackSession frameState = this.state;
        switch (this.kind) {
            case 0:
                Semaphore semaphore = PlayerUtils.refreshLock;
                // The true flag is passed as given.
                PlayerUtils.scheduleRetry(frameState, true);
                return Unit.INSTANCE;
            default:
                ((MediaSessionHelper) frameState.activity.mediaSessionHolder.getValue()).playCurrentItem();
                return Unit.INSTANCE;
        }
    }
}
