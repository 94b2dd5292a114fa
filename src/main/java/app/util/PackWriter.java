/*
 * Adds write(Object), which picks a MessagePack encoding from the runtime type of a value. It
 * recurses into lists and maps, so a nested structure is written depth-first in one call, and any
 * IOException from the packer surfaces as UncheckedIOException.
 */
package app.util;

import org.msgpack.core.MessagePacker;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import app.binary.BinaryOutput;

/** A writer that also takes plain values of any kind the readers return (see JsonCursor.readValue). */
public class PackWriter extends BinaryOutput {
    public PackWriter(MessagePacker packer) {
        super(packer);
    }

    /** null, text, whole and decimal numbers, booleans, bytes, lists and maps of these. */
    public final void write(Object value) {
        try {
            if (value == null) {
                packer.packNil();
            } else if (value instanceof String) {
                packer.packString((String) value);
            } else if (value instanceof Boolean) {
                packer.packBoolean((Boolean) value);
            } else if (value instanceof Double || value instanceof Float) {
                packer.packDouble(((Number) value).doubleValue());
            } else if (value instanceof Number) {
                packer.packLong(((Number) value).longValue());
            } else if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                // The binary header carries the length, so a reader knows how many payload bytes
                // follow.
                packer.packBinaryHeader(bytes.length);
                packer.writePayload(bytes);
            } else if (value instanceof List) {
                List<?> list = (List<?>) value;
                // The count goes first, then each item is written recursively.
                packer.packArrayHeader(list.size());
                for (Object item : list) {
                    write(item);
                }
            } else if (value instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) value;
                // The header counts pairs, and each pair is written as key then value, so a map of
                // 2 entries writes 4 values.
                packer.packMapHeader(map.size());
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    write(entry.getKey());
                    write(entry.getValue());
                }
            } else {
                // Any other type is stored as its toString text and reads back as a string, not as
                // the original type.
                packer.packString(value.toString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
