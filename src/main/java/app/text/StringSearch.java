/*
 * Substring test that hands on to Kotlin's contains, optionally ignoring case.
 */
package app.text;

import kotlin.text.StringsKt;

/** Searching text. */
public final class StringSearch {
    private StringSearch() {
    }

    /**
     * An empty other always matches.
     */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
