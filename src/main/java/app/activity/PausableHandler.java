/*
 * Main-looper Handler that can be paused: while paused, incoming messages are copied onto a stack
 * instead of running, and unpausing sends them back to the front of the queue. Dispatch is skipped
 * once the weakly held activity is gone, and exceptions in a callback are logged.
 */
package app.activity;

import app.core.AppGlobals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;
import kotlin.jvm.internal.Intrinsics;

public final class PausableHandler extends Handler {
    public final Stack<Message> pendingMessages = new Stack<>();
    public final WeakReference<Activity> activityRef;
    public boolean paused;

    public PausableHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Removes the callback both from the messages held while paused and from the looper's queue.
     */
    public final void cancelRunnable(Runnable callback) {
        if (null == callback) return;
        if (!this.pendingMessages.isEmpty()) {
            Collection samples = new ArrayList();
            Iterator iter = this.pendingMessages.iterator();
            while (iter.hasNext()) {
                final Message it = (Message) iter.next();
                if (Intrinsics.areEqual(it.getCallback(), callback)) samples.add(it);
            }
            this.pendingMessages.removeAll(samples);
        }
        final Runnable runner = callback;
        this.removeCallbacks(runner);
    }

    public final void setPaused(boolean paused) {
        if (this.paused == paused) return;
        // The stack pops the newest first: pushes A, B, C are popped C, B, A, and each goes to the
        // front of the queue, leaving A, B, C at the head in their original order.
        if (!paused) {
            this.paused = false;
            while (!this.pendingMessages.isEmpty()) this.sendMessageAtFrontOfQueue(this.pendingMessages.pop());
        } else this.paused = true;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // A copy is stored because the looper recycles the original message after dispatch.
        if (this.paused) this.pendingMessages.push(Message.obtain(msg));
        else try {
            if (null == this.activityRef || null == this.activityRef.get()) return;
            final Runnable runner = msg.getCallback();
            if (null != runner) runner.run();
            else super.dispatchMessage(msg);
        } catch (Exception error) {
            AppGlobals.logError(error, null);
        }
    }
}
