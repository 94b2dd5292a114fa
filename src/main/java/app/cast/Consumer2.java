package app.cast;

import kotlin.jvm.functions.Function1;

/**
 * Text for one element of a joined list. Kind 27 (the names of the playlists just added, in the
 * message the import shows) gives the element's own text.
 */
public final class Consumer2 implements Function1 {
    public final int kind;

    public Consumer2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        return String.valueOf(obj);
    }
}
