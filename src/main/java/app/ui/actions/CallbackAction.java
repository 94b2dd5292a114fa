package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hooks of the provider dialogs by kind. Kind 25 is the sharaclub dialog's after-save hook, which
 * has nothing left to do once the entry is stored.
 */
public final class CallbackAction implements Function0<Unit> {
    public final int kind;

    public CallbackAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
