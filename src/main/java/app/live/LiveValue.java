package app.live;

import app.ui.actions.ValueSupplier;

import kotlin.jvm.functions.Function0;

/**
 * Values supplied by kind. 19: the default "enabled" state of a home item, which is on; ValueSupplier
 * holds it under the same kind.
 */
public final class LiveValue implements Function0 {
    public final int kind;

    public LiveValue(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new ValueSupplier(kind).invoke();
    }
}
