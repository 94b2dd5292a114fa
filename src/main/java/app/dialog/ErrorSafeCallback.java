package app.dialog;

import app.core.AppGlobals;
import app.func.Callback;
import app.lang.Unit;

public final class ErrorSafeCallback implements ActionSheet.ItemCallback {
    public final Callback<Unit> callback;

    public ErrorSafeCallback(Callback<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismissed() {
        // Exceptions from the callback are logged and swallowed, so dismissal handling continues.
        try {
            callback.invoke();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
