package studio.daldefen.ottnavigator;

import app.tasks.MenuActionLambda;

import app.core.AppGlobals;

public final class TaskRunnable implements Runnable {
    public final f5.a_2 callback;

    public TaskRunnable(MenuActionLambda callback) {
        this.callback = callback;
    }

    /**
     * Calls the callback once, discarding its result and logging any Exception it throws.
     */
    @Override
    public final void run() {
        try {
            callback.c();
        } catch (Exception exception) {
            AppGlobals.logError(exception, null);
        }
    }
}
