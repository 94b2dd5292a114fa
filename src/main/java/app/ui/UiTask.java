package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 2: runs the update it was given (posted to the app's worker by Library.post). */
public final class UiTask implements Function0 {
    public final int kind;
    public final Function0 update;

    public UiTask(int kind, Function0 update) {
        this.kind = kind;
        this.update = update;
    }

    @Override
    public final Object invoke() {
        this.update.invoke();
        return Unit.INSTANCE;
    }
}
