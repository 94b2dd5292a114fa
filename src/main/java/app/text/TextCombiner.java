package app.text;

/** Joining two values into one text, as Kotlin's string plus does (null reads "null"). */
public final class TextCombiner {
    private TextCombiner() {
    }

    public static String combine(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
