package app.text;

/** Small text checks. */
public final class TextHelper {
    private TextHelper() {
    }

    /** null for null or blank text, else the text as it is. */
    public static String nullIfBlank(String text) {
        return text == null || text.trim().isEmpty() ? null : text;
    }
}
