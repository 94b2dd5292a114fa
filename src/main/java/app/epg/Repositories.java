package app.epg;

/** The channel repository under the name the menu builders use; the same one Dispatcher holds. */
public final class Repositories {
    public static final ChannelRepository2 channels = Dispatcher.fetchTask;

    private Repositories() {
    }
}
