package app.checks;

import kotlin.jvm.internal.Intrinsics;

/** Null-safe equality, the same check as kotlin.jvm.internal.Intrinsics.areEqual. */
public final class Checks {
    private Checks() {}

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
