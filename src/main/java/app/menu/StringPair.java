package app.menu;

public final class StringPair {
    public String first;
    public String second;

    @Override
    public final String toString() {
        // Both fields are public, mutable, and joined with a comma separator.
        return first + "," + second;
    }
}
