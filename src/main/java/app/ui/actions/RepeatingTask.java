/*
 * Runs a task and then reposts itself on the fragment's repeatHandler after intervalMs. This makes
 * a loop that goes on until this runnable's pending callbacks are removed from that handler.
 */
package app.ui.actions;

import android.os.Handler;

import app.dialog.DeferredTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.MainFragment;

public final class RepeatingTask implements Runnable {
    public final Function0<Unit> task;
    public final MainFragment fragment;
    public final long intervalMs;

    public RepeatingTask(DeferredTask task, MainFragment fragment, long intervalMs) {
        this.task = task;
        this.fragment = fragment;
        this.intervalMs = intervalMs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // A failing task is logged and does not end the loop, because the repost below runs in
            // either case.
            this.task.invoke();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
        Handler handler = this.fragment.repeatHandler;
        handler.postDelayed(this, this.intervalMs);
    }
}
