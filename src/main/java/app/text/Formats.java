package app.text;

/** Labels made of a text and a number. */
public final class Formats {
    private Formats() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String withSuffix(Object value, String suffix) {
        return value + suffix;
    }
}
