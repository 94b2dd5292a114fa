package app.adapters;

import java.util.Iterator;

import app.sequences.ItemSequence;

/**
 * A lazy sequence over a source, chosen by kind. Kind 2: the items of an Iterable, in its order
 * and read anew on each iteration (what Kotlin's asSequence gives).
 */
public class KeyMapper implements ItemSequence {
    public final int kind;
    public final Object source;

    public KeyMapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 2:
                return ((Iterable) source).iterator();
            default:
                throw new IllegalStateException("KeyMapper kind " + kind);
        }
    }
}
