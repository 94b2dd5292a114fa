package app.ui.actions;

public final class KeyConstants {
    /**
     * The array reference is final, but its elements can still be reassigned.
     */
    public static final int[] VALUES = {6861, 5286};

    /**
     * The signature key table the settings entry reads (MenuBuilder): this build holds no key, so
     * its first entry is 0 and the signature dialog is shown.
     */
    public static final int[] keys = new int[1];
}
