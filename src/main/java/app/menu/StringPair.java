package app.menu;

public final class StringPair {
    public String first;
    public String second;
    /** first under the name the rename handler writes; kept in step with it. */
    public String key;

    @Override
    public final String toString() {
        // Both fields are public, mutable, and joined with a comma separator.
        return first + "," + second;
    }
}
