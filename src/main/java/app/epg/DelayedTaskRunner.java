/*
 * Base for components that schedule work on a shared executor field. scheduleTask gives a runnable
 * a fixed 100 ms start delay and passes it on to schedule2. schedule2 wraps it in a TaskDispatcher
 * of kind 0, which runs it only while the application is not marked initialized and reports its
 * errors to analytics.
 */
package app.epg;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class DelayedTaskRunner {
    public ScheduledThreadPoolExecutor executor;

    public static void scheduleTask(DelayedTaskRunner delayedTaskRunner, long period, boolean flag, Runnable runnable, int defaults) {
        long longValue = Integer.valueOf(100).longValue();
        delayedTaskRunner.getClass();
        // Bit 4 of defaults forces the flag to false; otherwise the flag is passed as given.
        delayedTaskRunner.schedule2(new DeferredTask2((defaults & 4) != 0 ? false : flag, runnable, delayedTaskRunner), longValue, period);
    }

    public abstract void start();

    public abstract void stop();

    public final synchronized void schedule2(Runnable runnable, long delay, long period) {
        ExecutorService executorService = this.executor;
        if (executorService == null) {
            executorService = null;
        }
        // Once the executor is shut down, new work is dropped without notice.
        if (!executorService.isShutdown()) {
            TaskDispatcher runnableAdapter = new TaskDispatcher(0, runnable);
            if (period > 0) {
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.executor;
                if (scheduledThreadPoolExecutor == null) {
                    scheduledThreadPoolExecutor = null;
                }
                // Delays under 100 ms are raised to 100, so 0 becomes 100 and 250 stays 250; a
                // positive period repeats the task with that gap after each run ends.
                scheduledThreadPoolExecutor.scheduleWithFixedDelay(runnableAdapter, Math.max(delay, 100L), period, TimeUnit.MILLISECONDS);
            } else {
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor2 = this.executor;
                if (scheduledThreadPoolExecutor2 == null) {
                    scheduledThreadPoolExecutor2 = null;
                }
                scheduledThreadPoolExecutor2.schedule(runnableAdapter, Math.max(delay, 100L), TimeUnit.MILLISECONDS);
            }
        }
    }
}
