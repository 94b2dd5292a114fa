package app.epg;

/**
 * A background runner under the name MediaTree extends: the same scheduling as
 * DelayedTaskRunner (one executor, start and stop).
 */
public abstract class BackgroundService extends MediaNode {

    /** schedule2 under the name MediaTree calls. */
    public final void schedule(Runnable runnable, long delay, long period) {
        schedule2(runnable, delay, period);
    }
}
