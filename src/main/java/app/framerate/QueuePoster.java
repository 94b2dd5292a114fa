/*
 * Runnable that appends one QueuedTask to a TaskQueue and schedules the queue to run at the task's
 * due time, which is the offset-adjusted clock plus delayMs.
 */
package app.framerate;

import app.core.AppGlobals;
import app.tasks.PlayerTask;

import java.util.LinkedList;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class QueuePoster implements Runnable {

    public final TaskQueue queue;

    public final long delayMs;

    public final Function0 action;

    public final Function0 callback;

    public final boolean clearQueue;

    public final boolean onlyWhenIdle;

    public QueuePoster(TaskQueue outer, long delayMs, Function0 condition, PlayerTask dismiss, boolean clearQueue, boolean enabled) {
        this.queue = outer;
        this.delayMs = delayMs;
        this.action = condition;
        this.callback = dismiss;
        this.clearQueue = clearQueue;
        this.onlyWhenIdle = enabled;
    }

    @Override
    public final void run() {
        LinkedList<TaskQueue.QueuedTask> queuedTasks = this.queue.queue;
        // With onlyWhenIdle set, the task is dropped whenever anything is already queued.
        // Otherwise clearQueue can discard pending tasks before appending, so the new task becomes
        // the head.
        if (this.onlyWhenIdle && !queuedTasks.isEmpty()) {
            return;
        }
        if (this.clearQueue) {
            queuedTasks.clear();
        }
        Lazy lazy = AppGlobals.mainHandler;
        long dueTime = System.currentTimeMillis() + AppGlobals.timeOffset + this.delayMs;
        queuedTasks.addLast(new TaskQueue.QueuedTask(
                dueTime,
                action,
                (PlayerTask) this.callback
        ));
        // Each post leads to one TaskQueue.run, and that run consumes at most one due task.
        this.queue.postAt(this.queue, Long.valueOf(dueTime));
    }
}
