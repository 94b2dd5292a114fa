package app.text;

import java.util.Objects;

/** Comparing texts that may be null. */
public final class StringChecks {
    private StringChecks() {
    }

    /** True when both are null or both hold the same text. */
    public static boolean matches(String a, String b) {
        return Objects.equals(a, b);
    }
}
