package app.actions;

import java.util.Comparator;
import java.util.Map;

/**
 * Comparators of the provider search sheets. Kind 4 (the only one made) orders the letter
 * entries (letter to count) of the A..Z sheet by their letter.
 */
public final class ArchiveCache implements Comparator<Object> {
    public final int kind;

    public ArchiveCache(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((String) ((Map.Entry) a).getKey()).compareTo((String) ((Map.Entry) b).getKey());
    }
}
