package text;

import app.upnp.StringUtils;

/** Text helpers of the TXT playlist reader and the M3U header. */
public final class TextTools {

    private TextTools() {
    }

    /** The trimmed text, or null when it is null or blank. */
    public static String clean(String text) {
        return StringUtils.normalize(text);
    }

    /** The text as an int, or fallback when it is missing or not a number. */
    public static int toInt(int fallback, String text) {
        return StringUtils.parseIntOr(fallback, text);
    }
}
