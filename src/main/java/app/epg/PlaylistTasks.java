package app.epg;

/** Dispatcher's repositories under the names the item menus use. */
public final class PlaylistTasks {
    /** Channels and groups as the screens open them. */
    public static final ChannelRepository2 loadTask = Dispatcher.fetchTask;
    /** Channel settings and their saving. */
    public static final ChannelRepository updateTask = Dispatcher.updateTask;
    /** The VOD tree and watch history. */
    public static final MediaTree historyTask = Dispatcher.historyTask;

    private PlaylistTasks() {
    }
}
