/*
 * Wraps a byte array as a ByteSource MessagePack reader, reading from its first byte.
 */
package app.io;

import org.msgpack.core.buffer.ArrayBufferInput;

/** Makes ByteSource readers. */
public final class ByteSources {
    private ByteSources() {
    }

    public static ByteSource of(byte[] bytes) {
        return new ByteSource(new ArrayBufferInput(bytes));
    }
}
