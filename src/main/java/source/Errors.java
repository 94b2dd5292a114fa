package source;

import app.core.AppGlobals;

/** Reports a playlist parse failure to the app's error log. */
public final class Errors {

    private Errors() {
    }

    public static void report(Throwable error) {
        AppGlobals.logError(error, null);
    }
}
