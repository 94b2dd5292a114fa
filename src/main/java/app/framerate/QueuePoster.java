package app.framerate;

import app.common.AppGlobals;
import app.tasks.PlayerTask;

import java.util.LinkedList;

public final class QueuePoster implements Runnable {

    public final TaskQueue queue;

    public final long delayMs;

    public final f5.a_2 action;

    public final f5.a_2 callback;

    public final boolean clearQueue;

    public final boolean onlyWhenIdle;

    public QueuePoster(TaskQueue outer, long delayMs, f5.a_2 condition, PlayerTask dismiss, boolean clearQueue, boolean enabled) {
        this.queue = outer;
        this.delayMs = delayMs;
        this.action = condition;
        this.callback = dismiss;
        this.clearQueue = clearQueue;
        this.onlyWhenIdle = enabled;
    }

    /**
     * With onlyWhenIdle, nothing is queued while tasks are pending. With clearQueue, pending tasks
     * are dropped first. The new task is due delayMs from now on the offset clock, and the queue
     * is posted for that time.
     */
    @Override
    public final void run() {
        LinkedList<TaskQueue.QueuedTask> queuedTasks = this.queue.queue;
        if (this.onlyWhenIdle && !queuedTasks.isEmpty()) {
            return;
        }
        if (this.clearQueue) {
            queuedTasks.clear();
        }
        T4.f_2 lazy = AppGlobals.c;
        long dueTime = System.currentTimeMillis() + AppGlobals.a + this.delayMs;
        queuedTasks.addLast(new TaskQueue.QueuedTask(
                dueTime,
                action,
                (PlayerTask) this.callback
        ));
        this.queue.postAt(this.queue, Long.valueOf(dueTime));
    }
}
