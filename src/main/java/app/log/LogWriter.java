/*
 * Holds a mutable minimum priority and writes to Android's Log with each tag prefixed by
 * "unknown:"; the static block sets the shared instance's threshold to WARN.
 */
package app.log;

import android.util.Log;

public final class LogWriter {

    public static final LogWriter defaultInstance;
    /**
     * Android priority constant; isLoggable rejects anything below it.
     */
    public int minLevel;
    /** minLevel under the name the image pipeline's start-up sets; its writer copies it to minLevel. */
    public int level;

    static {
        LogWriter writer = new LogWriter();
        writer.minLevel = Log.WARN;
        defaultInstance = writer;
    }

    public static final void printLog(int priority, String tag, String message) {
        // Example: tag "Foo" is written as "unknown:Foo".
        Log.println(priority, "unknown:".concat(tag), message);
    }

    public static void printLogWithThrowable(int priority, String tag, String message, Throwable tr) {
        Log.println(priority, "unknown:".concat(tag), message + "\n" + Log.getStackTraceString(tr));
    }

    /**
     * Inclusive: with minLevel WARN, WARN and ERROR pass while DEBUG fails.
     */
    public final boolean isLoggable(int level) {
        return minLevel <= level;
    }

}
