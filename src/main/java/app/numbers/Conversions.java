package app.numbers;

import app.upnp.StringUtils;

/** Conversions of counted spans. */
public final class Conversions {

    private Conversions() {
    }

    /**
     * A span of the given number of days in milliseconds, as the update check's waiting spans
     * are counted: 7 gives 604,800,000.
     */
    public static long toLong(int days) {
        return StringUtils.daysToMillis(days);
    }
}
