/*
 * Adapts a two-argument function into a Comparator by taking its Number result as an int, as
 * ChannelComparator's kind 0 provides; both kinds behave identically.
 */
package app.playlist3;

import java.util.Comparator;
import kotlin.jvm.functions.Function2;

/**
 * Every kind turns the delegate's result into an int.
 */
public final class ValueComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    public ValueComparator(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((Number) ((Function2) this.delegate).invoke(obj, obj2)).intValue();
            default:
                return ((Number) ((Function2) this.delegate).invoke(obj, obj2)).intValue();
        }
    }
}
