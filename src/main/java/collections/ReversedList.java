/*
 * Shows a list backwards without copying it: get mirrors each index into the delegate, and
 * iteration walks a list iterator from the end, so later changes to the delegate show through.
 */
package collections;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** A read-only view of a list in reverse order. */
public final class ReversedList<T> extends AbstractList<T> {
    public final List<T> delegate;

    public ReversedList(List<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get(int index) {
        // With 5 items, index 0 reads delegate item 4 and index 4 reads item 0.
        return delegate.get(delegate.size() - 1 - index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Iterator<T> iterator() {
        // Placed at size, the first previous() returns the last item.
        return new ReverseIterator<>(delegate.listIterator(delegate.size()));
    }

    /** Walks delegate, a list iterator placed at the end, backwards. */
    public static final class ReverseIterator<T> implements Iterator<T> {
        public final ListIterator<T> delegate;

        public ReverseIterator(ListIterator<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean hasNext() {
            return delegate.hasPrevious();
        }

        @Override
        public T next() {
            return delegate.previous();
        }
    }
}
