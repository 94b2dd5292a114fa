/*
 * Declares a closeable byte source with ranged reads, indexed byte access, a size and an end
 * state.
 */
package app.media;

import java.io.Closeable;

public interface DataSource extends Closeable {
    int read(int i, byte[] bArr, int i2, int i3);

    boolean isEnded();

    byte byteAt(int index);

    int size();

    /**
     * Unchecked, so it needs no throws clause.
     */
    final class DataSourceException extends RuntimeException {
        public DataSourceException(String message) {
            super(message);
        }
    }
}
