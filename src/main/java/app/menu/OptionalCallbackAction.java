package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalCallbackAction implements Function0 {
    public final MenuContext callback;

    public OptionalCallbackAction(MenuContext callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The field is read when invoke runs, not at construction. A null callback is skipped, and
        // Unit is still returned.
        Function0<Unit> callback = this.callback.callback;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
