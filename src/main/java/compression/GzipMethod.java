/*
 * One shared GZIP method object, usable as app.pack's or common's GzipMethod too; toString names
 * it.
 */
package compression;

import codec.CompressionMethod;

/** GZIP (java.util.zip). */
public final class GzipMethod extends CompressionMethod implements app.pack.GzipMethod, common.GzipMethod {
    public static final GzipMethod INSTANCE = new GzipMethod();

    private GzipMethod() {
    }

    @Override
    public String toString() {
        return "Gzip";
    }
}
