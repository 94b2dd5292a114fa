/*
 * Runs a stored one-argument function on a stored PlaylistStore.Entry when executed, and logs any
 * exception through AppGlobals.logError instead of letting it leave run().
 */
package app.epg;

import app.cast.PlaylistStore;
import app.core.AppGlobals;
import kotlin.jvm.functions.Function1;

public final class CallbackRunner implements Runnable {
    public final Function1 caller;
    public final PlaylistStore.Entry arg;

    public CallbackRunner(Function1 caller, PlaylistStore.Entry arg) {
        this.caller = caller;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // The catch covers only Exception, so an Error thrown by the function still propagates to
        // whoever runs this.
        try {
            this.caller.invoke(this.arg);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
