package app.collections;

/** Checks for windowed and chunked reads. */
public final class SlidingWindow {
    private SlidingWindow() {
    }

    /** Throws unless both the window size and the step are positive. */
    public static void checkSizeAndStep(int size, int step) {
        if (size <= 0 || step <= 0) {
            throw new IllegalArgumentException(size != step
                    ? "Both size " + size + " and step " + step + " must be greater than zero."
                    : "size " + size + " must be greater than zero.");
        }
    }
}
