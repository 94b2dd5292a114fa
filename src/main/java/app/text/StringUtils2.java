package app.text;

/** Joining URL paths. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** base and path joined by exactly one '/'. */
    public static String appendPath(String base, String path) {
        String head = trimSlashes(base).toString();
        String tail = path.startsWith("/") ? path.substring(1) : path;
        return head + "/" + tail;
    }

    /** The text without its trailing '/' characters. */
    public static CharSequence trimSlashes(CharSequence text) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '/') {
            end--;
        }
        return text.subSequence(0, end);
    }
}
