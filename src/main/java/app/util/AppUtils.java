package app.util;

import android.os.Handler;

import app.core.AppGlobals;
import kotlin.Lazy;

/** AppGlobals (main handler, error log, server time offset) under the name the settings tasks use. */
public final class AppUtils extends AppGlobals {
    public static final Lazy<Handler> handler = mainHandler;

    private AppUtils() {
    }
}
