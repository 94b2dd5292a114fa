package format;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's string concatenation (Intrinsics.stringPlus) under the name the sample-mode labels use. */
public final class TextUtil {
    private TextUtil() {
    }

    public static String join(String text, Object value) {
        return Intrinsics.stringPlus(text, value);
    }
}
