/*
 * A single shared Function0 that does nothing and returns Unit, for places that require a
 * callback.
 */
package app.cast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpTask implements Function0 {
    public static final NoOpTask instance = new NoOpTask();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
