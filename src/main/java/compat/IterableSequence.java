package compat;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * A sequence over a source picked by kind, as kotlin's asSequence builds it. Kind 2: the items of
 * an Iterable, in its order, each time the sequence is iterated.
 */
public final class IterableSequence<T> implements Sequence<T> {
    public final int kind;
    public final Object source;

    public IterableSequence(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        switch (this.kind) {
            case 2:
                return ((Iterable<T>) this.source).iterator();
            default:
                throw new IllegalStateException("no sequence for kind " + this.kind);
        }
    }
}
