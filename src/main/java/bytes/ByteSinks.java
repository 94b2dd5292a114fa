package bytes;

/** Makes ByteSinks, as MessagePack.newDefaultBufferPacker makes buffer packers. */
public final class ByteSinks {
    private ByteSinks() {
    }

    public static ByteSink create() {
        return new ByteSink();
    }
}
