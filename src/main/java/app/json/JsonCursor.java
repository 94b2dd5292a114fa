/*
 * Turns MessagePack values into plain Java objects by their wire type. readValue unpacks one whole
 * value, nested arrays and maps included, and toJava converts it recursively.
 */
package app.json;

import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.Value;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.PackReader;

/**
 * Reads values whose kind the stream tells: readValue gives null, String, Long, Double, Boolean,
 * byte[], List or Map, whatever was written (see PackWriter.write).
 */
public class JsonCursor extends PackReader {
    public JsonCursor(MessageUnpacker unpacker) {
        super(unpacker);
    }

    /**
     * The entry count from the next map header.
     */
    public final int readMapSize() {
        return readMapHeader();
    }

    public final Object readValue() {
        try {
            // A read failure is rethrown as UncheckedIOException.
            return toJava(unpacker.unpackValue());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object toJava(Value value) {
        switch (value.getValueType()) {
            case NIL:
                return null;
            case BOOLEAN:
                return value.asBooleanValue().getBoolean();
            case INTEGER:
                // Every integer comes back as a Long, whatever width was written; toLong throws if
                // the value does not fit, such as an unsigned value above Long.MAX_VALUE.
                return value.asIntegerValue().toLong();
            case FLOAT:
                return value.asFloatValue().toDouble();
            case STRING:
                return value.asStringValue().asString();
            case BINARY:
                return value.asBinaryValue().asByteArray();
            case ARRAY: {
                List<Object> list = new ArrayList<>();
                for (Value item : value.asArrayValue()) {
                    list.add(toJava(item));
                }
                return list;
            }
            case MAP: {
                // LinkedHashMap keeps the stream's key order. Keys are converted too, so a key may
                // be any returned kind, and a repeated key keeps its last value.
                Map<Object, Object> map = new LinkedHashMap<>();
                for (Map.Entry<Value, Value> entry : value.asMapValue().entrySet()) {
                    map.put(toJava(entry.getKey()), toJava(entry.getValue()));
                }
                return map;
            }
            // Other types, such as extension values, fall back to their string form.
            default:
                return value.toString();
        }
    }
}
