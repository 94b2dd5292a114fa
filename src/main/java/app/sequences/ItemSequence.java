package app.sequences;

import kotlin.sequences.Sequence;

/** A sequence of items that can be iterated more than once (Dispatcher.collectParallel reads it twice). */
public interface ItemSequence<T> extends Sequence<T> {
}
