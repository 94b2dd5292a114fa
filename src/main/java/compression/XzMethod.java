/*
 * One shared XZ method object, reached through INSTANCE as the constructor is private; toString
 * names it.
 */
package compression;

import codec.CompressionMethod;

/** XZ with LZMA2 preset 6 (org.tukaani.xz). */
public final class XzMethod extends CompressionMethod {
    public static final XzMethod INSTANCE = new XzMethod();

    private XzMethod() {
    }

    @Override
    public String toString() {
        return "Xz";
    }
}
