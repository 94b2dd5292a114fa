/*
 * Maps a source sequence lazily: each iterator call opens a fresh iterator on source, and each
 * next applies transform to the following source item, so nothing is transformed until it is read.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** A lazy sequence of transform applied to each item of source, in order (what Kotlin's map gives). */
public final class MappedSequence<T, R> implements Sequence<R> {
    public final Sequence<? extends T> source;
    public final Function1<? super T, ? extends R> transform;

    public MappedSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator<R> iterator() {
        final Iterator<? extends T> items = source.iterator();
        return new Iterator<R>() {
            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public R next() {
                // transform runs again on every pass and every next call, and its results are not
                // kept.
                return transform.invoke(items.next());
            }
        };
    }
}
