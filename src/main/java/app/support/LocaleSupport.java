package app.support;

import java.util.Objects;

/** Comparison of two platform locale lists (LocaleListAdapter.equals). */
public final class LocaleSupport {
    private LocaleSupport() {
    }

    public static boolean sameLocales(Object list, Object other) {
        return Objects.equals(list, other);
    }
}
