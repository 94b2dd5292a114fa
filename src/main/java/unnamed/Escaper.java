package unnamed;

/** TextEscaper under the name the m3u tag patterns use (the same instance). */
public final class Escaper {
    public static final TextEscaper INSTANCE = TextEscaper.INSTANCE;

    private Escaper() {
    }
}
