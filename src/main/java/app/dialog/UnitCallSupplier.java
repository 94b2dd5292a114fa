/*
 * Wraps an optional Function0<Unit> as a Function0 that always returns Unit. A null action makes
 * invoke do nothing instead of throwing.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallSupplier implements Function0 {
    public final Function0<Unit> action;

    public UnitCallSupplier(Function0<Unit> callback) {
        this.action = callback;
    }

    @Override
    public final Object invoke() {
        Function0<Unit> supplier = this.action;
        if (supplier != null) {
            supplier.invoke();
        }
        return Unit.INSTANCE;
    }
}
