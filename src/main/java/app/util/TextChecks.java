package app.util;

/** Text presence checks. */
public final class TextChecks {
    private TextChecks() {
    }

    /** The text when it has a non-blank character, else null. */
    public static String nonBlankOrNull(String text) {
        return text == null || text.trim().isEmpty() ? null : text;
    }
}
