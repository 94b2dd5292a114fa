package app.util;

import org.msgpack.core.MessagePacker;

import java.util.List;
import java.util.Map;

import app.binary.BinaryOutput;
import kotlin.jvm.functions.Function1;

/**
 * The record writer of the caches, backups and saved lists. Lists, arrays and maps are written
 * as nil when null, else as a header followed by the items; JsonFieldReader reads them back.
 */
public class FieldWriter extends PackWriter {
    /** This writer, under the name the map and short-number writes use. */
    public final BinaryOutput output = this;

    public FieldWriter(MessagePacker packer) {
        super(packer);
    }

    /** A list of strings (null items as nil). */
    public final void writeList(List<?> list) {
        if (list == null) {
            writeNil();
            return;
        }
        writeArrayHeader(list.size());
        for (Object item : list) {
            writeString(item == null ? null : item.toString());
        }
    }

    /** An array of strings. */
    public final void writeArray(Object[] items) {
        if (items == null) {
            writeNil();
            return;
        }
        writeArrayHeader(items.length);
        for (Object item : items) {
            writeString(item == null ? null : item.toString());
        }
    }

    /** An array whose items writeItem writes, one call each. */
    public final void writeArray(List<?> items, Function1 writeItem) {
        if (items == null) {
            writeNil();
            return;
        }
        writeArrayHeader(items.size());
        for (Object item : items) {
            writeItem.invoke(item);
        }
    }

    /** A map of strings to strings. */
    public final void writeMap(Map<?, ?> map) {
        if (map == null) {
            writeNil();
            return;
        }
        writeMapHeader(map.size());
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            writeString(entry.getKey() == null ? null : entry.getKey().toString());
            writeString(entry.getValue() == null ? null : entry.getValue().toString());
        }
    }

    public final void writeAttributes(Map<?, ?> attributes) {
        writeMap(attributes);
    }
}
