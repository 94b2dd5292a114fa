package app.util;

/** Joining failures. */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** Attaches suppressed to main, unless they are the same throwable. */
    public static void addSuppressed(Throwable main, Throwable suppressed) {
        if (main != suppressed) {
            main.addSuppressed(suppressed);
        }
    }
}
