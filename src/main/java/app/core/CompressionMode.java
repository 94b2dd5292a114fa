/*
 * Supplies the deflate method singleton as the default compression for backups.
 */
package app.core;

import codec.CompressionMethod;
import compression.DeflateMethod;

/** The compression of backups. */
public final class CompressionMode {
    public static final CompressionMethod DEFAULT = DeflateMethod.INSTANCE;

    private CompressionMode() {
    }
}
