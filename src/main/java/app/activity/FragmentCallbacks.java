package app.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Default callbacks of the fragments. Kind 12 is the provider edit screen's default result of a
 * template load: the template switch is all that is wanted, so the loaded text is not used.
 */
public final class FragmentCallbacks implements Function1 {
    public final int kind;

    public FragmentCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
