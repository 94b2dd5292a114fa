package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs on the main thread once the "realm" status request (ValueSupplier kind 23) is done; the
 * request itself stores what the server answers, so nothing is left to do here.
 */
public final class RequestCallback implements Function0 {
    public final int kind;

    public RequestCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
