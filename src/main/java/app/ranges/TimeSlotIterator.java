package app.ranges;

import app.collections.TimeSlot;

import java.util.NoSuchElementException;

/** Walks TimeSlots; hasMore tells whether nextLong has another time to give. */
public final class TimeSlotIterator extends TimeSlot {
    public final long last;
    public final long step;
    public boolean hasMore;
    public long next;

    public TimeSlotIterator(long first, long last, long step) {
        this.last = last;
        this.step = step;
        this.hasMore = first <= last;
        this.next = first;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public long nextLong() {
        if (!hasMore) {
            throw new NoSuchElementException();
        }
        long value = next;
        // Stops before going past last, and before the sum would overflow.
        if (last - value < step) {
            hasMore = false;
        } else {
            next = value + step;
        }
        return value;
    }
}
