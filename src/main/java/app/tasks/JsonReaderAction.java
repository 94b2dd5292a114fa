package app.tasks;

import android.util.JsonReader;
import android.util.JsonToken;

import app.playlist3.PlaylistParser2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Root reader of a PlaylistParser2 JSON playlist (SwitchedAction kind 12), kind 13: every array
 * member of the root object is a list of items, each read by ActionTask kind 13 into the parser's
 * groups; other members are passed over.
 */
public final class JsonReaderAction implements Function1 {
    public final JsonReader reader;
    public final int kind;
    public final Object target;

    public JsonReaderAction(JsonReader reader, int kind, Object target) {
        this.reader = reader;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object name) {
        try {
            switch (kind) {
                case 13: {
                    PlaylistParser2 parser = (PlaylistParser2) target;
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            new ActionTask(reader, 13, parser).invoke();
                        }
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                    return Unit.INSTANCE;
                }
                default:
                    throw new IllegalStateException("JsonReaderAction kind " + kind);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
