package app.epg;

import android.util.SparseArray;

import app.collections.ArrayUtils2;
import app.core.AppGlobals;
import app.core.LazyHolder;
import app.dispatch.ItemTask;
import app.epg.model.ModelAction;
import app.functions.Callback;
import app.functions.Consumer;
import app.player.SwitchDispatcher;
import app.resources.ResourceKeys;
import app.sequences.ItemSequence;
import app.tasks.TaskAction;
import app.timing.TimeUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StartHook;

/**
 * Holds the shared startup runners and the scheduled executor used for deferred work.
 */
public final class Dispatcher {
    public static final AppStartup initTask = new AppStartup();
    public static final ChannelRepository2 fetchTask = new ChannelRepository2();
    public static final EpgLoader syncTask = new EpgLoader();
    public static final ReminderQueue cleanupTask = new ReminderQueue();
    public static final MediaTree historyTask = new MediaTree();
    public static final ChannelRepository updateTask = new ChannelRepository();
    /**
     * createExecutor also assigns this field itself.
     */
    public static ScheduledThreadPoolExecutor executor = createExecutor();
    public static boolean loaded = false;
    public static boolean scheduled = false;
    public static boolean started = false;

    /**
     * Ignores null. Only the runners get the new executor; the static executor field is left
     * unchanged.
     */
    public static void setExecutor(ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        if (scheduledThreadPoolExecutor == null) {
            return;
        }
        for (DelayedTaskRunner delayedTaskRunner : ArrayUtils2.asList(new DelayedTaskRunner[]{initTask, updateTask, fetchTask, syncTask, cleanupTask, historyTask})) {
            delayedTaskRunner.executor = scheduledThreadPoolExecutor;
        }
    }

    /**
     * Applies the consumer through TaskAction to every item and gathers results in a thread-safe
     * list. With threads of 1 or less it runs on the caller; otherwise it blocks until the pool
     * finishes. The sequence is iterated twice, so it must be re-iterable. An empty sequence
     * returns an empty list without creating a pool.
     */
    public static CopyOnWriteArrayList collectParallel(ItemSequence sequence, Consumer consumer, int threads) {
        try {
            CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
            TaskAction taskAction = new TaskAction(consumer, 13, copyOnWriteArrayList);
            if (sequence.iterator().hasNext()) {
                if (threads <= 1) {
                    Iterator it = sequence.iterator();
                    while (it.hasNext()) {
                        taskAction.accept(it.next());
                    }
                } else {
                    ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(threads);
                    Iterator it2 = sequence.iterator();
                    while (it2.hasNext()) {
                        newFixedThreadPool.execute(new ItemTask(taskAction, 2, it2.next()));
                    }
                    newFixedThreadPool.shutdown();
                    // Long.MAX_VALUE nanoseconds is about 292 years, so this waits until every
                    // task ends.
                    newFixedThreadPool.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
                }
            }
            return copyOnWriteArrayList;
        } catch (Throwable thrown) {
            // Checked exceptions such as InterruptedException leave undeclared.
            throw sneakyThrow(thrown);
        }
    }

    public static ScheduledThreadPoolExecutor createExecutor() {
        // Core size is at least 4 and max size at least 12; with 8 processors that is 8 core and
        // 16 max.
        int max = Math.max(4, Runtime.getRuntime().availableProcessors());
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(max);
        scheduledThreadPoolExecutor.setThreadFactory(new ThreadFactory() {
            public final AtomicInteger counter = new AtomicInteger();

            @Override // java.util.concurrent.ThreadFactory
            public final Thread newThread(Runnable runnable) {
                // Threads are named with the prefix "exec-" and a counter starting at 1.
                return new Thread(runnable, SwitchDispatcher.appendInt("exec-", this.counter.incrementAndGet()));
            }
        });
        scheduledThreadPoolExecutor.setMaximumPoolSize(Math.max(12, Runtime.getRuntime().availableProcessors() * 2));
        // Delayed tasks still queued at shutdown are dropped.
        scheduledThreadPoolExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        executor = scheduledThreadPoolExecutor;
        return scheduledThreadPoolExecutor;
    }

    /**
     * The consumer returns 2 to stop early. Items are dealt round-robin into min(size, threads)
     * queues: 5 items on 2 threads give queues of items 0,2,4 and 1,3. Exceptions other than
     * InterruptedException are logged and processing continues.
     */
    public static void forEachUntil(List list, int threads, Consumer consumer) {
        try {
            if (threads > 1 && list.size() > 1) {
                AtomicBoolean atomicBoolean = new AtomicBoolean(true);
                int min = Math.min(list.size(), threads);
                LinkedList[] linkedListArr = new LinkedList[min];
                for (int i = 0; i < min; i++) {
                    linkedListArr[i] = new LinkedList();
                }
                int index = 0;
                for (Object item : list) {
                    int nextIndex = index + 1;
                    // A negative index only appears after int overflow past Integer.MAX_VALUE
                    // items.
                    if (index < 0) {
                        ArrayUtils2.throwIndexOverflow();
                        throw null;
                    }
                    linkedListArr[index % min].add(item);
                    index = nextIndex;
                }
                ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(min);
                for (int i = 0; i < min; i++) {
                    newFixedThreadPool.execute(new QueueWorker(atomicBoolean, linkedListArr[i], consumer, 0));
                }
                newFixedThreadPool.shutdown();
                newFixedThreadPool.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
                return;
            }
            // Sequential path when threads is 1 or less, or the list has at most one item; a
            // result of 2 returns at once.
            for (Object item : list) {
                try {
                    if (((Number) consumer.apply(item)).intValue() == 2) {
                        return;
                    }
                } catch (Exception e) {
                    // interruptions are dropped silently
                    if (!(e instanceof InterruptedException)) {
                        AppGlobals.logError(e, null);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Delay is in milliseconds; does nothing when the executor is null or shut down.
     */
    public static void runDelayed(Number delayMs, Callback callback) {
        ScheduledThreadPoolExecutor current = executor;
        if (current == null) {
            return;
        }
        if (current.isShutdown()) {
            return;
        }
        current.schedule(new TaskRunner(callback, 0), delayMs.longValue(), TimeUnit.MILLISECONDS);
    }

    public static void runSoon(Callback callback) {
        runDelayed(10, callback);
    }

    public static void markStarted() {
        started = true;
        LazyHolder<SparseArray<String>> names = ResourceKeys.names;
        StartHook.instance.begin();
        ResourceKeys.ready = true;
        // Schedules ModelAction(28) after a delay from TimeUtils.randomBetween over 10 and 25
        // seconds.
        runDelayed(TimeUtils.randomBetween(TimeUtils.seconds(10), TimeUtils.seconds(25)), new ModelAction(28));
    }

    /**
     * Sets scheduled even if the executor is shut down and nothing runs. A null executor is
     * replaced by a one-thread executor for this call.
     */
    public static void triggerAfter(long delayMs) {
        scheduled = true;
        ScheduledThreadPoolExecutor current = executor;
        if (current == null) {
            current = new ScheduledThreadPoolExecutor(1);
        }
        if (current.isShutdown()) {
            return;
        }
        current.schedule(new ScheduledAction(1), delayMs, TimeUnit.MILLISECONDS);
    }

    public static void triggerSoon() {
        double doubleValue = Integer.valueOf(2).doubleValue();
        double millis = 1000L;
        // Bounds passed are 2000 ms and 20000 ms.
        triggerAfter(TimeUtils.randomBetween((long) (doubleValue * millis), (long) (Integer.valueOf(20).doubleValue() * millis)));
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
