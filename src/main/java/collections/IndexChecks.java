package collections;

/** Failures of index counting. */
public final class IndexChecks {
    private IndexChecks() {
    }

    /** An index counted past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
