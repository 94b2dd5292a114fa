package app.upnp;

/** StringUtils under the name the network helper uses. */
public final class Strings extends StringUtils {
    private Strings() {
    }

    /** A cache lifetime in hours, in milliseconds. */
    public static long toMillis(Number hours) {
        return hoursToMillis(hours);
    }
}
