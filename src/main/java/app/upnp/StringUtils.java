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

    /** trimToNull under the name the details dialog calls. */
    public static String nullIfBlank(String text) {
        return trimToNull(text);
    }

    /** trimToNull under the name the Xtream account reads its reply with. */
    public static String emptyToNull(String text) {
        return trimToNull(text);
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
    /** The text as a Uri (the template value function's kind 6). */
    public static android.net.Uri parse(String text) {
        return android.net.Uri.parse(text);
    }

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

    /** count hours in milliseconds, under the name the guide's placeholder and look-back spans call. */
    public static long unitMillis(Number count) {
        return hoursToMillis(count);
    }

    public static long daysToMillis(Number count) {
        return (long) (count.doubleValue() * 86400000L);
    }

    /** A span of count days in milliseconds, as the update check's waiting spans are counted. */
    public static long durationOf(Number count) {
        return daysToMillis(count);
    }

    /** count days in milliseconds, under the name the watch-history pruning calls. */
    public static long toMillis(int count) {
        return daysToMillis(count);
    }

    /**
     * A source's archive depth (getScore, in hours: 336 is two weeks) in milliseconds, as
     * Channel.getExpiryTime takes it. Not the same unit as toMillis(int).
     */
    public static long toMillis(double hours) {
        return hoursToMillis(hours);
    }

    /** The span a live stream's programme is given from now: count hours in milliseconds. */
    public static long randomOffset(int count) {
        return hoursToMillis(count);
    }

    /**
     * Parses an XML text into a document, namespace-aware so elements answer getLocalName.
     * Malformed text throws.
     */
    public static org.w3c.dom.Document parseXml(String text) throws Exception {
        javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(text)));
    }

    /**
     * A repeat period of count hours in milliseconds, as the VOD tree (every hour) and the guide
     * refresh (every 5 hours) are scheduled. A guess at the unit: the callers give only the count.
     */
    public static long periodMillis(Number count) {
        return hoursToMillis(count);
    }

    /** count seconds in milliseconds, as the maintenance exit delay is built. */
    public static long wrap(int count) {
        return seconds(count);
    }

    /** A delay of up to count seconds, in milliseconds, picked at random (startup work is spread out). */
    public static long randomDelay(int count) {
        return randomBetween(0L, seconds(count));
    }

    /** Returns value; throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The polynomial string hash (31 per char) continued from seed; seed 0 gives String.hashCode. */
    public static int hashOf(int seed, String text) {
        int hash = seed;
        for (int i = 0; i < text.length(); i++) {
            hash = 31 * hash + text.charAt(i);
        }
        return hash;
    }

    /** The code number as text: a label part for refresh reasons (the reason is only a label). */
    public static String ofCode(int code) {
        return String.valueOf(code);
    }

    /** Two label parts joined. */
    public static String combine(String first, String second) {
        return first + second;
    }

    /** The sum of two spans in milliseconds. */
    public static long combine(long first, long second) {
        return first + second;
    }

    /** Throws IllegalArgumentException with the formatted message when the condition fails. */
    public static void checkArgument(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    /** Throws IllegalStateException when the condition fails. */
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** A rating as shown on a card: null when not positive, a whole number without ".0". */
    public static String toDisplayString(double rating) {
        if (!(rating > 0)) {
            return null;
        }
        return rating == Math.floor(rating) ? String.valueOf((long) rating) : String.valueOf(rating);
    }

    /** A setting's text as shown under its title: null when empty. */
    public static String toDisplayString(String value) {
        return trimToNull(value);
    }

    /** A setting's value as the summary line of its menu item: null when empty. */
    public static String formatValue(String value) {
        return trimToNull(value);
    }

    /** normalize under the name the home-layout dialog uses. */
    public static String toStringOrNull(String text) {
        return normalize(text);
    }

    /** The colour opaque: its alpha set to full. */
    public static Integer solidColor(int rgb) {
        return Integer.valueOf(0xff000000 | rgb);
    }

    /** The colour boxed, for lookups that answer null when there is none. */
    public static Integer valueOf(int value) {
        return Integer.valueOf(value);
    }

    /**
     * A single-tap zone's menu item: titled by the string resource, editing the zone's setting, with
     * the player actions as its choices (the double-tap items are built the same way inline).
     */
    public static app.menu.ActionSheet createItem(int titleRes, app.menu.Settings2 setting) {
        kotlin.jvm.functions.Function1<app.menu.MenuContext, Object> choices =
                ctx -> app.menu.MenuBuilder.getPlayerActions(ctx);
        return new app.menu.ActionSheet(false, new app.menu.StringResourceResolver(titleRes), null, null, null, null, null, setting, null, choices, null, null,
                null, null, null, null, false, null, false, false, false, 4193645);
    }

    /** The text, or "" for null. */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    /** count minutes in milliseconds, under the name the timed cache's lifetime is given by. */
    public static long durationMillis(Number count) {
        return minutesToMillis(count);
    }

    /** count minutes in milliseconds, under the name the player's idle timer calls. */
    public static long minutes(Number count) {
        return minutesToMillis(count);
    }
}
