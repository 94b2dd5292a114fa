package app.core;

/**
 * A span of time in milliseconds: a delay, a timeout shown as a countdown, a time-zone shift or a
 * time since the epoch. Callers read the one value under the names below.
 */
public final class DelayedAction {
    public final long millis;
    public final long durationMs;
    public final long delayMillis;
    public final long delay;
    public final long shiftMillis;
    public final long timestamp;

    public DelayedAction(long millis) {
        this.millis = millis;
        this.durationMs = millis;
        this.delayMillis = millis;
        this.delay = millis;
        this.shiftMillis = millis;
        this.timestamp = millis;
    }
}
