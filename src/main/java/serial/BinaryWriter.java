package serial;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePacker;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Writes values in MessagePack form through packer. A null string is written as nil, so the
 * reader gets null back. Write failures are thrown unchecked.
 */
public class BinaryWriter implements Closeable {
    public final MessagePacker packer;

    public BinaryWriter(MessagePacker packer) {
        this.packer = packer;
    }

    public final void writeString(String value) {
        try {
            if (value == null) {
                packer.packNil();
            } else {
                packer.packString(value);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeInt(int value) {
        try {
            packer.packInt(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeByte(byte value) {
        try {
            packer.packByte(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeShort(short value) {
        try {
            packer.packShort(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeNil() {
        try {
            packer.packNil();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeArrayHeader(int size) {
        try {
            packer.packArrayHeader(size);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeMapHeader(int size) {
        try {
            packer.packMapHeader(size);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The bytes as they are, with no header; the reader must know their count. */
    public final void writeRaw(byte[] bytes) {
        try {
            packer.writePayload(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One byte as it is, with no header (a MessagePack marker such as true/false). */
    public final void writeRaw(byte value) {
        writeRaw(new byte[] {value});
    }

    /** Everything written so far; only a writer over an in-memory packer has it. */
    public final byte[] toByteArray() {
        if (!(packer instanceof MessageBufferPacker)) {
            throw new IllegalStateException("not an in-memory writer");
        }
        return ((MessageBufferPacker) packer).toByteArray();
    }

    @Override
    public void close() throws IOException {
        packer.close();
    }
}
