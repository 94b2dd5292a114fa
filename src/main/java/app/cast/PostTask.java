/*
 * Function0 that wraps a NotifyCallback and a shared Ref in a CallbackRunner and posts it to the
 * main handler. The callback therefore runs on the main thread, with the Ref read only when the
 * runner executes.
 */
package app.cast;

import android.os.Handler;

import app.core.AppGlobals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class PostTask implements Function0 {
    public final Function1<BasePlayer, Unit> callback;
    public final Ref.ObjectRef holder;

    public PostTask(NotifyCallback notifyCallback, Ref.ObjectRef holder) {
        this.callback = notifyCallback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        CallbackRunner callbackRunner = new CallbackRunner(
            (NotifyCallback) callback, holder);

        // With the delay fixed at -1, the runner is always posted without delay.
        Long longK = -1L;

        if (longK.longValue() <= 0) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(callbackRunner);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(callbackRunner, longK.longValue());
        }
        return Unit.INSTANCE;
    }
}
