package app.player;

/** Data-file keys of the form prefix plus id, e.g. "f_knch_p" and 3 give "f_knch_p3". */
public final class KeyBuilder {
    private KeyBuilder() {
    }

    public static String build(String prefix, int id) {
        return prefix + id;
    }
}
