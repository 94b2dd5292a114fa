package app.adapters;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * A lazy sequence over a source, chosen by kind. Kind 2: the items of an Iterable, in its order
 * and read anew on each iteration (what Kotlin's asSequence gives).
 */
public final class KeyMapper implements Sequence {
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
