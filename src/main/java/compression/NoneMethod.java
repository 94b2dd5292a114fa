package compression;

import codec.CompressionMethod;

/** No compression: the bytes as they are. */
public final class NoneMethod extends CompressionMethod {
    public static final NoneMethod INSTANCE = new NoneMethod();

    private NoneMethod() {
    }

    @Override
    public String toString() {
        return "None";
    }
}
