package app.epg;

import kotlin.jvm.functions.Function0;

import app.epg.model.Channel;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * The app's data services under the short names some callers use: the same singletons that
 * Dispatcher holds, and its executor for background work.
 */
public final class Db {
    /** Channel lists and their change notifications. */
    public static final ChannelRepository repository = Dispatcher.updateTask;
    public static final ChannelRepository channels = Dispatcher.updateTask;
    /** Channels and programmes as the screens query them. */
    public static final ChannelRepository2 provider = Dispatcher.fetchTask;
    /** The VOD tree. */
    public static final MediaTree mediaTree = Dispatcher.historyTask;
    public static final Reminders reminders = new Reminders();
    public static final Dispatcher dispatcher = Dispatcher.INSTANCE;
    /** Channels and programmes as the search task queries them. */
    public static final ChannelRepository2 guide = Dispatcher.fetchTask;
    /** The VOD item actions BackgroundTask runs for its kinds above 0. */
    public static final VodManager vodManager = new VodManager();
    /** What ChannelInfo.edit starts after a change. */
    public static final PageCallback pageCallback = new PageCallback();

    /** Programme reminders: poll takes the next one that is due, or null. */
    public static final class Reminders {
        public Pair<ReminderQueue.Entry, Channel> poll() {
            return Dispatcher.cleanupTask.takeDue();
        }
    }

    private Db() {
    }

    /** Runs the task on the background executor. */
    public static void post(Runnable task) {
        postDelayed(0L, task);
    }

    public static void runAsync(Runnable task) {
        postDelayed(0L, task);
    }

    /** Runs the task after delayMs; nothing runs once the executor is shut down. */
    public static void postDelayed(long delayMs, Runnable task) {
        ScheduledThreadPoolExecutor executor = Dispatcher.executor;
        if (executor == null || executor.isShutdown()) {
            return;
        }
        executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    /** Stops the background executor before the process ends; queued delayed work is dropped. */
    public static void cleanUp() {
        ScheduledThreadPoolExecutor executor = Dispatcher.executor;
        if (executor != null) {
            executor.shutdown();
        }
    }

    /** The same for a Function0 task: it runs through TaskRunner, so a failure is reported. */
    public static void post(Function0 task) {
        Dispatcher.runDelayed(0, task);
    }

    public static void runAsync(Function0 task) {
        Dispatcher.runDelayed(0, task);
    }

    public static void postDelayed(long delayMs, Function0 task) {
        Dispatcher.runDelayed(delayMs, task);
    }
}
