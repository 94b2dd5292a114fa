package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The action of a sheet item that only closes the sheet (the sheet closes itself on a pick).
 */
public final class EmptyAction implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    private EmptyAction() {
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
