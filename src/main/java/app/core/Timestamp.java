package app.core;

/** A point in time in milliseconds since the epoch (a release date, for example). */
public final class Timestamp {
    public final long millis;

    public Timestamp(long millis) {
        this.millis = millis;
    }
}
