package text;

import kotlin.text.StringsKt;

/** String comparison as the settings code-entry uses it. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when both are equal (both null counts as equal), ignoring case when asked. */
    public static boolean matches(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }
}
