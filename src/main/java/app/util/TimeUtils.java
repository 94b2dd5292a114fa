package app.util;

import app.upnp.StringUtils;

/** StringUtils' time units under the name the settings and dispatcher use. */
public final class TimeUtils extends StringUtils {
    private TimeUtils() {
    }

    public static long dayMillis(Number count) {
        return daysToMillis(count);
    }
}
