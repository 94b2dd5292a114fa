package app.text;

import kotlin.text.StringsKt;

/** Prefix test of the channel-name cleaner. */
public final class TextSearch {
    private TextSearch() {
    }

    /** True when text starts with prefix. */
    public static boolean matches(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
