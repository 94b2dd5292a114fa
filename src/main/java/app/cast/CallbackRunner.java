/*
 * Runnable that hands the BasePlayer held in a shared Ref to a NotifyCallback, reporting any
 * exception through AppGlobals.reportError rather than letting it escape.
 */
package app.cast;

import app.core.AppGlobals;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class CallbackRunner implements Runnable {
    public final Function1 callback;
    public final Ref.ObjectRef holder;

    public CallbackRunner(NotifyCallback notifyCallback, Ref.ObjectRef holder) {
        this.callback = notifyCallback;
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            Function1 consumer = callback;
            // The Ref is read when run, not when constructed. A null element reaches the callback
            // as null, and the resulting failure is caught below.
            Object k = holder.element;
            BasePlayer basePlayer = k == null ? null : (BasePlayer) k;

            consumer.invoke(basePlayer);
        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
    }
}
