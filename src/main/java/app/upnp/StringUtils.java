package app.upnp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONException;
import org.json.JSONObject;

/** Small text, number and duration helpers. */
public class StringUtils {
    protected StringUtils() {
    }

    /** Null for null or blank text, else the text as it is. */
    public static String trimToNull(String text) {
        return text == null || text.trim().isEmpty() ? null : text;
    }

    /** The text trimmed, or null when nothing is left. */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /** The text as an int, or fallback when it is missing or not a number. */
    public static int parseIntOr(int fallback, String text) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The text as a JSON object, or null when it is not one. */
    public static JSONObject parseJsonObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A random value from first to last, both included. */
    public static long randomBetween(long first, long last) {
        return first >= last ? first : ThreadLocalRandom.current().nextLong(first, last + 1);
    }

    public static long seconds(Number count) {
        return (long) (count.doubleValue() * 1000L);
    }

    public static long minutesToMillis(Number count) {
        return (long) (count.doubleValue() * 60000L);
    }

    public static long hoursToMillis(Number count) {
        return (long) (count.doubleValue() * 3600000L);
    }

    public static long daysToMillis(Number count) {
        return (long) (count.doubleValue() * 86400000L);
    }

    /** A span of count days in milliseconds, as the update check's waiting spans are counted. */
    public static long durationOf(Number count) {
        return daysToMillis(count);
    }
}
