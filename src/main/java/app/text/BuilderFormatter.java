package app.text;

/** Finishing texts built in a StringBuilder. */
public final class BuilderFormatter {
    private BuilderFormatter() {
    }

    /** The builder's text followed by separator and text. */
    public static String appendAll(StringBuilder builder, String separator, String text) {
        return builder.append(separator).append(text).toString();
    }
}
