package core;


import app.cast.PlaylistStore;
import app.core.AppGlobals;

/** App-wide state under the names the JSON field handlers use: the playlist store and the main thread. */
public final class AppState {
    public static final PlaylistStore playlist = PlaylistStore.INSTANCE;

    private AppState() {
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        AppGlobals.mainHandler.getValue().post(task);
    }
}
