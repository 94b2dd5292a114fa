package app.channel.actions;

import app.framerate.PlaybackSession;

import kotlin.jvm.functions.Function0;

/** The step-back start of a live session under the name the seek-step handler uses (AppPlayerCallback). */
public final class DelayedPostAction implements Function0 {
    public final AppPlayerCallback callback;

    public DelayedPostAction(PlaybackSession session, boolean keepAlive, int seekMs) {
        this.callback = new AppPlayerCallback(session, keepAlive, seekMs);
    }

    @Override
    public Object invoke() {
        return callback.invoke();
    }
}
