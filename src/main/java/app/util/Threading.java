package app.util;

import android.os.Handler;

import app.core.AppGlobals;
import kotlin.Lazy;

/** AppGlobals under the name the UI helpers use: the main handler and the error report. */
public final class Threading extends AppGlobals {
    public static final Lazy<Handler> handler = mainHandler;

    private Threading() {
    }

    public static void report(Throwable error, String message) {
        logError(error, message);
    }
}
