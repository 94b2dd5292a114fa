/*
 * Gates each log call on the shared LogWriter's minimum priority, then passes the text to
 * LogWriter's static printers. Every helper that prints checks isLoggable before calling
 * String.format, so a filtered call skips the formatting work. With the default minimum of WARN,
 * the DEBUG and VERBOSE helpers print nothing until minLevel is lowered.
 */
package app.log;

import android.util.Log;

import app.upnp.Buffer;

import java.io.IOException;

/**
 * Logging helpers that check the minimum level of {@link LogWriter} before writing.
 */
public final class ExifLog {

    /**
     * Shared mutable instance, so changing its minLevel anywhere changes what every helper here
     * prints.
     */
    public static final LogWriter logger = LogWriter.defaultInstance;

    public static void logNullStream() {
        if (logger.isLoggable(Log.DEBUG)) {
            LogWriter.printLog(Log.DEBUG, "HeifExifUtil", "Trying to read Heif Exif from null inputStream -> ignoring");
        }
    }

    /**
     * The exception's stack trace is appended below the fixed message.
     */
    public static void logReadFailure(IOException e) {
        if (logger.isLoggable(Log.DEBUG)) {
            LogWriter.printLogWithThrowable(Log.DEBUG, "HeifExifUtil", "Failed reading Heif Exif orientation -> ignoring", e);
        }
    }

    public static void logError(Class<?> clz, String msg) {
        if (logger.isLoggable(Log.ERROR)) {
            LogWriter.printLog(Log.ERROR, clz.getSimpleName(), msg);
        }
    }

    public static void logErrorThrowable(String clz, String msg, Throwable tr) {
        if (logger.isLoggable(Log.ERROR)) {
            LogWriter.printLogWithThrowable(Log.ERROR, clz, msg, tr);
        }
    }

    public static boolean isLoggable(int level) {
        return logger.isLoggable(level);
    }

    /**
     * Formats msg with exactly two arguments, arg then arg2; a null Locale in String.format means
     * no localization is applied.
     */
    public static void logDebug(Class clz, String msg, Integer arg, Object arg2) {
        if (logger.isLoggable(Log.VERBOSE)) {
            LogWriter.printLog(Log.VERBOSE, clz.getSimpleName(), String.format(null, msg, new Object[]{arg, arg2}));
        }
    }


    public static void logDebugPair(Class clz, String msg, Integer a, Object b, Object c) {
        if (logger.isLoggable(Log.VERBOSE)) {
            String formatted = String.format(null, msg, new Object[]{a, b, c});
            if (logger.isLoggable(Log.VERBOSE)) {
                LogWriter.printLog(Log.VERBOSE, clz.getSimpleName(), formatted);
            }
        }
    }

    public static void logDebugObject(Class<?> clz, String msg, Object obj) {
        if (logger.isLoggable(Log.VERBOSE)) {
            LogWriter.printLog(Log.VERBOSE, clz.getSimpleName(), String.format(null, msg, new Object[]{obj}));
        }
    }

    /**
     * Logs at WARN priority and is filtered by the WARN threshold, not an INFO one.
     */
    public static void logInfo(Class<?> clz, String msg, Object... params) {
        if (logger.isLoggable(Log.WARN)) {
            LogWriter.printLog(Log.WARN, clz.getSimpleName(), String.format(null, msg, params));
        }
    }

    /**
     * The tag is always Buffer's simple name, whatever the caller; the stack trace of tr follows
     * the formatted text.
     */
    public static void logWarning(Exception tr, String msg, Object... params) {
        if (logger.isLoggable(Log.WARN)) {
            String formatted = String.format(null, msg, params);
            if (logger.isLoggable(Log.WARN)) {
                LogWriter.printLogWithThrowable(Log.WARN, Buffer.class.getSimpleName(), formatted, tr);
            }
        }
    }

    /**
     * Same as logInfo but takes a literal tag, so no class lookup is needed.
     */
    public static void logInfoTag(String tag, String msg, Object... params) {
        if (logger.isLoggable(Log.WARN)) {
            LogWriter.printLog(Log.WARN, tag, String.format(null, msg, params));
        }
    }

    /**
     * Uses ERROR priority, so it still prints under the default WARN threshold.
     */
    public static void logErrorTag(String tag, String msg, Object... params) {
        if (logger.isLoggable(Log.ERROR)) {
            LogWriter.printLog(Log.ERROR, tag, String.format(null, msg, params));
        }
    }

}
