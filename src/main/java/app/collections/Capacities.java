package app.collections;

/** Initial capacities for hash maps. */
public final class Capacities {
    private Capacities() {
    }

    /** A capacity that holds expectedSize entries without a rehash at the default load factor. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
