package app.ranges;

/** The player's picture-layout indexes, 1 to 3; NextLayout cycles through them. */
public final class IndexRange {
    public final int first = 1;
    public final int last = 3;
}
