package app.framerate;

/** The Timeshift key's job (TaskRunner kind 18): play the session's current programme from its start. */
public final class TimeshiftAction {
    public final KeyHandler handler;
    public final PlaybackSession session;

    public TimeshiftAction(KeyHandler handler) {
        this.handler = handler;
        this.session = handler.state;
    }
}
