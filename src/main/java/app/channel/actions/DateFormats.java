package app.channel.actions;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Shared date patterns, each with a per-thread SimpleDateFormat (one instance is not safe across threads). */
public enum DateFormats {
    /** {start_iso} and {end_iso} in catch-up templates. */
    fullDate("yyyy-MM-dd'T'HH:mm:ssXXX"),
    /** {now_iso} in catch-up templates. */
    clockFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),
    /** The M3U header's refresh-at time. */
    timestampFormat("yyyy-MM-dd HH:mm:ss");

    public final String pattern;
    public final ThreadLocal<SimpleDateFormat> threadLocal;
    /** The same per-thread format as threadLocal. */
    public final ThreadLocal<SimpleDateFormat> local;

    DateFormats(final String pattern) {
        this.pattern = pattern;
        this.threadLocal = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat(pattern, Locale.US);
            }
        };
        this.local = threadLocal;
    }
}
