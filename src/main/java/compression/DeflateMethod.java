package compression;

import codec.CompressionMethod;

/**
 * The default method of the app's own files: LZMA2 at the fast preset 2, in an XZ container
 * (org.tukaani.xz), so XZ readers open it.
 */
public final class DeflateMethod extends CompressionMethod {
    public static final DeflateMethod INSTANCE = new DeflateMethod();
    /** INSTANCE, under the names the data and cache files use. */
    public static final DeflateMethod DEFAULT = INSTANCE;
    public static final DeflateMethod DEFLATE = INSTANCE;

    private DeflateMethod() {
    }

    @Override
    public String toString() {
        return "Deflate";
    }
}
