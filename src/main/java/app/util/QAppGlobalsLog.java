package app.util;

import android.os.Handler;

import app.core.AppGlobals;
import kotlin.Lazy;

/** AppGlobals (error log) under the name the playlist provider uses. */
public final class QAppGlobalsLog extends AppGlobals {
    public static final Lazy<Handler> lazyLogger = mainHandler;

    private QAppGlobalsLog() {
    }
}
