package app.io;

import org.msgpack.core.MessagePack;
import org.msgpack.core.buffer.MessageBufferInput;

import java.io.IOException;
import java.io.UncheckedIOException;

/** A MessagePack reader over stored bytes, as the channel store's records are read. */
public final class ByteSource extends org.msgpack.core.MessageUnpacker {
    public ByteSource(MessageBufferInput input) {
        super(input, MessagePack.DEFAULT_UNPACKER_CONFIG);
    }

    /** The next value as a byte; a read failure is thrown unchecked. */
    public final byte readByte() {
        try {
            return unpackByte();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
