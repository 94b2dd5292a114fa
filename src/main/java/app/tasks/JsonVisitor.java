package app.tasks;

import android.util.JsonReader;

import kotlin.jvm.functions.Function1;

/**
 * Reads a JSON object member by member for the job of its kind; SettingsTask of the same kind
 * does the work (kind 23: the key ids of a ClearKey key set into the list).
 */
public final class JsonVisitor implements Function1 {
    public final JsonReader reader;
    public final int kind;
    public final Object list;

    public JsonVisitor(JsonReader reader, int kind, Object list) {
        this.reader = reader;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object name) {
        return new SettingsTask(this.reader, this.kind, this.list).invoke(name);
    }
}
