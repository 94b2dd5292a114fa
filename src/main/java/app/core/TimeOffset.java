package app.core;

/** A shift from UTC, in milliseconds (TimeZones.forOffset). */
public final class TimeOffset {
    public final long millis;

    public TimeOffset(long millis) {
        this.millis = millis;
    }
}
