/*
 * Bytes from a newWriter's toByteArray can be given to newReader. Each reader gets its own
 * unpacker, which starts at the first byte.
 */
package serial;

import org.msgpack.core.MessagePack;

/** In-memory writers and readers for cache records. */
public final class BinaryStreams {
    private BinaryStreams() {
    }

    public static BinaryWriter newWriter() {
        return new BinaryWriter(MessagePack.newDefaultBufferPacker());
    }

    public static BinaryReader newReader(byte[] bytes) {
        return new BinaryReader(MessagePack.newDefaultUnpacker(bytes));
    }
}
