package app.framerate;

/** The player's periodic refresh; PlaybackSession keeps a listener slot for it. */
public final class PlayerRefresh {
    private PlayerRefresh() {
    }

    /** Told about each refresh interval of the session; nothing registers one yet. */
    public interface IntervalListener {
    }
}
