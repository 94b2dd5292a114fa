/*
 * Wraps a MessagePack unpacker as a sequential reader. Each read method consumes exactly the next
 * value from the shared unpacker, so values must be read in the order they were written. Every
 * IOException except in close is rethrown as UncheckedIOException. readString and the array read
 * with a callback check the next format first, so a nil can stand for an absent value; peekType
 * and getNextType look ahead without consuming anything.
 */
package app.util;

import org.msgpack.core.MessageFormat;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.ValueType;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads back what the writers (serial.BinaryWriter and its subclasses) wrote, from unpacker. A nil
 * string reads as null. Read failures are thrown unchecked.
 */
public class PackReader implements Closeable, app.io.ByteReader {
    public final MessageUnpacker unpacker;

    public PackReader(MessageUnpacker unpacker) {
        this.unpacker = unpacker;
    }

    public final String readString() {
        try {
            // Looking at the format does not consume it. A nil is then consumed explicitly, so the
            // cursor moves past it, and null is returned instead of calling unpackString on a nil.
            if (unpacker.getNextFormat() == MessageFormat.NIL) {
                unpacker.unpackNil();
                return null;
            }
            return unpacker.unpackString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final byte readByte() {
        try {
            // The value must be an integer that fits in a byte; the library reports any other
            // value through its own exceptions.
            return unpacker.unpackByte();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final short readShort() {
        try {
            return unpacker.unpackShort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final int readInt() {
        try {
            return unpacker.unpackInt();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final long readLong() {
        try {
            return unpacker.unpackLong();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final boolean readBoolean() {
        try {
            return unpacker.unpackBoolean();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final double readDouble() {
        try {
            return unpacker.unpackDouble();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void readNil() {
        try {
            unpacker.unpackNil();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final int readArrayHeader() {
        try {
            return unpacker.unpackArrayHeader();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final int readMapHeader() {
        try {
            return unpacker.unpackMapHeader();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The kind of the next value, without reading it. */
    public final ValueType peekType() {
        try {
            // Only the format is inspected, so callers can branch on NIL, ARRAY or MAP and then
            // call the matching read method.
            return unpacker.getNextFormat().getValueType();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final ValueType getNextType() {
        return peekType();
    }

    public final void skipValue() {
        try {
            // A whole value is skipped, including every item of a nested array or map.
            unpacker.skipValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Fills dst with raw bytes, as BinaryWriter.writeRaw wrote them. */
    /** An array whose items readItem reads, one call each; nil reads as none. */
    public final void read(kotlin.jvm.functions.Function0 readItem) {
        // A nil array consumes the nil and calls readItem zero times, so it reads the same as an
        // empty array.
        if (peekType() == ValueType.NIL) {
            readNil();
            return;
        }
        int size = readArrayHeader();
        // readItem must consume exactly one value per call. With a header of 3, it is called three
        // times; reading more or less would misalign every later read.
        for (int i = 0; i < size; i++) {
            readItem.invoke();
        }
    }

    public final void read(byte[] dst) {
        try {
            // No length header is read here: the length of dst alone decides how many raw bytes
            // are consumed, so the caller must already know it.
            unpacker.readPayload(dst);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        // Once closed, the unpacker cannot be read again, so no further read calls may follow.
        unpacker.close();
    }
}
