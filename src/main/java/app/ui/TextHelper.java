package app.ui;

/** Text helpers the menu labels use. */
public final class TextHelper {
    /** builder gets first, then text from index skip on: replaces text's first skip characters. */
    public static String replaceFirst(StringBuilder builder, String first, String text, int skip) {
        return builder.append(first).append(text.substring(skip)).toString();
    }
}
