package app.text;

/** Joining four parts into one text. */
public final class StringJoin4 {
    private StringJoin4() {
    }

    public static String join4(Object a, Object b, Object c, Object d) {
        return String.valueOf(a) + b + c + d;
    }
}
