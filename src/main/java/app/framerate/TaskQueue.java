/*
 * Runs delayed player tasks in order on the activity's PausableHandler. QueuePoster appends a
 * QueuedTask and posts this queue for the task's due time. Each run looks only at the head and
 * re-checks it every 20 ms until it is due. It then removes the head and runs its task if the
 * condition allows. At most one task is consumed per run.
 */
package app.framerate;

import app.activity.PausableHandler;
import app.core.AppGlobals;
import app.tasks.PlayerTask;

import studio.daldefen.ottnavigator.PlayerActivity;

import java.util.LinkedList;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskQueue implements Runnable {

    public final PlayerActivity activity;

    public final LinkedList<QueuedTask> queue;

    public TaskQueue(PlayerActivity activity) {
        this.activity = activity;
        this.queue = new LinkedList<>();
    }

    /**
     * Posts the runnable on the player's handler, delayed until the due time if one is given.
     */
    public final void postAt(Runnable runnable, Long dueTime) {
        PlayerActivity activity = this.activity;
        // A finishing activity drops the post entirely. Example: a due time of 1,500 with the
        // clock at 1,000 posts with a 500 ms delay. A null due time, or one not later than now,
        // posts at once.
        if (activity.isFinishing()) {
            return;
        }

        Lazy e = activity.handlerHolder;
        if (dueTime != null) {
            Lazy lazy = AppGlobals.mainHandler;
            long now = System.currentTimeMillis() + AppGlobals.timeOffset;
            if (dueTime > now) {
                long delayMs = dueTime - now;
                ((PausableHandler)e.getValue()).postDelayed(runnable, delayMs);
                return;
            }
        }
        ((PausableHandler)e.getValue()).post(runnable);
    }

    @Override
    public final void run() {
        QueuedTask queuedTask = this.queue.peek();
        if (queuedTask == null) {
            return;
        }
        Lazy lazy = AppGlobals.mainHandler;
        if (queuedTask.dueTime > (System.currentTimeMillis() + AppGlobals.timeOffset)) {
            postAt(this, System.currentTimeMillis() + AppGlobals.timeOffset + 20);
            return;
        }
        // The head is removed before the condition is checked, so a task whose condition returns
        // false is discarded, not retried.
        this.queue.remove();
        Function0<Boolean> callback = queuedTask.condition;
        if (callback == null || callback.invoke().booleanValue()) {
            queuedTask.task.invoke();
        }
    }

    public static final class QueuedTask {

        public final long dueTime;

        /**
         * May be null, in which case the task always runs once it is due.
         */
        public final Function0<Boolean> condition;

        public final Function0<Unit> task;

        public QueuedTask(long dueTime, Function0 condition, PlayerTask playerTask) {
            this.dueTime = dueTime;
            this.condition = condition;
            this.task = playerTask;
        }
    }
}
