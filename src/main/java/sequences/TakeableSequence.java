package sequences;

import kotlin.sequences.Sequence;

/**
 * A sequence that can give its leading part itself, as kotlin's take checks for before wrapping.
 * The archive suggestions call take() with no count: the whole sequence.
 */
public interface TakeableSequence<T> extends Sequence<T> {
    Sequence<T> take();
}
