package app.format;

import app.upnp.StringUtils;

/** Text and time helpers under the names the cached and URL playlist sources call. */
public final class FormatUtils {

    private FormatUtils() {
    }

    /** The trimmed text, or null when it is null or blank. */
    public static String trimToNull(String text) {
        return StringUtils.trimToNull(text);
    }

    /** count hours in milliseconds; the VOD reload setting counts hours. */
    public static long toMillis(int count) {
        return StringUtils.hoursToMillis(count);
    }
}
