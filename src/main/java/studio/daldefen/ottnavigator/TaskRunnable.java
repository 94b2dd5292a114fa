/*
 * Runs a MenuActionLambda as a Runnable, discarding its return value and logging any Exception it
 * throws.
 */
package studio.daldefen.ottnavigator;

import app.tasks.MenuActionLambda;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function0;

public final class TaskRunnable implements Runnable {
    public final Function0 callback;

    public TaskRunnable(MenuActionLambda callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            callback.invoke();
        } catch (Exception exception) {
            AppGlobals.logError(exception, null);
        }
    }
}
