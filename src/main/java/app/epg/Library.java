package app.epg;

import kotlin.jvm.functions.Function0;

/** The stores the backup restore writes to, under the names SettingsTask uses. */
public final class Library {
    /** The VOD tree (Dispatcher.historyTask). */
    public static final MediaTree mediaTree = Dispatcher.historyTask;
    /** The channel settings; commit saves them. */
    public static final ChannelSettingsStore channelSettings = new ChannelSettingsStore(Dispatcher.updateTask.changeThrottle);
    /** The key-value store the restored rows go to. */
    public static final CollectionStore collections = new CollectionStore();

    private Library() {
    }

    /** Runs the task on the background executor. */
    public static void post(Function0 task) {
        Db.post(task);
    }

    public static void post(Runnable task) {
        Db.post(task);
    }
}
