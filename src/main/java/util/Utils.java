package util;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function0;

/** AppGlobals (error log, server time offset, main thread) under the name the playlist sources use. */
public final class Utils extends AppGlobals {
    private Utils() {
    }

    /** Runs the task on the main thread after delayMs. */
    public static void runDelayed(long delayMs, Function0<?> task) {
        postDelayed(delayMs, task);
    }
}
