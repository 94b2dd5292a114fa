package app.ui;

/** String building helpers. */
public class StringHelper {
    protected StringHelper() {
    }

    /** Appends first, then text from index start on, and returns the built string ("a" + "Xbc" from 1 gives "abc"). */
    public static String appendRest(StringBuilder sb, String first, String text, int start) {
        sb.append(first);
        sb.append(text.substring(start));
        return sb.toString();
    }
}
