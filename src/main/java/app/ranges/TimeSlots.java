/*
 * Holds first, last and step, and gives each iterator call a new TimeSlotIterator, so the slots
 * can be walked again from first.
 */
package app.ranges;

import java.util.Iterator;

/** The times first, first + step, ... up to last inclusive. */
public final class TimeSlots implements Iterable<Long> {
    public final long first;
    public final long last;
    public final long step;

    public TimeSlots(long first, long last, long step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Long> iterator() {
        return new TimeSlotIterator(first, last, step);
    }
}
