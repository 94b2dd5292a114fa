package json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Set;

import app.util.JsonHelper;
import kotlin.Lazy;
import kotlin.LazyKt;

/** JsonHelper's streaming readers under the names the JSON field handlers use. */
public final class JsonUtil extends JsonHelper {
    public static final Lazy<JsonUtil> instance = LazyKt.lazy(JsonUtil::new);

    private JsonUtil() {
    }

    /**
     * Reads the document's root: an object hands each member name to onName; a root array (as a
     * VOD streams reply) is handed over whole, with a null name and the reader at the array.
     */
    public static void readRoot(JsonReader reader, kotlin.jvm.functions.Function1 onName) {
        try {
            if (reader.peek() == android.util.JsonToken.BEGIN_ARRAY) {
                onName.invoke(null);
                return;
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        readObject(reader, onName);
    }

    /** The next value as text (see JsonHelper.readValue). */
    public static String readString(JsonReader reader, String name, Set<String> keys) {
        return readValue(reader, name, keys);
    }
}
