/*
 * Adapts a Kotlin two-argument function into a Comparator: compare calls the delegate and uses the
 * int value of the Number it returns. Every kind runs the same code, so kind does not affect
 * ordering.
 */
package app.cast;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {
    public final Function2 delegate;
    public final int kind;

    public FunctionComparator(Function2 action, int i) {
        this.kind = i;
        this.delegate = action;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A result that is not a Number throws ClassCastException, and a null result
                // throws NullPointerException.
                return ((Number) this.delegate.invoke(obj, obj2)).intValue();
            case 1:
                return ((Number) this.delegate.invoke(obj, obj2)).intValue();
            case 2:
                return ((Number) this.delegate.invoke(obj, obj2)).intValue();
            case 3:
                return ((Number) this.delegate.invoke(obj, obj2)).intValue();
            default:
                return ((Number) this.delegate.invoke(obj, obj2)).intValue();
        }
    }
}
