package app.display;

/** View sizes handed to the video output. */
public final class Sizes {
    private Sizes() {
    }

    /** The window size for a view dimension in pixels; a view not laid out yet (0) gives 1. */
    public static int toWindowSize(int pixels) {
        return Math.max(1, pixels);
    }
}
