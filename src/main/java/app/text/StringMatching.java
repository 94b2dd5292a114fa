/*
 * Suffix test that hands on to Kotlin's endsWith, optionally ignoring case.
 */
package app.text;

import kotlin.text.StringsKt;

/** Matching the ends of text. */
public final class StringMatching {
    private StringMatching() {
    }

    /**
     * An empty suffix always matches.
     */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
