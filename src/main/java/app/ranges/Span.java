package app.ranges;

/** Indexes from first to last (both included), step apart. */
public final class Span {
    public final int first;
    public final int last;
    public final int step;

    public Span(int first, int last, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive: " + step);
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
