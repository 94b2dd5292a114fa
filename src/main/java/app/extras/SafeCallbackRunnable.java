/*
 * Runs the action on whatever thread executes it, passing a mode-0 TaskRunner bound to the key,
 * and logs any exception through AppGlobals.logError instead of letting it escape run.
 */
package app.extras;

import app.guide.ActionHandler;

import app.core.AppGlobals;

import kotlin.jvm.functions.Function1;

public final class SafeCallbackRunnable implements Runnable {
    public final Function1 callback;
    public final String key;

    public SafeCallbackRunnable(ActionHandler callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        try {
            Function1 handler = callback;
            TaskRunner runner = new TaskRunner(0, key);
            handler.invoke(runner);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
