/*
 * A zero-argument action bound to one PlaybackSession and chosen by kind. Kind 0 calls
 * PlayerUtils.scheduleRetry with the session and true. Any other kind asks the activity's media
 * session helper to play its current item. ActionHandler uses kind 0 for the first choice of the
 * live-stream sheet.
 */
package app.dialog;

import java.util.concurrent.Semaphore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import navigation.MediaSessionHelper;
import app.framerate.PlaybackSession;
import app.channel.actions.PlayerUtils;

public final class SemaphoreOrRefreshTask implements Function0 {
    public final PlaybackSession state;
    public final int kind;

    public SemaphoreOrRefreshTask(int i, PlaybackSession frameState) {
        this.kind = i;
        this.state = frameState;
    }

    @Override
    public final Object invoke() {
        PlaybackSession frameState = this.state;
        switch (this.kind) {
            case 0:
                Semaphore semaphore = PlayerUtils.refreshLock;
                PlayerUtils.scheduleRetry(frameState, true);
                return Unit.INSTANCE;
            default:
                ((MediaSessionHelper) frameState.activity.mediaSessionHolder.getValue()).playCurrentItem();
                return Unit.INSTANCE;
        }
    }
}
