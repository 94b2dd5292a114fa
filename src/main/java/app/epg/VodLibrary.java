package app.epg;

/** The VOD tree under the name the search task reads it by. */
public final class VodLibrary {
    public static final MediaTree instance = Dispatcher.historyTask;

    private VodLibrary() {
    }
}
