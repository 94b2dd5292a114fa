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

    /** The next value as text (see JsonHelper.readValue). */
    public static String readString(JsonReader reader, String name, Set<String> keys) throws IOException {
        return readValue(reader, name, keys);
    }
}
