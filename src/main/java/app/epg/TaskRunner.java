/*
 * Runs a Function0 as a Runnable and discards its return value. Mode 0 logs any exception other
 * than InterruptedException through AppGlobals.logError and returns normally; any other mode lets
 * exceptions reach the caller.
 */
package app.epg;

import kotlin.jvm.functions.Function0;
import app.core.AppGlobals;

public final class TaskRunner implements Runnable {
    public final int mode;
    public final Function0 task;

    public TaskRunner(Function0 task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        Function0 callback = this.task;
        switch (this.mode) {
            case 0:
                try {
                    callback.invoke();
                } catch (Exception e) {
                    // An interrupted task ends quietly, anything else is logged
                    if (!(e instanceof InterruptedException)) {
                        AppGlobals.logError(e, null);
                    }
                }
                return;
            default:
                {
                    callback.invoke();
                    return;
                }
        }
    }
}
