package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * The leading part of a sequence that cannot give it itself. Built with no count, as the archive
 * suggestions do, it holds every item of the source.
 */
public final class TakenSequence<T> implements TakeableSequence<T> {
    public final Sequence<T> source;

    public TakenSequence(Sequence<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        return this.source.iterator();
    }

    @Override
    public Sequence<T> take() {
        return this;
    }
}
