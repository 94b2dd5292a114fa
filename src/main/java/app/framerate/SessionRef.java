package app.framerate;

/** A reference to the player session that a retry or channel switch works on. */
public class SessionRef {
    public final PlaybackSession session;

    public SessionRef(PlaybackSession session) {
        this.session = session;
    }

    /** Sets how many times the stream has been retried in a row. */
    public final void setIndex(int retries) {
        session.activity.retryCount = retries;
    }
}
