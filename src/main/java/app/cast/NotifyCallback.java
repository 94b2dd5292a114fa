/*
 * Function1 that attaches the given BasePlayer, records it as the session activity's current
 * player, and then passes it to the wrapped callback.
 */
package app.cast;

import app.framerate.PlaybackSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotifyCallback implements Function1 {
    public final Function1<BasePlayer, Unit> callback;
    public final PlaybackSession session;

    public NotifyCallback(PlaybackSession playbackSession, Function1<? super BasePlayer, Unit> consumer) {
        this.session = playbackSession;
        this.callback = (Function1<BasePlayer, Unit>) consumer;

    }

    @Override
    public final Object invoke(Object obj) {
        BasePlayer basePlayer = (BasePlayer) obj;

        basePlayer.attach();
        // This is set before the callback runs, so the callback already sees this player as the
        // activity's current one.
        session.activity.player = basePlayer;
        callback.invoke(basePlayer);
        return Unit.INSTANCE;
    }
}
