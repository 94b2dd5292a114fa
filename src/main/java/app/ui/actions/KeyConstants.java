package app.ui.actions;

public final class KeyConstants {
    /**
     * The array reference is final, but its elements can still be reassigned.
     */
    public static final int[] VALUES = {6861, 5286};
}
