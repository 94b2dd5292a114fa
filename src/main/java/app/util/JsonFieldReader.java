package app.util;

import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.ValueType;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonCursor;
import kotlin.jvm.functions.Function0;

/**
 * The record reader of the caches, backups and saved lists: reads back what FieldWriter wrote.
 * reader, cursor and source are this reader, under the names its callers use.
 */
public class JsonFieldReader extends JsonCursor {
    public final PackReader reader = this;
    public final JsonCursor cursor = this;
    public final PackReader source = this;
    /** The reader under the name the saved-folder reader (ResultCollector kind 0) uses. */
    public final JsonFieldReader jsonReader = this;

    /** Reads the version byte ahead of a saved list and drops it (ResultCollector kind 0). */
    public final void Z() {
        readByte();
    }

    public JsonFieldReader(MessageUnpacker unpacker) {
        super(unpacker);
    }

    public final String readName() {
        return readString();
    }

    public final String readKey() {
        return readString();
    }

    /** A list of strings as FieldWriter.writeList wrote it; null for nil. */
    public final List<String> readStringList() {
        if (peekType() == ValueType.NIL) {
            readNil();
            return null;
        }
        int size = readArrayHeader();
        List<String> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(readString());
        }
        return list;
    }

    /** A list of values of any kind (see readValue); null for nil. */
    public final ArrayList<Object> readList() {
        if (peekType() == ValueType.NIL) {
            readNil();
            return null;
        }
        int size = readArrayHeader();
        ArrayList<Object> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(readValue());
        }
        return list;
    }

    /** An array whose items readItem reads, one call each; null for nil. */
    public final ArrayList<Object> readArray(Function0 readItem) {
        if (peekType() == ValueType.NIL) {
            readNil();
            return null;
        }
        int size = readArrayHeader();
        ArrayList<Object> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(readItem.invoke());
        }
        return list;
    }
}
