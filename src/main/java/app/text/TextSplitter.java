package app.text;

import java.util.List;

import kotlin.text.StringsKt;

/** Splitting at any of several characters, as Kotlin's split does. */
public final class TextSplitter {
    private TextSplitter() {
    }

    /**
     * The pieces of text between the delimiters, empty ones kept; at most limit pieces when limit
     * is positive. Bit 2 of defaults leaves limit at 0 (no limit).
     */
    public static List<String> split(CharSequence text, char[] delimiters, int limit, int defaults) {
        return StringsKt.split(text, delimiters, false, (defaults & 4) != 0 ? 0 : limit);
    }
}
