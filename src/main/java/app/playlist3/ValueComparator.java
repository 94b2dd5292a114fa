package app.playlist3;

import java.util.Comparator;

/**
 * Kinds 0 and 1 turn the delegate's result into an int. Any other kind puts the item with the
 * larger e() value first.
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
                return ((Number) ((f5.p_2) this.delegate).g(obj, obj2)).intValue();
            case 1:
                return ((Number) ((f5.p_2) this.delegate).g(obj, obj2)).intValue();
            default:
                return ((G2.s_2.f_2) this.delegate).e(obj2) - ((G2.s_2.f_2) this.delegate).e(obj);
        }
    }
}
