package app.util;

import android.graphics.Color;

/** Plain conversions of stored values. */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static long toLong(Number value) {
        return value.longValue();
    }

    /** A colour given as an int or as text such as "#80ff0000". */
    public static int toColor(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Color.parseColor(String.valueOf(value));
    }
}
