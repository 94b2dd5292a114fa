package app.playlist2;

import android.util.JsonReader;

import app.util.JsonHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Map;

/**
 * Reads one field of a JSON row object into the row's map, name to value as text (numbers and
 * booleans as their text, null and nested values as null).
 */
public final class RowReader implements Function1<Object, Object> {
    public final int kind;
    public final JsonReader reader;
    public final Map row;

    public RowReader(JsonReader reader, Map row, int kind) {
        this.kind = kind;
        this.reader = reader;
        this.row = row;
    }

    @Override
    public Object invoke(Object name) {
        row.put(name, JsonHelper.readValue(reader, (String) name, null));
        return Unit.INSTANCE;
    }
}
