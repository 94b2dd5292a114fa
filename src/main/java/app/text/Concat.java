package app.text;

/** Texts made of a value between a prefix and a suffix. */
public final class Concat {
    private Concat() {
    }

    public static String of(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String join(Object value, String suffix) {
        return value + suffix;
    }
}
