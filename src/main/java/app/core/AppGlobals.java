package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Process-wide statics: the main-thread handler, the error log, the clock offset and the
 * background runner.
 */
public class AppGlobals {
    /** The main looper's handler, made on first use. */
    public static final Lazy<Handler> mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    /**
     * Added to System.currentTimeMillis() for the app's clock; set from the TimeShiftFromUtcMin
     * setting (minutes).
     */
    public static volatile long timeOffset;

    /** The shift shown on screen, from the TimeShiftFromUtcMinVisual setting (minutes). */
    public static volatile long timeShiftVisualMs;

    private static final ExecutorService background = Executors.newCachedThreadPool(new NamedThreadFactory());

    protected AppGlobals() {
    }

    public static void logError(Throwable error, String message) {
        Log.e("AppGlobals", message, error);
    }

    /** logError under the names its callers use. */
    public static void reportError(Throwable error, String message) {
        logError(error, message);
    }

    public static void logException(Throwable error, String message) {
        logError(error, message);
    }

    public static void report(Throwable error, String message) {
        logError(error, message);
    }

    /** Runs the task on a background thread. */
    public static void runAsync(Function0<?> task) {
        background.execute(task::invoke);
    }

    /** runAsync under the name the loaders call. */
    public static void execute(Function0<?> task) {
        runAsync(task);
    }

    /** runAsync under the name the movies screen calls. */
    public static void runBackground(Function0<?> task) {
        runAsync(task);
    }

    /** Runs the task on the main thread. */
    public static void post(Function0<?> task) {
        mainHandler.getValue().post(task::invoke);
    }

    /** post under the name the player backends and settings tasks call. */
    public static void runOnUi(Function0<?> task) {
        post(task);
    }

    /** Runs the task on the main thread after delayMs. */
    public static void postDelayed(long delayMs, Function0<?> task) {
        mainHandler.getValue().postDelayed(task::invoke, delayMs);
    }

    /** Names the threads of the app's pools. */
    public static final class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "app-bg-" + count.incrementAndGet());
        }
    }
}
