package json;

import app.core.AppGlobals;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The error log as the JSON field handlers reach it; entries go to AppGlobals.logError. */
public final class ErrorLog {
    public static final Lazy<ErrorLog> instance = LazyKt.lazy(ErrorLog::new);

    private ErrorLog() {
    }

    public static void report(Throwable error, String message) {
        AppGlobals.logError(error, message);
    }
}
