/*
 * One shared Snappy method object; the private constructor keeps INSTANCE the only one, and
 * toString names it.
 */
package compression;

import codec.CompressionMethod;

/** Snappy (org.iq80.snappy), whole buffers only. */
public final class SnappyMethod extends CompressionMethod {
    public static final SnappyMethod INSTANCE = new SnappyMethod();

    private SnappyMethod() {
    }

    @Override
    public String toString() {
        return "Snappy";
    }
}
