package app.time;

import app.upnp.StringUtils;

/** Spans of hours in milliseconds under the name the description loader uses; StringUtils counts them. */
public final class TimeSpans {
    private TimeSpans() {
    }

    public static long toMillis(Number hours) {
        return StringUtils.hoursToMillis(hours);
    }
}
