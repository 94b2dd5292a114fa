/*
 * Invokes the stored handler with a fixed key chosen by mode, "abc" for 0, "upl" for 1 and "year"
 * for any other value, then returns Unit.
 */
package app.actions;

import app.tasks.SwitchedAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyedActionTask implements Function0 {
    public final Function1 handler;
    public final int mode;

    /**
     * The SwitchedAction is kept as a plain Function1 and invoked once per call.
     */
    public KeyedActionTask(SwitchedAction switchedAction, int i) {
        this.mode = i;
        this.handler = switchedAction;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                handler.invoke("abc");
                return Unit.INSTANCE;
            case 1:
                handler.invoke("upl");
                return Unit.INSTANCE;
            default:
                handler.invoke("year");
                return Unit.INSTANCE;
        }
    }
}
