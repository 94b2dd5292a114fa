package app.common;

import app.actions.ProviderPicker;
import app.core.AppGlobals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A task picked by kind, run through AppGlobals. */
public final class SimpleTask implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    public SimpleTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 17: {
                // A new ProviderPicker lists the guide sources for its channel on the main thread.
                ProviderPicker picker = (ProviderPicker) owner;
                AppGlobals.post(() -> {
                    picker.showProviders();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("no task for kind " + kind);
        }
    }
}
