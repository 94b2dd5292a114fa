package app.ranges;

/** A closed span of epoch milliseconds, both ends included. */
public final class Range {
    public final long start;
    public final long endInclusive;

    public Range(long start, long endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }
}
