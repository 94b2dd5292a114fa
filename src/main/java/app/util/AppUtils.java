package app.util;

import android.os.Handler;

import app.core.AppGlobals;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** AppGlobals (main handler, error log, server time offset) under the name the settings tasks use. */
public final class AppUtils extends AppGlobals {
    public static final Lazy<Handler> handler = mainHandler;

    private AppUtils() {
    }

    /** Runs the task on the main thread. */
    public static void runOnUi(Function0<?> task) {
        post(task);
    }
}
