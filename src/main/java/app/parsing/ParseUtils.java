package app.parsing;

import app.nullvalue.Collections2;

import java.util.List;

/** The guide parser's number and word helpers; Collections2 does the work. */
public final class ParseUtils {
    private ParseUtils() {
    }

    /** Replaces the content of out with the words of text, split at whitespace and commas. */
    public static void tokenize(String text, List<String> out) {
        Collections2.splitWords(text, out);
    }

    /** The number in text, or fallback when it is null or not a whole int. */
    public static int toIntOr(int fallback, String text) {
        return Collections2.parseIntOr(fallback, text);
    }
}
