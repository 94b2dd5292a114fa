package app.ui;

import app.ui.actions.ValueSupplier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * ValueSupplier under the name the remote-key preset menu uses: kind 27 clears every player button
 * binding back to its default. Hands on to ValueSupplier.
 */
public final class DialogActions implements Function0<Unit> {
    public final ValueSupplier action;

    public DialogActions(int kind) {
        this.action = new ValueSupplier(kind);
    }

    @Override
    public final Unit invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
