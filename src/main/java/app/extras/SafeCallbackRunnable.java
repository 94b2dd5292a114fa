package app.extras;

import app.guide.ActionHandler;

import core.AppGlobals;

import functions.Consumer;

public final class SafeCallbackRunnable implements Runnable {
    public final Consumer callback;
    public final String key;

    public SafeCallbackRunnable(ActionHandler callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        try {
            Consumer handler = callback;
            TaskRunner runner = new TaskRunner(0, key);
            handler.apply(runner);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
