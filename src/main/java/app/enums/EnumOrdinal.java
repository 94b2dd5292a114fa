package app.enums;

/**
 * Maps the 1-based value of a QR setting (data mode 1 numeric, 2 alphanumeric, 3 byte; error
 * correction level 1 L, 2 M, 3 Q, 4 H) to its 0-based position in the lookup tables.
 */
public final class EnumOrdinal {

    private EnumOrdinal() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
