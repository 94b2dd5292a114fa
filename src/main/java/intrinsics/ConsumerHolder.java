package intrinsics;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Kotlin's FunctionAdapter as the observer wrappers name it: the wrapped function is their
 * consumer, and two wrappers of one consumer are the same observer.
 */
public interface ConsumerHolder extends FunctionAdapter {
    Function1 getConsumer();

    @Override
    default Function<?> getFunctionDelegate() {
        return getConsumer();
    }
}
