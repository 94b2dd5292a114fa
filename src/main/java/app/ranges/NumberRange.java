package app.ranges;

/** A range of whole numbers from start to end, as the sample-stream picker reads it (MediaResolver). */
public final class NumberRange {
    public final int start;
    public final int end;

    public NumberRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
