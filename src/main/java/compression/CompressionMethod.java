package compression;

/**
 * A compression method that carries a kind number; the segment types use kind 0. The work is
 * codec.CompressionMethod's (CodecUtil).
 */
public abstract class CompressionMethod extends codec.CompressionMethod {
    public final int kind;

    protected CompressionMethod(int kind) {
        this.kind = kind;
    }
}
