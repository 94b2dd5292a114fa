package app.epg;

/** Playback feed events. */
public final class EpgFeed {
    private EpgFeed() {
    }

    /** Told about each minute of VOD playback; listeners that do not care keep the default. */
    public interface Listener {
        default void onChanged(Object playing) {
        }
    }
}
