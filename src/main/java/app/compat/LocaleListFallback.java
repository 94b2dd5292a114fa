/*
 * Keeps a locale array with repeats removed and answers the RetryHandler queries from it.
 * Equality, hashing and the text form all come from that array. There is no platform object behind
 * it, so unwrap gives null.
 */
package app.compat;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

/** The locale list of LocaleListCompat before API 24: the locales in order, duplicates dropped. */
public final class LocaleListFallback implements RetryHandler {
    public final Locale[] locales;

    public LocaleListFallback(Locale... locales) {
        // LinkedHashSet drops repeats but keeps the first-seen order, so (en, fr, en) becomes (en,
        // fr).
        this.locales = new LinkedHashSet<>(Arrays.asList(locales)).toArray(new Locale[0]);
    }

    @Override
    public Locale get(int index) {
        // An index out of range gives null instead of throwing.
        return index >= 0 && index < locales.length ? locales[index] : null;
    }

    @Override
    public boolean isEmpty() {
        return locales.length == 0;
    }

    @Override
    public int size() {
        return locales.length;
    }

    @Override
    public String toLanguageTags() {
        StringBuilder sb = new StringBuilder();
        // Tags are joined by commas with no spaces, for example en-US,fr-FR.
        for (int i = 0; i < locales.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(locales[i].toLanguageTag());
        }
        return sb.toString();
    }

    @Override
    public Object unwrap() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Order matters here: (en, fr) and (fr, en) are not equal.
        return obj instanceof LocaleListFallback && Arrays.equals(locales, ((LocaleListFallback) obj).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        return "[" + toLanguageTags() + "]";
    }
}
