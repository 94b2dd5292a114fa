package app.epg;

/**
 * A runner's repeating job under the name EpgLoader schedules it by: the same as
 * DeferredTask2 mode 0, which with flag set skips the run while start-up loading is slow or the
 * device is idle.
 */
public final class RefreshTask implements Runnable {
    public final DeferredTask2 task;

    public RefreshTask(boolean flag, Runnable target, DelayedTaskRunner runner) {
        this.task = new DeferredTask2(flag, target, runner);
    }

    @Override
    public final void run() {
        task.run();
    }
}
