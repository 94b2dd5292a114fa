package app.loader;

/** What a playlist or guide loader reports its updates to. */
public final class PlaylistLoader {
    private PlaylistLoader() {
    }

    /** A receiver of a loader's updates; ChannelUpdater is the guide's. */
    public interface UpdateListener {
    }
}
