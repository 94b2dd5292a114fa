package app.time;

/** Delays for handler posts, given in seconds. */
public final class Delays {
    private Delays() {
    }

    /** The delay of count seconds, in milliseconds. */
    public static long of(Number count) {
        return (long) (count.doubleValue() * 1000L);
    }
}
