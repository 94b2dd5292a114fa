/*
 * Flips a shared boolean each time it is invoked, as a no-argument callback returning Unit. The
 * flag lives in a Ref.BooleanRef that other holders also see, so each call's change is visible to
 * them.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class FlagToggler implements Function0 {
    public final int kind;
    public final Ref.BooleanRef state;

    public FlagToggler(Ref.BooleanRef state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every kind value, including unlisted ones, negates the flag, so two calls restore its
        // starting value.
        switch (this.kind) {
            case 0:
                this.state.element = !this.state.element;
                return Unit.INSTANCE;
            case 1:
                this.state.element = !this.state.element;
                return Unit.INSTANCE;
            case 2:
                this.state.element = !this.state.element;
                return Unit.INSTANCE;
            default:
                this.state.element = !this.state.element;
                return Unit.INSTANCE;
        }
    }
}
