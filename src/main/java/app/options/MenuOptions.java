package app.options;

/** Menu option values as the option rows hand them to their handler (DescriptionTask's default mode). */
public final class MenuOptions {
    private MenuOptions() {
    }

    /** An option holding a whole number; a row click writes the picked number to value. */
    public static class IntOption {
        public Integer value;
    }
}
