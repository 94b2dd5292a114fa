/*
 * Adapts an Android Handler to Executor, so each task passed to execute is posted to the handler's
 * thread.
 */
package app.compat;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler2) {
        this.handler = handler2;
    }

    @Override
    public void execute(Runnable runnable) {
        // getClass() throws NullPointerException for a null task before it reaches the handler.
        runnable.getClass();
        Handler handler2 = this.handler;
        // post returns false when the handler's looper is exiting, which is reported as a
        // rejection.
        if (!handler2.post(runnable)) {
            throw new RejectedExecutionException(handler2 + " is shutting down");
        }
    }
}
