package app.ranges;

/** Steps through spans of time. */
public final class DateRange {
    private DateRange() {
    }

    /** The times from range.start to range.endInclusive, every step milliseconds; step must be positive. */
    public static TimeSlots step(Range range, long step) {
        if (step <= 0L) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        return new TimeSlots(range.start, range.endInclusive, step);
    }
}
