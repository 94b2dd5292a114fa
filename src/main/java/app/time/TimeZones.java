package app.time;

import app.core.TimeOffset;

/** UTC offsets as time zones have them: at most 18 hours either way. */
public final class TimeZones {
    private static final int MAX_SECONDS = 18 * 3600;

    private TimeZones() {
    }

    /** The offset of the given seconds, or null when no time zone can be that far from UTC. */
    public static TimeOffset forOffset(int seconds) {
        if (seconds < -MAX_SECONDS || seconds > MAX_SECONDS) {
            return null;
        }
        return new TimeOffset(seconds * 1000L);
    }
}
