package app.cast;

/** The cast events' companion, handed to constructors that take it and ignore it. */
public final class CastEvents {
    private CastEvents() {
    }

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
