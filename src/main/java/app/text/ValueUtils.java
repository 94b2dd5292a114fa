package app.text;

import app.upnp.StringUtils;

/** StringUtils' text and time helpers under the name the provider sync uses. */
public final class ValueUtils extends StringUtils {
    private ValueUtils() {
    }

    /** An update interval in hours, in milliseconds. */
    public static long toMillis(Number hours) {
        return hoursToMillis(hours);
    }
}
