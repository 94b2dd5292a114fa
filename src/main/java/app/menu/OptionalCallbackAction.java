package app.menu;

import app.base.EmptyResult;
import app.functions.Callback;

public final class OptionalCallbackAction implements Callback {
    public final MenuContext callback;

    public OptionalCallbackAction(MenuContext callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The field is read when invoke runs, not at construction. A null callback is skipped, and
        // EmptyResult is still returned.
        Callback<EmptyResult> callback = this.callback.callback;
        if (callback != null) {
            callback.invoke();
        }
        return EmptyResult.INSTANCE;
    }
}
