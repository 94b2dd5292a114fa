package app.epg;

/**
 * A background runner under the name ReminderQueue extends: the same scheduling as
 * DelayedTaskRunner (one executor, start and stop).
 */
public abstract class ScheduledJob extends DelayedTaskRunner {
}
