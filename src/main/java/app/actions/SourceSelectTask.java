/*
 * Invokes the stored handler with "cba" when mode is 0 and with "prov" for any other mode.
 */
package app.actions;

import app.tasks.SwitchedAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SourceSelectTask implements Function0 {
    public final int mode;
    public final Function1 handler;

    public SourceSelectTask(SwitchedAction switchedAction, int i) {
        this.mode = i;
        this.handler = switchedAction;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                handler.invoke("cba");
                break;
            default:
                handler.invoke("prov");
                break;
        }

        // Both branches end here with Unit, which is the Function0 return value.
        return Unit.INSTANCE;
    }
}
