package app.collections;

import java.util.Iterator;

/** An iterator over times in epoch milliseconds, given out unboxed by nextLong. */
public abstract class TimeSlot implements Iterator<Long> {
    public abstract long nextLong();

    @Override
    public final Long next() {
        return nextLong();
    }
}
