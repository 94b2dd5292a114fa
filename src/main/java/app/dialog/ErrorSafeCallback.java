/*
 * Wraps a Kotlin no-argument function as an action-sheet ItemCallback. It calls the function on
 * onDismissed and logs any exception it raises instead of throwing it.
 */
package app.dialog;

import app.core.AppGlobals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorSafeCallback implements ActionSheet.ItemCallback {
    public final Function0<Unit> callback;

    public ErrorSafeCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismissed() {
        try {
            callback.invoke();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
