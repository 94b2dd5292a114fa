package app.dialog;

import core.Unit;
import functions.Callback;

/**
 * Adapts a unit callback to a supplier that always returns Unit; a null action does nothing.
 */
public final class UnitCallSupplier implements Callback {
    public final Callback<Unit> action;

    public UnitCallSupplier(Callback<Unit> callback) {
        this.action = callback;
    }

    @Override
    public final Object call() {
        Callback<Unit> supplier = this.action;
        if (supplier != null) {
            supplier.call();
        }
        return Unit.INSTANCE;
    }
}
