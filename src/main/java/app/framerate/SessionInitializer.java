package app.framerate;

import kotlin.jvm.functions.Function0;

/** Lazy initializer of a session: kind 0 builds the player views of the session's activity. */
public final class SessionInitializer implements Function0<Object> {
    public final int kind;
    public final PlaybackSession session;

    public SessionInitializer(int kind, PlaybackSession session) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public Object invoke() {
        return new PlaybackSession.PlayerViews(session.activity);
    }
}
