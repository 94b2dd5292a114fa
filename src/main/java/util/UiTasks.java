package util;


import app.core.AppGlobals;
import kotlin.jvm.functions.Function0;

/** Work for the main thread. */
public final class UiTasks {
    private UiTasks() {
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void post(Function0<?> task) {
        AppGlobals.mainHandler.getValue().post(task::invoke);
    }
}
