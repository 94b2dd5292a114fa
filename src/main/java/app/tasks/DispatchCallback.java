package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A job handed to a gate, run once the gate passes. Kind 21 runs the auto-start launcher (a
 * Runnable) again after the start code was given.
 */
public final class DispatchCallback implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        ((Runnable) this.target).run();
        return Unit.INSTANCE;
    }
}
